/*
 * Encrypts and decrypts strings with two javax.crypto ciphers that share one key derived from a
 * passphrase by a password-based key factory, using a fixed salt, 2000 iterations and a 256-bit
 * length. The constructor derives the key, creates both ciphers from the key's algorithm name and
 * initialises them through setKey, which encrypt and decrypt rely on. Text goes in as UTF-8 bytes,
 * and ciphertext travels as Base64.
 */
package com.dramerex.mario;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AESEncrypter extends Encrypter {
	/**
	 * The salt never varies, so one passphrase always derives the same key and separate instances
	 * can read each other's output.
	 */
	private static final String salt = "A long, but constant phrase that will be used each time as the salt.";
	private static final int iterations = 2000;
	private static final int keyLength = 256;
	Cipher ecipher;
	Cipher dcipher;
	
	AESEncrypter(String strKey) {
		try {
			SecretKey key = createKey(strKey);
			
			ecipher = Cipher.getInstance(key.getAlgorithm());
			dcipher = Cipher.getInstance(key.getAlgorithm());
			
			// Runs only after both ciphers exist, because setKey initialises each of them.
			setKey(key);
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setKey(String key) {
		setKey(createKey(key));
	}
	
	@Override
	public void setKey(SecretKey key) {
		try {
			// Both ciphers get the same key together, so text encrypted after a key change still
			// decrypts.
			ecipher.init(Cipher.ENCRYPT_MODE, key);
			dcipher.init(Cipher.DECRYPT_MODE, key);
		} catch (InvalidKeyException e) {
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
		// Stays null when any step throws, for example on null input.
		return s;
	}

	@Override
	public String decrypt(String str) {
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

	@Override
	public SecretKey generateKey() {
		KeyGenerator keyGen;
		SecretKey key = null;
		try {
			keyGen = KeyGenerator.getInstance("AES");
			keyGen.init(128);
			key = keyGen.generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return key;
	}

	@Override
	protected SecretKey createKey(String passphrase) {
		PBEKeySpec keySpec = new PBEKeySpec(passphrase.toCharArray(),
				salt.getBytes(), iterations, keyLength);

		SecretKey key = null;
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance("PBEWITHSHA256AND256BITAES-CBC-BC");
			key = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return key;
	}
}
