/*
 * Checks ImdPreferenceManager's encrypted values end to end. Saved values go both to a properties
 * file on external storage and to SharedPreferences, each with a checksum entry named key plus
 * "::sum". Tests reopen a new manager to prove that values persist, delete the file to force reads
 * from the SharedPreferences copy, and edit stored text to see the checksum check refuse it.
 */
package com.dramerex.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImdPreferenceManagerTest {
	private static final String PACKAGE = "com.dramerex.mario";
	private static final String NAME = "game";
	private final Context context = RuntimeEnvironment.getApplication();

	private ImdPreferenceManager manager(int algorithm) {
		return new ImdPreferenceManager(context, PACKAGE, NAME, algorithm);
	}

	private File propertiesFile() {
		// The path that the tests read and edit: external storage, then /data/, the package, and
		// NAME.properties.
		return new File(Environment.getExternalStorageDirectory() + "/data/" + PACKAGE + "/" + NAME + ".properties");
	}

	/**
	 * Rewrites one entry through a Properties load and store, leaving the other entries as they
	 * were.
	 */
	private void editProperty(String key, String value) throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(propertiesFile())) {
			properties.load(in);
		}
		properties.setProperty(key, value);
		try (FileOutputStream out = new FileOutputStream(propertiesFile())) {
			properties.store(out, null);
		}
	}

	/**
	 * Swapping between 'A' and 'B' means the first character always changes, even when it was
	 * already 'A'.
	 */
	private static String tampered(String encoded) {
		// Another first character garbles only the first cipher block, so the value still decrypts.
		return (encoded.charAt(0) == 'A' ? "B" : "A") + encoded.substring(1);
	}

	/**
	 * Passes only if reading throws InvalidChecksumException; any returned value, even null, fails
	 * the test.
	 */
	private static void assertChecksumFails(ImdPreferenceManager manager, String key) {
		try {
			manager.getStringValue(key, null);
			fail("tampered value was read");
		} catch (InvalidChecksumException expected) {
		}
	}

	@Test
	public void valuesRoundTripAndPersistWithDefaultDes() throws Exception {
		Date date = new Date(1700000000000L);
		ImdPreferenceManager manager = manager(ImdPreferenceManager.SEC_ALGOR_DES);
		manager.saveValue("coins", 1250);
		manager.saveValue("sound", true);
		manager.saveValue("player", "Mario");
		manager.saveValue("lastPlayed", date);

		ImdPreferenceManager reopened = manager(ImdPreferenceManager.SEC_ALGOR_DES);
		assertEquals(1250, reopened.getIntValue("coins", 0));
		assertTrue(reopened.getBooleanValue("sound", false));
		assertEquals("Mario", reopened.getStringValue("player", null));
		assertEquals(date, reopened.getDateValue("lastPlayed"));
		assertTrue(propertiesFile().length() > 0);

		// Missing keys yield the given defaults, and a missing date yields null.
		assertEquals(7, reopened.getIntValue("missing", 7));
		assertFalse(reopened.getBooleanValue("missing", false));
		assertNull(reopened.getDateValue("missing"));
	}

	@Test
	public void aesAndBlowfishRoundTrip() throws Exception {
		for (int algorithm : new int[] { ImdPreferenceManager.SEC_ALGOR_AES, ImdPreferenceManager.SEC_ALGOR_BLOWFISH }) {
			// Each write uses a new manager, so the read below depends on what was stored rather
			// than on the writing instance.
			manager(algorithm).saveValue("level", algorithm * 10);
			manager(algorithm).saveValue("player", "Luigi " + algorithm);
			ImdPreferenceManager reopened = manager(algorithm);
			assertEquals(algorithm * 10, reopened.getIntValue("level", 0));
			assertEquals("Luigi " + algorithm, reopened.getStringValue("player", null));
		}
	}

	@Test
	public void valuesAreReadFromSharedPreferencesWithoutThePropertiesFile() throws Exception {
		manager(ImdPreferenceManager.SEC_ALGOR_DES).saveValue("player", "Mario");
		// With the file gone, the value must come from the SharedPreferences copy.
		assertTrue(propertiesFile().delete());
		assertEquals("Mario", manager(ImdPreferenceManager.SEC_ALGOR_DES).getStringValue("player", null));
	}

	@Test
	public void changedValueOrChecksumInThePropertiesFileIsRefused() throws Exception {
		ImdPreferenceManager manager = manager(ImdPreferenceManager.SEC_ALGOR_DES);
		manager.saveValue("coins", "a longer stored value to tamper with");
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(propertiesFile())) {
			properties.load(in);
		}
		// First only the checksum is changed; then the checksum is restored and the value is
		// changed instead, so each side is checked on its own.
		editProperty("coins::sum", tampered(properties.getProperty("coins::sum")));
		assertChecksumFails(manager, "coins");

		editProperty("coins::sum", properties.getProperty("coins::sum"));
		editProperty("coins", tampered(properties.getProperty("coins")));
		assertChecksumFails(manager, "coins");
		// Four Base64 characters decode to fewer bytes than one DES block, so decryption itself
		// fails, yet the test still expects InvalidChecksumException.
		editProperty("coins", "AAAA");
		assertChecksumFails(manager, "coins");
	}

	@Test
	public void changedValueOrChecksumInSharedPreferencesIsRefused() throws Exception {
		ImdPreferenceManager manager = manager(ImdPreferenceManager.SEC_ALGOR_DES);
		manager.saveValue("coins", "a longer stored value to tamper with");
		// Deleting the file sends every read below to SharedPreferences, which is the copy being
		// edited.
		assertTrue(propertiesFile().delete());
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		String value = preferences.getString("coins", null);
		String sum = preferences.getString("coins::sum", null);

		preferences.edit().putString("coins::sum", tampered(sum)).commit();
		assertChecksumFails(manager, "coins");

		preferences.edit().putString("coins::sum", sum).putString("coins", tampered(value)).commit();
		assertChecksumFails(manager, "coins");
		preferences.edit().putString("coins", "AAAA").commit();
		assertChecksumFails(manager, "coins");
	}

	@Test
	public void clearDataRemovesTheValueFromBothStores() throws Exception {
		ImdPreferenceManager manager = manager(ImdPreferenceManager.SEC_ALGOR_DES);
		manager.saveValue("coins", 99);
		manager.clearData("coins");

		// A fresh manager reads the default, and neither the value nor its entry in the "::key"
		// preferences remains.
		assertEquals(-1, manager(ImdPreferenceManager.SEC_ALGOR_DES).getIntValue("coins", -1));
		assertNull(context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("coins", null));
		assertNull(context.getSharedPreferences(NAME + "::key", Context.MODE_PRIVATE).getString("coins", null));
	}
}
