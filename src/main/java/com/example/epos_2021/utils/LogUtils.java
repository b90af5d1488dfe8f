/*
 * Thin wrappers over android.util.Log that swallow any exception, so logging cannot crash a
 * caller.
 */
package com.example.epos_2021.utils;

import android.util.Log;

/**
 * Logcat helper. e joins any number of values with spaces; the first value is the tag when more
 * than one is given. Logging never throws.
 */
public class LogUtils {

    private static final String TAG = "EPOS";

    public static void e(Object... values) {
        try {
            // e("Orders", "id", 5) logs tag "Orders" with "id 5"; e("x") logs tag EPOS with "x"; a
            // null value prints as "null".
            if (values.length > 1) {
                Log.e(String.valueOf(values[0]), join(values, 1));
            } else {
                Log.e(TAG, join(values, 0));
            }
        } catch (Exception ignored) {
        }
    }

    public static void w(String tag, String message) {
        try {
            // String.valueOf makes a null message print as "null".
            Log.w(tag, String.valueOf(message));
        } catch (Exception ignored) {
        }
    }

    private static String join(Object[] values, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < values.length; i++) {
            if (i > from) sb.append(' ');
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
