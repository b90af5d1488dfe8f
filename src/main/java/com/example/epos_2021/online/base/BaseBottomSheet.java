/*
 * Base for bottom-sheet dialogs that reads the logged-in admin and selected business at
 * construction and forces the sheet fully expanded when shown. Once the view exists, onViewCreated
 * runs a setup chain: it copies the arguments into intentExtrasData, then calls initViews, which
 * also loads the default printer and the progress dialog, and finally setListeners. A subclass
 * that assigns ivClose in initViews gets a close button that dismisses the sheet.
 */
package com.example.epos_2021.online.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.Printer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.Set;

public class BaseBottomSheet extends BottomSheetDialogFragment {

    protected Admin loggedInAdmin;
    /**
     * Holds each argument Bundle entry by key, filled in manageIntents.
     */
    protected HashMap<String, Object> intentExtrasData;
    protected MyApp myApp;
    protected Business selectedBusiness;
    protected Printer defaultPrinter;
    protected AlertDialog progressDialog;
    protected AppCompatImageView ivClose;

    public BaseBottomSheet() {

        intentExtrasData = new HashMap<>();
        myApp = MyApp.getInstance();
        loggedInAdmin= myApp.myPreferences.getLoggedInAdmin();
        selectedBusiness=loggedInAdmin.selected_business;
    }

    @Override
    public int getTheme() {
        // Above API 21 the custom bottom-sheet style is used; otherwise the parent theme applies.
        if (Build.VERSION.SDK_INT > 21) {
            //  noinspection InlinedApi
            return R.style.BottomSheetDialogTheme;
        }
        return super.getTheme();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {

            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;


            // design_bottom_sheet is the container the Material bottom-sheet dialog puts content
            // into; it is looked up in the show listener, once the dialog's views are in place.
            FrameLayout frameLayout = d.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
                // Skipping the collapsed state means a drag down hides the sheet instead of
                // stopping at peek height.
                BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
            }
            // Width wraps the content while height fills the screen.
            d.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manageIntents();
        initViews(view);
        setListeners();
    }

    protected void manageIntents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // Values lose their Bundle types and are stored as plain Objects, so callers must
                // cast; a key seen again replaces the earlier value.
                intentExtrasData.put(key, bundle.get(key));
            }
        }
    }

    protected void initViews(View view){
        progressDialog= CommonFunctions.customProgressDialog(getActivity(),"Loading...");

        defaultPrinter=myApp.myPreferences.getDefaultPrinter();

    }

    protected void setListeners() {

        // ivClose stays null unless a subclass sets it, and initViews runs first so that
        // assignment is seen here.
        if(ivClose!=null){
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
