/*
 * Shared base for the online screens. The constructor reads the app singleton and the stored
 * logged-in admin. onViewCreated then calls the two hooks in a fixed order, so a subclass has read
 * its arguments before it looks up views or starts work.
 */
package com.example.epos_2021.online.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.Printer;

/**
 * Base for online screens shown as fragments. onViewCreated runs manageIntents and then
 * initViews, which sets the progress dialog and default printer before the subclass part runs.
 */
public class BaseFragment extends Fragment {

    protected MyApp myApp;
    protected Admin loggedInAdmin;
    protected Printer defaultPrinter;
    protected AlertDialog progressDialog;

    /**
     * Runs at construction, before the fragment is attached, so the admin comes from stored
     * preferences; a fragment the system recreates reads it again.
     */
    public BaseFragment() {
        myApp = MyApp.getInstance();
        loggedInAdmin = myApp.myPreferences.getLoggedInAdmin();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manageIntents();
        initViews(view);
    }

    /**
     * Empty hook; subclasses read getArguments here, because it runs before initViews.
     */
    protected void manageIntents() {
    }

    /**
     * Subclasses that override this must call super; otherwise progressDialog stays null and their
     * later show or dismiss calls on it fail.
     */
    protected void initViews(View view) {
        progressDialog = CommonFunctions.customProgressDialog(getActivity(), "Loading...");
        defaultPrinter = myApp.myPreferences.getDefaultPrinter();
    }
}
