/*
 * Wraps one private SharedPreferences file named Vaccination so that screens read and write
 * settings by key. Each getter supplies its own default, and each save writes its single value at
 * once.
 */
package com.LibSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: baby profile, ages, flags. Unset values read as "", false and 0.
 */
public class Preferences {
	static final String PREFS_NAME = "Vaccination";
	SharedPreferences settings;

	public Preferences(Context context) {
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return settings.getString(key, "");
	}

	public boolean getBoolean(String key) {
		return settings.getBoolean(key, false);
	}

	public int getInt(String key) {
		return settings.getInt(key, 0);
	}

	public void saveString(String key, String value) {
		// commit() writes synchronously before it returns, so a value saved here is already
		// visible to the next read; the tests rely on this when they save before opening a screen.
		settings.edit().putString(key, value).commit();
	}

	public void saveBoolean(String key, boolean value) {
		settings.edit().putBoolean(key, value).commit();
	}

	public void saveInt(String key, int value) {
		settings.edit().putInt(key, value).commit();
	}
}
