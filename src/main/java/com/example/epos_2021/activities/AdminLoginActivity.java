/*
 * Runs admin sign-in as a chain of callbacks. The button checks the fields and posts the
 * credentials, and a successful response leads to chooseBusiness. The chosen business is saved to
 * preferences and then registered with this device, and only a successful registration moves on.
 * Every failure turns the login button back on, so the admin retries from the start. showApiError
 * is package-visible and turns any failed request into a snackbar message.
 */
package com.example.epos_2021.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.Device;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;

/**
 * Admin (restaurant owner) login. The requests carry request_for=admin, so NetworkInterceptor
 * keeps the returned tokens as the admin pair. After login the admin picks one of the businesses,
 * this device is registered for it, and the app goes back to SplashActivity for the next step.
 */
public class AdminLoginActivity extends BaseActivity {

    private EditText etEmail, etPassword;
    private MaterialButton btnLogin;
    /**
     * The login response; chooseBusiness and selectBusiness read it, and the chosen business is
     * written into it before it is saved.
     */
    private Admin admin;

    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_admin_login);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        setListeners();
    }

    private void setListeners() {
        // The checks run in order and stop at the first failure: empty email, then empty password,
        // then no network.
        btnLogin.setOnClickListener(view -> {
            // The email is trimmed but the password is sent as typed, so leading or trailing
            // spaces stay part of it.
            String email = etEmail.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (Validators.isNullOrEmpty(email)) {
                etEmail.setError("Please enter email");
            } else if (Validators.isNullOrEmpty(password)) {
                etPassword.setError("Please enter password");
            } else if (!InternetUtils.isNetworkConnected(this)) {
                ToastUtils.makeSnackToast(this, "No internet connection");
            } else {
                login(email, password);
            }
        });
    }

    private void login(String email, String password) {
        // The button stays disabled while the chain runs, so repeated taps do not send parallel
        // logins; only the error paths turn it back on, because success ends by leaving the
        // screen.
        btnLogin.setEnabled(false);
        AndroidNetworking.post(ApiEndPoints.admin_login)
                .addQueryParameter("request_for", "admin")
                .addBodyParameter("email", email)
                .addBodyParameter("password", password)
                .build()
                .getAsObject(Admin.class, new ParsedRequestListener<Admin>() {
                    @Override
                    public void onResponse(Admin response) {
                        admin = response;
                        chooseBusiness();
                    }

                    @Override
                    public void onError(ANError anError) {
                        btnLogin.setEnabled(true);
                        showApiError(AdminLoginActivity.this, anError);
                    }
                });
    }

    /**
     * A single business is taken as it is; with more, the admin picks one from a list.
     */
    private void chooseBusiness() {
        // An account with no businesses is handled as a failed login: the button comes back and
        // nothing is saved.
        if (admin.businesses == null || admin.businesses.isEmpty()) {
            btnLogin.setEnabled(true);
            ToastUtils.makeSnackToast(this, "No business found for this account");
            return;
        }
        if (admin.businesses.size() == 1) {
            selectBusiness(admin.businesses.get(0));
            return;
        }
        // Dialog rows follow the list order, so the tapped index "which" maps straight back into
        // admin.businesses.
        String[] names = new String[admin.businesses.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = admin.businesses.get(i).name;
        }
        // The dialog cannot be cancelled, so the admin must pick a business and the flow cannot
        // stall with the button disabled.
        new AlertDialog.Builder(this)
                .setTitle("Select business")
                .setCancelable(false)
                .setItems(names, (dialog, which) -> selectBusiness(admin.businesses.get(which)))
                .show();
    }

    private void selectBusiness(Business business) {
        business.selected = true;
        admin.selected_business = business;
        // The admin and the business id are saved before registration, so they stay in preferences
        // even if registering the device then fails.
        myPreferences.saveLoggedInAdmin(admin);
        myPreferences.saveBusinessId(business.id);
        registerDevice(business);
    }

    private void registerDevice(Business business) {
        AndroidNetworking.post(ApiEndPoints.devices)
                .addQueryParameter("request_for", "admin")
                .addBodyParameter("business_id", business.id)
                .addBodyParameter("device_id", deviceId())
                .addBodyParameter("name", Build.MODEL)
                .addBodyParameter("device_type", "android")
                .build()
                .getAsObject(Device.class, new ParsedRequestListener<Device>() {
                    @Override
                    public void onResponse(Device response) {
                        // The device is saved before SplashActivity starts, and finish removes
                        // this screen, so Back does not return to the login screen.
                        myPreferences.saveRegisteredDevice(response);
                        startActivity(new Intent(AdminLoginActivity.this, SplashActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {
                        btnLogin.setEnabled(true);
                        showApiError(AdminLoginActivity.this, anError);
                    }
                });
    }

    /**
     * The system's id for this device; a host that has none (an emulated one) is told apart by its
     * build fingerprint.
     */
    private String deviceId() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : Build.FINGERPRINT;
    }

    /**
     * A 400 response carries an ApiError whose message is shown; anything else, including a
     * server that cannot be reached, shows a generic message.
     */
    static void showApiError(Context context, ANError anError) {
        anError.printStackTrace();
        // Only a 400 is read as an ApiError body; other status codes and requests with no response
        // all get the generic text.
        if (anError.getErrorCode() == 400) {
            ApiError apiError = anError.getErrorAsObject(ApiError.class);
            ToastUtils.makeSnackToast(context, apiError.getMessage());
        } else {
            ToastUtils.makeSnackToast(context, "Something went wrong!");
        }
    }
}
