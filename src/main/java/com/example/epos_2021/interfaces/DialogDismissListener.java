/*
 * Callback receiving one object; the table dialog passes "confirm" on Confirm.
 */
package com.example.epos_2021.interfaces;

public interface DialogDismissListener {
    void onDialogDismiss(Object object);
}
