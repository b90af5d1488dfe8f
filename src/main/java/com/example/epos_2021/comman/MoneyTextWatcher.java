/*
 * Adds nothing to the online watcher; its constructor just passes the field on, so formatting
 * changes belong in the parent.
 */
package com.example.epos_2021.comman;

import android.widget.EditText;

/**
 * Money formatting for the EPOS price fields; same behaviour as the online screens' watcher.
 */
public class MoneyTextWatcher extends com.example.epos_2021.online.interfaces.MoneyTextWatcher {

    public MoneyTextWatcher(EditText mEditText) {
        super(mEditText);
    }
}
