/*
 * Answers the Terminal's token requests by posting this business and location to the back end's
 * connection-token endpoint and passing the "secret" field of the JSON reply to the callback. Each
 * fetch makes a new request and nothing is cached. Every request ends in exactly one onSuccess or
 * onFailure call.
 */
package com.example.epos_2021.comman;

import androidx.annotation.NonNull;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.LogUtils;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the card-reader connection token for the business and its reader location from the back end,
 * whenever the Terminal asks for one.
 */
public class CustomTokenProvider implements ConnectionTokenProvider {

    /**
     * Both ids are fixed at construction, so a token for another business or location needs a new
     * provider.
     */
    private final String locationId;
    private final String businessId;

    public CustomTokenProvider(String locationId, String businessId) {
        this.locationId = locationId;
        this.businessId = businessId;
    }

    @Override
    public void fetchConnectionToken(@NonNull ConnectionTokenCallback callback) {
        AndroidNetworking.post(ApiEndPoints.CONNECTION_TOKEN)
                .addBodyParameter("business_id", businessId)
                .addBodyParameter("location_id", locationId)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws JSONException when the reply has no "secret" key,
                            // which turns a well-formed but unexpected reply into the same failure
                            // as a network error.
                            callback.onSuccess(response.getString("secret"));
                        } catch (JSONException e) {
                            callback.onFailure(new ConnectionTokenException("Failed to fetch connection token"));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The body is logged before failing, because the exception handed to the
                        // Terminal carries only a fixed message.
                        LogUtils.e(anError.getErrorBody());
                        callback.onFailure(new ConnectionTokenException("Failed to fetch connection token"));
                    }
                });
    }
}
