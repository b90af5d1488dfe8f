/*
 * Shows the description passed in when the sheet was created and, on Save, trims the text, writes
 * it into the restaurant read from preferences and sends only that one field through
 * RestaurantDetailsRequest. The progress dialog stays up while the request runs. A Restaurant
 * result goes to the dismiss listener and then the sheet closes; any other result is the error
 * text, which is shown while the sheet stays open for another try.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.epos_2021.R;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.online.base.BaseBottomSheet;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

/**
 * Edits the restaurant description (restaurant_about). Save sends it to the server; on success
 * the restaurant is stored, the listener is told and the sheet closes.
 */
public class EditRestaurantDescriptionBottomsheet extends BaseBottomSheet {
    private EditText etDescription;
    private MaterialButton btnSave;
    private DialogDismissListener dialogDismissListener;

    /**
     * The description travels in the arguments under "description", and initViews reads the same
     * key from intentExtrasData.
     */
    public static EditRestaurantDescriptionBottomsheet getInstance(String description) {
        EditRestaurantDescriptionBottomsheet bottomsheet = new EditRestaurantDescriptionBottomsheet();
        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        bottomsheet.setArguments(bundle);
        return bottomsheet;
    }

    /**
     * Call this after creating the sheet; the listener is null-checked, so without one a
     * successful Save still closes the sheet.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_edit_description, container, false);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        etDescription = view.findViewById(R.id.etDescription);
        btnSave = view.findViewById(R.id.btnSave);
        ivClose = view.findViewById(R.id.ivClose);
        etDescription.setText((String) intentExtrasData.get("description"));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        btnSave.setOnClickListener(v -> {
            Restaurant restaurant = myApp.myPreferences.getRestaurant();
            // The trimmed text is set on the restaurant before the request is sent;
            // RestaurantDetailsRequest saves that same object to preferences only once the server
            // accepts it.
            restaurant.restaurant_about = etDescription.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            params.put("restaurant_about", restaurant.restaurant_about);
            progressDialog.show();
            RestaurantDetailsRequest.send(restaurant, params, result -> {
                progressDialog.dismiss();
                if (result instanceof Restaurant) {
                    if (dialogDismissListener != null)
                        dialogDismissListener.onDialogDismiss(result);
                    dismiss();
                } else {
                    // On failure the result is the error message string, shown as a snack toast
                    // while the sheet stays open.
                    ToastUtils.makeSnackToast(getActivity(), (String) result);
                }
            });
        });
    }
}
