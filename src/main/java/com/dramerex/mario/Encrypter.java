package com.dramerex.mario;

import java.security.SecureRandom;

import javax.crypto.SecretKey;

public abstract class Encrypter {
	private static final SecureRandom random = new SecureRandom();

	public abstract String encrypt(String str);

	public abstract String decrypt(String str);

	public abstract SecretKey generateKey();

	public void setKey(String key) {
		setKey(createKey(key));
	}

	/**
	 * Encrypters that keep the key given at construction (Blowfish) ignore a new key.
	 */
	public void setKey(SecretKey key) {
	}

	protected SecretKey createKey(String passphrase) {
		return null;
	}

	/**
	 * A fresh random pass phrase, one for each value saved.
	 */
	public String generatePhraseKey() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return Base64.encode(bytes);
	}
}
