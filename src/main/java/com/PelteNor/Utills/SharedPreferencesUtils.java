package com.PelteNor.Utills;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the three reports, each stored as JSON text in the app's private SharedPreferences file
 * PREFS_NAME. A report not stored yet reads as an empty string.
 */
public class SharedPreferencesUtils {

    public static final String PREFS_NAME = "PelteNor";
    public static final String KEY_OVERALL = "Overall";
    public static final String KEY_DETAILS_BTS = "Details_BTS";
    public static final String KEY_DETAILS_BCS = "Details_BCS";

    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getOverall() {
        return sharedPreferences.getString(KEY_OVERALL, "");
    }

    public String getDetailsBTS() {
        return sharedPreferences.getString(KEY_DETAILS_BTS, "");
    }

    public String getDetailsBCS() {
        return sharedPreferences.getString(KEY_DETAILS_BCS, "");
    }
}
