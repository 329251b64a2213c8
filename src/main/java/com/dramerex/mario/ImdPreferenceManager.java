/*
 * Stores string, int, boolean and date values in encrypted form in two places: a properties file
 * on external storage, loaded by reloadProperties, and two SharedPreferences files named mName and
 * mName + "::key". Every save pads the value with mKeyFirst and mKeyLast and encrypts it with a
 * phrase key from generatePhraseKey. That phrase is itself encrypted with mKeyEncrypter, and a
 * SHA-256 checksum is stored that also covers the device ID from getUniqueID. Reads try the
 * properties file first and fall back to SharedPreferences; a decrypt failure or checksum mismatch
 * throws InvalidChecksumException. The typed getters and setters all go through getStringValue and
 * saveValue(String, String).
 */
package com.dramerex.mario;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class ImdPreferenceManager {
	/**
	 * Algorithm codes passed to the constructors; initAlgorithm maps each one to an encrypter
	 * class.
	 */
	public static final int SEC_ALGOR_DES = 1;
	public static final int SEC_ALGOR_AES = 2;
	public static final int SEC_ALGOR_BLOWFISH = 3;

	/**
	 * Starting value of currentAlgorithm; both constructors overwrite it with their algorithm
	 * argument.
	 */
	private static final int SEC_CURRENT_ALGOR = ImdPreferenceManager.SEC_ALGOR_DES;

	private String mstrPackageName = null;

	private final String KEY_16 = "MIIBIjANBgkqhki";
	private final String KEY_32 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8";
	private final String KEY_64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm9mNv0Xb1qhmXCA57kZ";
	private final String KEY_128 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm9mNv0Xb1qhmXCA57kZ8bJkj6/QIaiftUKnZalRQNOTpCJ3VJPsePT2G7fmPLjsfQ3V3/3iAqem3KRVEN2e";
	private final String KEY_256 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm9mNv0Xb1qhmXCA57kZ8bJkj6/QIaiftUKnZalRQNOTpCJ3VJPsePT2G7fmPLjsfQ3V3/3iAqem3KRVEN2ehNmLI6Fm04fGKEI6WFenaZfl4ZZqhLslF1wCfymM3GRY6HMhrO5PjznUMJ7Q6s/LSiRU1EapAVIlaQK4QrqE2MiKnTsgImyugZ7mGg9h33ictQ/x4coSqR61c/nKT/Ce";
	private final String KEY_DIGEST = "04fGKEI6WFenaZfl4ZZqhLslF1wCfymM3GRY6HMhrO5PjznUMJ7Q6s/LSiRU1Ea";

	/**
	 * Prefix and suffix wrapped around each value before encryption; reads strip as many
	 * characters from each end, so changing either one breaks values already stored.
	 */
	private String mKeyFirst = KEY_16;
	private String mKeyLast = KEY_32;

	private final String FORMAT_DATE = "dd-MM-yyyy HH:mm:ss";

	private Context mContext = null;
	private String mName = null;
	/**
	 * Encrypts values; setKey is called with each value's own phrase before every encrypt or
	 * decrypt, so this object carries key state between calls.
	 */
	private Encrypter mEncrypter = null;
	/**
	 * Encrypts only the per-value phrase keys; it is keyed from the ID given to initAlgorithm, so
	 * that ID must match between save and read.
	 */
	private Encrypter mKeyEncrypter = null;
	private SHAEncrypter mSHA = null;
	/**
	 * Contents of the external properties file; stays null when external storage is not writable
	 * or the file cannot be loaded, and then only SharedPreferences are used.
	 */
	private Properties mPropertiesValue = null;
	private File mFileData = null;
	private int currentAlgorithm = SEC_CURRENT_ALGOR;

	public ImdPreferenceManager(Context ctx, String strPackageName, String name, int algorithm) {
		mContext = ctx;
		mName = name;
		currentAlgorithm = algorithm;
		mstrPackageName = strPackageName;
		// The encrypters must exist before reloadProperties or any read or save; here the
		// phrase-key encrypter is keyed with the device-derived ID.
		initAlgorithm(getUniqueID());
		reloadProperties();
	}

	public ImdPreferenceManager(Context ctx, String strPackageName,
			String name, int algorithm, String strUniqueID) {
		mContext = ctx;
		mName = name;
		currentAlgorithm = algorithm;
		mstrPackageName = strPackageName;
		// Same as the other constructor, but the phrase-key encrypter uses the caller's ID, while
		// checksums still use getUniqueID.
		initAlgorithm(strUniqueID);
		reloadProperties();
	}

	protected void initAlgorithm(String strUniqueID) {

		switch (currentAlgorithm) {
		case ImdPreferenceManager.SEC_ALGOR_AES: {
			mEncrypter = new AESEncrypter(strUniqueID);
			mKeyEncrypter = new AESEncrypter(strUniqueID);

		}
			break;
		case ImdPreferenceManager.SEC_ALGOR_BLOWFISH: {
			mEncrypter = new BlowfishEncrypter(strUniqueID);
			mKeyEncrypter = new BlowfishEncrypter(strUniqueID);

		}
			break;
		case ImdPreferenceManager.SEC_ALGOR_DES: {
			mEncrypter = new DESEncrypter(strUniqueID);
			mKeyEncrypter = new DESEncrypter(strUniqueID);

		}
			break;
		// Any other algorithm code leaves both encrypters unset.
		default:
			break;
		}

		mSHA = new SHAEncrypter();
	}

	/**
	 * Parses the decrypted string; when no encrypted value exists and no phrase key is stored
	 * under key, a plain int stored directly in the mName preferences is returned instead, else
	 * intDefault.
	 */
	public int getIntValue(String key, int intDefault)
			throws InvalidChecksumException {

		String strValue = getStringValue(key, null);

		if (strValue == null) {
			SharedPreferences preferencesKey = mContext.getSharedPreferences(
					mName + "::key", Context.MODE_PRIVATE);
			SharedPreferences preferences = mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);

			if (preferencesKey.getString(key, null) == null) {
				intDefault = preferences.getInt(key, intDefault);
			}
		} else {
			// Throws NumberFormatException if the stored text is not a decimal int.
			intDefault = Integer.parseInt(strValue);
		}

		return intDefault;
	}

	public void saveValue(String key, int intValue) {
		saveValue(key, String.valueOf(intValue));
	}

	public boolean getBooleanValue(String key, boolean blnDefault)
			throws InvalidChecksumException {
		String strValue = getStringValue(key, null);

		if (strValue != null) {
			// Only the exact text "true" yields true; any other stored text yields false.
			blnDefault = strValue.equals("true");
		}

		return blnDefault;
	}

	public void saveValue(String key, boolean blnValue) {
		saveValue(key, blnValue ? "true" : "false");
	}

	/**
	 * A null date saves nothing and leaves any earlier value in place.
	 */
	public void saveValue(String key, Date dtValue) {
		if (dtValue != null) {
			// Stored as text in FORMAT_DATE, which keeps seconds but drops milliseconds and time
			// zone, so getDateValue returns the time cut to the second in the default zone.
			SimpleDateFormat format = new SimpleDateFormat(this.FORMAT_DATE);
			String strValue = format.format(dtValue).trim();

			saveValue(key, strValue);
		}
	}

	public java.util.Date getDateValue(String key)
			throws InvalidChecksumException {

		Date date = null;

		String strValue = getStringValue(key, null);

		if (strValue != null) {
			SimpleDateFormat format = new SimpleDateFormat(this.FORMAT_DATE);

			try {
				date = format.parse(strValue);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return date;
	}

	/**
	 * Returns the decrypted value for key, or strDefault when neither store holds a complete
	 * entry.
	 */
	public String getStringValue(String key, String strDefault)
			throws InvalidChecksumException {
		String keyPhrase = null;
		String keyEncodePhrase = null;
		String strEncodeValue = null;
		String strPaddedValue = null;
		String strValue = null;
		String strGetCheckSumValue = null;
		String strCheckSumValue = null;
		// Re-reads the file on every call so that entries written by other instances are seen.
		reloadProperties();
		// read properties file first
		if (mPropertiesValue != null) {
			keyEncodePhrase = (String) mPropertiesValue.get(key + "::phrase");
			if (keyEncodePhrase != null) {
				keyPhrase = mKeyEncrypter.decrypt(keyEncodePhrase);
			}

			strEncodeValue = (String) mPropertiesValue.get(key);
			strGetCheckSumValue = (String) mPropertiesValue.get(key + "::sum");

			// The file is used only when phrase, value and checksum are all present and the phrase
			// decrypts; otherwise control falls through to SharedPreferences.
			if (keyEncodePhrase != null && keyPhrase != null
					&& strEncodeValue != null && strGetCheckSumValue != null) {

				// Each value has its own phrase key, so the shared encrypter is rekeyed before
				// decrypting.
				mEncrypter.setKey(mEncrypter.createKey(keyPhrase));
				strPaddedValue = mEncrypter.decrypt(strEncodeValue);
				if (strPaddedValue == null) {
					throw new InvalidChecksumException();
				}
				// Strips the padding saveValue added: for a value "42" the padded text is
				// mKeyFirst + "42" + mKeyLast, and the substring between them gives back "42".
				strValue = strPaddedValue.substring(mKeyFirst.length(),
						strPaddedValue.length() - mKeyLast.length());

				// The checksum is recomputed from the padded plaintext, the device ID and the
				// ciphertext; a change to any of them, or a device with a different ID, throws.
				strCheckSumValue = mSHA.generateHash(strPaddedValue + ":::"
						+ getUniqueID() + ":::" + strEncodeValue);
				if (strCheckSumValue != null
						&& strCheckSumValue.equals(strGetCheckSumValue)) {
					strDefault = strValue;
				} else {
					throw new InvalidChecksumException();
				}
				return strDefault;
			}
		}

		// Fallback store: phrase key in the mName::key file, ciphertext and checksum in the mName
		// file, checked the same way.
		SharedPreferences preferencesKey = mContext.getSharedPreferences(mName
				+ "::key", Context.MODE_PRIVATE);
		keyEncodePhrase = preferencesKey.getString(key, null);

		if (keyEncodePhrase != null) {
			keyPhrase = mKeyEncrypter.decrypt(keyEncodePhrase);

			if (keyPhrase != null) {
				SharedPreferences preferences = mContext.getSharedPreferences(
						mName, Context.MODE_PRIVATE);
				strEncodeValue = preferences.getString(key, null);

				if (strEncodeValue != null) {
					mEncrypter.setKey(mEncrypter.createKey(keyPhrase));
					strPaddedValue = mEncrypter.decrypt(strEncodeValue);
					if (strPaddedValue == null) {
						throw new InvalidChecksumException();
					}
					strValue = strPaddedValue.substring(getUniqueID().length(),
							strPaddedValue.length() - mKeyLast.length());

					strCheckSumValue = mSHA.generateHash(strPaddedValue + ":::"
							+ getUniqueID() + ":::" + strEncodeValue);
					strGetCheckSumValue = preferences.getString(key + "::sum",
							strDefault);

					if (strCheckSumValue != null
							&& strCheckSumValue.equals(strGetCheckSumValue)) {
						strDefault = strValue;
					} else {
						throw new InvalidChecksumException();
					}
				}
			}
		}

		return strDefault;
	}

	/**
	 * Writes to the properties file when it is loaded, and in every case to SharedPreferences,
	 * using the phrase from generatePhraseKey for this call.
	 */
	public void saveValue(String key, String strValue) {
		String keyPhrase = null;
		String keyEncodePhrase = null;
		String strPaddedValue = null;
		String strEncodeValue = null;
		String strCheckSumValue = null;

		keyPhrase = mEncrypter.generatePhraseKey();
		keyEncodePhrase = mKeyEncrypter.encrypt(keyPhrase);

		// setKey must come before encrypt because mEncrypter keeps the key between calls.
		mEncrypter.setKey(mEncrypter.createKey(keyPhrase));
		strPaddedValue = mKeyFirst + strValue + mKeyLast;
		strEncodeValue = mEncrypter.encrypt(strPaddedValue);
		// Same input layout as the check in getStringValue; changing the separator or the order
		// makes every stored value fail its checksum.
		strCheckSumValue = mSHA.generateHash(strPaddedValue + ":::"
				+ getUniqueID() + ":::" + strEncodeValue);

		if (mPropertiesValue != null) {
			try {
				mPropertiesValue.setProperty(key + "::phrase", keyEncodePhrase);
				mPropertiesValue.setProperty(key, strEncodeValue);
				mPropertiesValue.setProperty(key + "::sum", strCheckSumValue);

				// Write errors are swallowed, so the file can lag behind SharedPreferences; reads
				// still prefer any complete file entry.
				FileOutputStream out = new FileOutputStream(mFileData);
				mPropertiesValue.save(out, null);
				out.close();
			} catch (Exception e) {

			}
		}

		saveValueToPreference(key, keyEncodePhrase, strEncodeValue,
				strCheckSumValue);
	}

	/**
	 * Puts the phrase key in mName::key and the ciphertext plus checksum in mName; the key file is
	 * committed first.
	 */
	private void saveValueToPreference(String key, String keyEncodePhrase,
			String strEncodeValue, String strCheckSumValue) {
		SharedPreferences preferencesKey = mContext.getSharedPreferences(mName
				+ "::key", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorKey = preferencesKey.edit();
		editorKey.putString(key, keyEncodePhrase);

		SharedPreferences preferences = mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, strEncodeValue);
		editor.putString(key + "::sum", strCheckSumValue);

		editorKey.commit();
		editor.commit();
	}

	private boolean hasDataDir() {
		File root = Environment.getDataDirectory();
		return root.exists() && root.canWrite();
	}

	private File getDataFile() {
		return new File(Environment.getDataDirectory() + "/"
				+ mstrPackageName + "/" + mName + ".properties");
	}

	private boolean hasExternalStorage() {
		File root = Environment.getExternalStorageDirectory();
		return root.exists() && root.canWrite();
	}

	private File getExternalFile() {
		return new File(Environment.getExternalStorageDirectory()
				+ "/data/" + mstrPackageName + "/" + mName + ".properties");
	}

	/**
	 * Builds a 15-character ID: "35" followed by one digit per Build field, each being that
	 * field's length mod 10, so a BOARD of 12 characters contributes 2. The ID changes whenever
	 * one of these lengths changes, and checksums made under the old ID then no longer match.
	 */
	private String getUniqueID() {
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
				+ (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10); // 13 digits

		return m_szDevIDShort;
	}

	/**
	 * Removes the phrase, value and checksum entries for key from the properties file when it is
	 * loaded, ignoring write errors, and from both SharedPreferences files.
	 */
	public void clearData(String key) {
		if (mPropertiesValue != null) {
			try {
				mPropertiesValue.remove(key + "::phrase");
				mPropertiesValue.remove(key);
				mPropertiesValue.remove(key + "::sum");

				FileOutputStream out = new FileOutputStream(mFileData);
				mPropertiesValue.save(out, null);
				out.close();
			} catch (Exception e) {

			}
		}

		SharedPreferences preferencesKey = mContext.getSharedPreferences(mName
				+ "::key", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencesKey.edit();

		editor.remove(key);

		SharedPreferences preferences = mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = preferences.edit();
		editor1.remove(key);
		editor1.remove(key + "::sum");

		editor.commit();
		editor1.commit();
	}

	/**
	 * Only external storage is used; when it is not writable, mPropertiesValue keeps whatever it
	 * held before.
	 */
	public void reloadProperties() {
		if (hasExternalStorage()) {
			mFileData = getExternalFile();

			if (!mFileData.exists()) {
				try {
					// Creates the directories and an empty file so that the first load succeeds
					// with no entries.
					mFileData.getParentFile().mkdirs();
					mFileData.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (mFileData.exists()) {
				mPropertiesValue = new Properties();

				try {
					FileInputStream in = new FileInputStream(mFileData);
					mPropertiesValue.load(in);
					in.close();
				} catch (Exception e) {
					// A load failure drops the file store, so reads and saves then use
					// SharedPreferences only.
					mPropertiesValue = null;
				}
			}

		}
	}
}
