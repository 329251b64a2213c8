package com.dramerex.mario;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class BlowfishEncrypter extends Encrypter {

	Cipher ecipher;
	Cipher dcipher;
	
	BlowfishEncrypter(SecretKey key) {
		try {
			ecipher = Cipher.getInstance("Blowfish");
			dcipher = Cipher.getInstance("Blowfish");

			// Create a new SecretKeySpec for the specified key data and  algorithm.
			byte[] raw = key.getEncoded();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "Blowfish");

			ecipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			dcipher.init(Cipher.DECRYPT_MODE, skeySpec);
		} catch (NoSuchPaddingException e) {
		} catch (NoSuchAlgorithmException e) {
		} catch (InvalidKeyException e) {
		}
	}

	BlowfishEncrypter(String key) {
		try {
			ecipher = Cipher.getInstance("Blowfish");
			dcipher = Cipher.getInstance("Blowfish");

			// Create a new SecretKeySpec for the specified key data and algorithm.
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "Blowfish");

			ecipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			dcipher.init(Cipher.DECRYPT_MODE, skeySpec);
		} catch (NoSuchPaddingException e) {
		} catch (NoSuchAlgorithmException e) {
		} catch (InvalidKeyException e) {
		}
	}

	@Override
	public SecretKey generateKey() {
		KeyGenerator keyGen;
		SecretKey key = null;
		try {
			keyGen = KeyGenerator.getInstance("Blowfish");
			key = keyGen.generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return key;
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
}
