/*
 * Shows toasts and snackbars from any thread by posting each one to a single handler on the main
 * looper. The three toast methods share show, which differs only in duration. Snackbars need a
 * view to attach to and can take a type that colours them.
 */
package com.example.epos_2021.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.epos_2021.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Toasts and snackbars. Callers include network and printer threads, so everything is posted to
 * the main looper.
 */
public class ToastUtils {

    /**
     * Created when the class loads and bound to the main looper, whatever thread first uses the
     * class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * No view is passed, so this shows a short toast with the application context.
     */
    public static void makeSnackToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void makeToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void makeLongToast(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showSnackBar(Context context, View view, String message) {
        showSnackBar(context, view, message, null);
    }

    /**
     * The types "failed", "remove" and "reject" show the message on the reject colour.
     */
    public static void showSnackBar(Context context, View view, String message, String type) {
        // Exceptions are caught inside the posted task. A failure such as Snackbar.make finding no
        // suitable parent for the view is printed rather than thrown on the main thread.
        mainHandler.post(() -> {
            try {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                // Calling equalsIgnoreCase on the literal keeps a null type valid. Any other type
                // keeps the default colour.
                if ("failed".equalsIgnoreCase(type) || "remove".equalsIgnoreCase(type) || "reject".equalsIgnoreCase(type)) {
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.reject_color));
                }
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static void show(Context context, String message, int length) {
        // A null context drops the message silently.
        if (context == null) {
            return;
        }
        // The posted task holds only the application context, so the caller's context may be gone
        // by the time it runs.
        Context appContext = context.getApplicationContext();
        mainHandler.post(() -> Toast.makeText(appContext, message, length).show());
    }
}
