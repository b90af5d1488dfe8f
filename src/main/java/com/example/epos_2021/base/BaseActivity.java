/*
 * Base activity that gives subclasses shared access to the app singleton's database and
 * preferences. It runs a fixed sequence of setup hooks in onCreate and tints the status bar red
 * while the network watcher reports no connection, black otherwise. Subclasses override setXML and
 * initViews, which run in that order after the intent extras are logged.
 */
package com.example.epos_2021.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.storageutils.MyPreferences;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.NetworkWatcher;

public class BaseActivity extends AppCompatActivity {

    public Business selectedBusiness;
    public MyApp myApp;
    public AppDatabase appDatabase;
    public MyPreferences myPreferences;

    /**
     * Fields are copied from the app singleton at construction, before onCreate runs, so
     * MyApp.getInstance must already hold its preferences and database by then.
     */
    public BaseActivity() {
        myApp = MyApp.getInstance();
        myPreferences = myApp.myPreferences;
        appDatabase = myApp.appDatabase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageIntents();
        setXML();
        initViews();
        try {
            NetworkWatcher networkWatcher = new NetworkWatcher(this);
            // The observer is bound to this activity's lifecycle; a false value means offline.
            networkWatcher.observe(this, aBoolean -> {
                if (!aBoolean) {
                    changeStatusBarColor(Color.RED);
                } else {
                    changeStatusBarColor(Color.BLACK);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that runs after manageIntents and before initViews.
     */
    protected void setXML(){};

    protected void manageIntents() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Every extra is logged at warning level, with a null value shown as "NULL".
                LogUtils.w("##EXTRAS##", key + " : " + (extras.get(key) != null ? extras.get(key) : "NULL"));
            }
        }
    }

    /**
     * selectedBusiness stays null when no admin is logged in; overrides should call super to keep
     * it set.
     */
    protected void initViews() {
        if(myPreferences.getLoggedInAdmin()!=null){
            selectedBusiness = myPreferences.getLoggedInAdmin().selected_business;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Does nothing below API 21; the flag is needed for setStatusBarColor to take effect.
     */
    protected void changeStatusBarColor(int color) {
        // Check if we're running on Android 5.0 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Set the status bar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
