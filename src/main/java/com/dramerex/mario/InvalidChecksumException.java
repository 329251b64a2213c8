/*
 * Checked exception thrown by reads whose value fails decryption or checksum.
 */
package com.dramerex.mario;

public class InvalidChecksumException extends Exception {
	private static final long serialVersionUID = -8140891016951677544L;

	public InvalidChecksumException() {
	}

	
}
