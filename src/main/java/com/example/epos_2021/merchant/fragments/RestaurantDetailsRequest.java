/*
 * A single static helper that the settings screens share for saving store details. The caller
 * fills in only the fields it changed, and send adds the action and user id and posts them. One
 * listener gets the answer: its argument is a Restaurant on success and a String on failure, so
 * callers tell the two apart with instanceof.
 */
package com.example.epos_2021.merchant.fragments;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.interfaces.DialogDismissListener;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The settings screens' store update: POST restaurant_details + id with action EditStoreAllDetail
 * and the changed keys. Only when the server accepts it is the edited restaurant saved in
 * preferences; the listener then gets the restaurant, or on failure the error text.
 */
public class RestaurantDetailsRequest {

    public static void send(Restaurant restaurant, HashMap<String, String> params, DialogDismissListener listener) {
        MyApp myApp = MyApp.getInstance();
        // These keys are written into the caller's own map, so it is changed and any caller
        // entries with these names are overwritten.
        params.put("action", "EditStoreAllDetail");
        params.put("user_id", myApp.restaurant_id);
        AndroidNetworking.post(ApiEndPoints.restaurant_details + restaurant.id)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response body is not read: any successful reply counts as accepted,
                        // and what gets saved is the object as edited on the device.
                        myApp.myPreferences.saveRestaurant(restaurant);
                        listener.onDialogDismiss(restaurant);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Any error other than 400, including a failed connection, falls back to
                        // this text; a 400 uses the message from the server's ApiError.
                        String message = "Something went wrong!";
                        if (anError.getErrorCode() == 400) {
                            message = anError.getErrorAsObject(ApiError.class).getMessage();
                        }
                        listener.onDialogDismiss(message);
                    }
                });
    }
}
