/*
 * Callback receiving a single untyped result when a dialog closes.
 */
package com.example.epos_2021.online.interfaces;

public interface DialogDismissListener {
    void onDialogDismiss(Object object);
}
