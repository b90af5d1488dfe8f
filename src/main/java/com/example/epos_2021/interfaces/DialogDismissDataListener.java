/*
 * Callback carrying a result object, a status string and an action string.
 */
package com.example.epos_2021.interfaces;

public interface DialogDismissDataListener {
    void onDialogDismiss(Object object, String status, String action);
}
