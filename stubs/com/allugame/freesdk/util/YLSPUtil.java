// Stand-in for the FreeSDK's preferences helper: reads the app's default SharedPreferences.
package com.allugame.freesdk.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class YLSPUtil {
    public static String getSPString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
