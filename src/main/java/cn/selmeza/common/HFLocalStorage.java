package cn.selmeza.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value strings kept in the app's shared preferences, so they persist across launches.
 */
public class HFLocalStorage {
    private static SharedPreferences mPrefs = null;

    public static void init(Context context) {
        mPrefs = context.getSharedPreferences("hf_local_storage", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static String getItem(String key) {
        return mPrefs.getString(key, null);
    }

    public static void setItem(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public static void destroy() {
        mPrefs = null;
    }
}
