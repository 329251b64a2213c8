/*
 * Produces Base64-encoded SHA-256 digests, used for the checksums ImdPreferenceManager stores.
 */
package com.dramerex.mario;

import java.security.MessageDigest;

public class SHAEncrypter {
	/**
	 * digest() resets this shared object, so calls must not interleave across threads.
	 */
	private MessageDigest md;

	SHAEncrypter() {
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (Exception e) {
		}
	}

	/**
	 * Hashes the UTF-8 bytes of str; returns null on any exception, including a missing digest.
	 */
	public String generateHash(String str) {
		String strEncode = null;

		try {
			byte[] digest;
			byte[] plainTextBytes = str.getBytes("UTF8");

			md.update(plainTextBytes);
			digest = md.digest();

			strEncode = Base64.encode(digest);

		} catch (Exception e) {

		}

		return strEncode;
	}

	public String generateHash() {
		String strEncode = null;

		try {
			byte[] digest;
			digest = md.digest();
			
			strEncode = Base64.encode(digest);
		} catch (Exception e) {

		}

		return strEncode;
	}
}
