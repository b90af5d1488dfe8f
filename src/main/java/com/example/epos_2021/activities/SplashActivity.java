/*
 * Decides the first screen from saved session state and, when only the staff user is missing, runs
 * the staff login here. route() checks admin, then user, then pull status, and it runs twice: at
 * start and again after a successful login. userLogin saves the user and permissions to
 * preferences and MyApp before calling route() again, so that second pass moves on to PullActivity
 * or HomeActivity.
 */
package com.example.epos_2021.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.User;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

/**
 * Launcher. Routes by the saved session: no admin goes to the admin login, no staff user shows
 * the staff login on this screen, a first run without a pull goes to PullActivity, and anything
 * else opens HomeActivity. User logout comes back here.
 */
public class SplashActivity extends BaseActivity {

    private LinearLayout llUserLogin;
    private TextView tvBusinessName;
    private EditText etUsername, etPassword;
    private MaterialButton btnLogin;

    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initViews() {
        super.initViews();
        llUserLogin = findViewById(R.id.llUserLogin);
        tvBusinessName = findViewById(R.id.tvBusinessName);
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        // Listeners are attached before routing, so the login button already works when route()
        // reveals the login panel.
        setListeners();
        route();
    }

    /**
     * The order of checks matters: each branch assumes the earlier sessions exist. The user branch
     * is the only one that stays on this screen.
     */
    private void route() {
        if (myPreferences.getLoggedInAdmin() == null) {
            Intent intent = new Intent(this, AdminLoginActivity.class);
            startActivity(intent);
            finish();
        } else if (myPreferences.getLoggedInUser() == null) {
            // selectedBusiness may be null here, and then the business name is left blank.
            tvBusinessName.setText(selectedBusiness != null ? selectedBusiness.name : "");
            llUserLogin.setVisibility(View.VISIBLE);
        } else if (!myPreferences.getPullStatus()) {
            Intent intent = new Intent(this, PullActivity.class);
            // The "home" destination makes the pull screen open HomeActivity when it finishes,
            // since this screen has already closed.
            intent.putExtra("destination", "home");
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    private void setListeners() {
        btnLogin.setOnClickListener(view -> {
            // Only the username is trimmed; spaces in the password are sent as typed.
            String username = etUsername.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (Validators.isNullOrEmpty(username)) {
                etUsername.setError("Please enter username");
            } else if (Validators.isNullOrEmpty(password)) {
                etPassword.setError("Please enter password");
            } else if (!InternetUtils.isNetworkConnected(this)) {
                ToastUtils.makeSnackToast(this, "No internet connection");
            } else {
                userLogin(username, password);
            }
        });
    }

    /**
     * Staff login. The request has no request_for=admin, so
     * NetworkInterceptor keeps the returned tokens as the user pair.
     */
    private void userLogin(String username, String password) {
        // The button stays disabled until a response arrives, which blocks a second request. Only
        // the error path enables it again, because success leaves this screen through route().
        btnLogin.setEnabled(false);
        AndroidNetworking.post(ApiEndPoints.user_login)
                .addBodyParameter("username", username)
                .addBodyParameter("password", password)
                .build()
                .getAsObject(User.class, new ParsedRequestListener<User>() {
                    @Override
                    public void onResponse(User user) {
                        // Permissions are kept in three places: as a JSON string on the user, in
                        // preferences, and in the static MyApp field that later code reads.
                        user.string_permission = new Gson().toJson(user.permissions);
                        MyApp.userPermission = user.permissions;
                        myPreferences.saveEposUserPermission(user.string_permission);
                        myPreferences.saveLoggedInUser(user);
                        // The panel is hidden before route(), which now finds a saved user and
                        // opens PullActivity or HomeActivity.
                        llUserLogin.setVisibility(View.GONE);
                        route();
                    }

                    @Override
                    public void onError(ANError anError) {
                        btnLogin.setEnabled(true);
                        AdminLoginActivity.showApiError(SplashActivity.this, anError);
                    }
                });
    }
}
