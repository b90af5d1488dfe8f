/*
 * Base activity that reads the logged-in admin and its selected business from preferences at
 * construction, then runs a fixed setup order in onCreate: intent data, layout, then views.
 */
package com.example.epos_2021.online.base;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.Business;

public class BaseActivity extends AppCompatActivity {

    protected Admin loggedInAdmin;
    protected MyApp myApp;
    protected Business selectedBusiness;
    protected AlertDialog progressDialog;

    /**
     * Runs before onCreate, so a logged-in admin must already be stored in preferences.
     */
    public BaseActivity() {
        myApp = MyApp.getInstance();
        loggedInAdmin=myApp.myPreferences.getLoggedInAdmin();
        selectedBusiness=loggedInAdmin.selected_business;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageIntents();
        // Runs before initViews so a subclass's layout exists when its views are looked up.
        setXML();
        initViews();
    }

    protected void manageIntents() {
        getIntent().getExtras();
    }

    protected void setXML() {
    }

    protected void initViews() {
        // Subclass overrides must call super to get this dialog.
        progressDialog= CommonFunctions.customProgressDialog(this,"Loading...");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

}
