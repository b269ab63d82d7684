/*
 * Saves and reads values in one private preferences file, keeping Booleans as booleans and turning
 * every other value into its toString text, so what comes back is a Boolean, a String or the
 * caller's default.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值的类型跟随传入的值或默认值
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constants.SP_PERSONAL_INFO, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is written as a null string, which SharedPreferences treats as removing
            // the key, so a later get returns the default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes before returning, so a get right after this sees the new value.
        editor.commit();
    }

    /**
     * Returns the default when nothing is stored under the key.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // The Boolean default chooses the stored type: a key saved as a string and read here makes
        // getBoolean throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        String value = sp(context).getString(key, null);
        // Any non-Boolean default reads the key as text: after put(ctx, k, 5), get(ctx, k, 0)
        // returns the String "5", not an Integer.
        return value == null ? defaultValue : value;
    }
}
