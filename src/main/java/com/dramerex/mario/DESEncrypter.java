/*
 * Encrypts and decrypts strings with a key derived from a passphrase by PBEWithMD5AndDES, using a
 * fixed salt and iteration count. The constructor derives the key, builds one cipher for each
 * direction and initialises both through setKey. encrypt then goes from text to UTF-8 bytes,
 * through the cipher, to Base64, and decrypt runs the same steps backwards. Any exception inside
 * encrypt or decrypt is caught and yields null.
 */
package com.dramerex.mario;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class DESEncrypter extends Encrypter {
	/**
	 * Used both to derive the key and to initialise the ciphers, so values saved under one salt
	 * and iteration count can only be read back with the same pair.
	 */
	private static final byte[] salt = { (byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32,
			(byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03 };
	private static final int iterations = 19;
	Cipher ecipher;
	Cipher dcipher;

	DESEncrypter(String passphrase) {
		try {
			SecretKey key = createKey(passphrase);

			// Both ciphers take the key's own algorithm name, so they match the factory that made
			// the key.
			ecipher = Cipher.getInstance(key.getAlgorithm());
			dcipher = Cipher.getInstance(key.getAlgorithm());

			setKey(key);
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setKey(SecretKey key) {
		// Passes the same salt and count that createKey used, so both ciphers match the derived
		// key; Encrypter.setKey(String) reaches here too and re-initialises both.
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterations);
		try {
			ecipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
			dcipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String encrypt(String str) {
		String s = null;
		try {
			// Encode the string into bytes using utf-8
			byte[] utf8 = str.getBytes("UTF8");
			// Encrypt
			byte[] enc = ecipher.doFinal(utf8);
			// Encode bytes to base64 to get a string
			s = Base64.encode(enc);
		} catch (Exception e) {
		}
		return s;
	}

	@Override
	public String decrypt(String str) {
		// Stays null when Base64 decoding, decryption or UTF-8 decoding throws, for example on
		// text that encrypt did not produce.
		String s = null;
		try {
			// Decode base64 to get bytes
			byte[] dec = Base64.decode(str);
			// Decrypt
			byte[] utf8 = dcipher.doFinal(dec);
			// Decode using utf-8
			s = new String(utf8, "UTF8");
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Makes a random DES key with no link to any passphrase or salt, and returns null if no DES
	 * provider exists.
	 */
	@Override
	public SecretKey generateKey() {
		KeyGenerator keyGen;
		SecretKey key = null;
		try {
			keyGen = KeyGenerator.getInstance("DES");
			key = keyGen.generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return key;
	}

	@Override
	protected SecretKey createKey(String passphrase) {
		PBEKeySpec keySpec = new PBEKeySpec(passphrase.toCharArray(), salt, iterations);

		SecretKey key = null;
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			key = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return key;
	}
}
