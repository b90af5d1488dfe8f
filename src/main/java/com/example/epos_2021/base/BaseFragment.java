/*
 * Gives fragments ready references to the app singleton, its preferences and its database, plus a
 * hook for reading arguments.
 */
package com.example.epos_2021.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.storageutils.MyPreferences;

/**
 * Base for app fragments. The shared objects are taken from the application singleton at
 * construction, and manageIntents runs once in onCreate, before any view is built.
 * Subclasses keep their own private initViews and setListeners.
 */
public class BaseFragment extends Fragment {

    public MyApp myApp;
    public AppDatabase appDatabase;
    public MyPreferences myPreferences;

    /**
     * Runs whenever the fragment is constructed, including when the system recreates it.
     * myPreferences and appDatabase are read from myApp once, here.
     */
    public BaseFragment() {
        myApp = MyApp.getInstance();
        myPreferences = myApp.myPreferences;
        appDatabase = myApp.appDatabase;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so getArguments is available and no view exists yet.
        manageIntents();
    }

    /**
     * Subclasses read their arguments here.
     */
    protected void manageIntents() {
    }
}
