/*
 * Android ViewModel that keeps the latest call log in MutableLiveData and hands it out as
 * read-only LiveData for observers.
 */
package com.example.epos_2021.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CalllogViewModel extends ViewModel {
    private final MutableLiveData<CallLogs> callLogs = new MutableLiveData<>();

    public void setCallLogs(CallLogs callLogs) {
        // setValue has to run on the main thread; each call replaces the value observers see.
        this.callLogs.setValue(callLogs);
    }

    public LiveData<CallLogs> getCallLogs() {
        return callLogs;
    }

}
