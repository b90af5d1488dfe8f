/*
 * Bottom sheet where the user picks one feedback subject from seven radio buttons, and the chosen
 * label is handed back to a listener. getInstance stores the current subject in the arguments and
 * manageIntents reads it into selectedSubject. updateViews then pre-checks the matching button.
 * Confirm reads whichever button is checked, reports its text through the DialogDismissListener
 * and dismisses the sheet. Subjects travel as the buttons' displayed text, so the layout's labels
 * are both the values matched and the values returned.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.example.epos_2021.R;
import com.example.epos_2021.online.base.BaseBottomSheet;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;

public class SettingsFeedbackSubjectBottomSheetFragment extends BaseBottomSheet {

    /**
     * Optional. When it is null, Confirm still dismisses the sheet but the choice is not reported.
     */
    private DialogDismissListener dialogDismissListener;

    private RadioButton rbCrashed, rbNotWorking, rbDataInaccurate, rbSlow, rbPayment, rbSuggestions, rbOther;
    private MaterialButton btnConfirm;

    private String selectedSubject;

    private String subject;

    public SettingsFeedbackSubjectBottomSheetFragment() {
        //constructor
    }

    /**
     * Passing null opens the sheet with no button pre-checked.
     */
    public static SettingsFeedbackSubjectBottomSheetFragment getInstance(String selectedSubject) {

        SettingsFeedbackSubjectBottomSheetFragment settingsFeedbackSubjectBottomSheetFragment = new SettingsFeedbackSubjectBottomSheetFragment();

        Bundle args = new Bundle();
        args.putString("selected_subject", selectedSubject);
        settingsFeedbackSubjectBottomSheetFragment.setArguments(args);

        return settingsFeedbackSubjectBottomSheetFragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_subject, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateViews();
        setListners();
    }

    /**
     * Copies the pre-selected subject out of the arguments. updateViews depends on this having run
     * first.
     */
    @Override
    protected void manageIntents() {
        super.manageIntents();

        if (getArguments() != null) {
            selectedSubject = getArguments().getString("selected_subject");
        }
    }

    /**
     * Compares the saved subject with each button's label, ignoring case, and checks the first
     * match. A non-null subject that matches none of the six named labels checks Other, and null
     * checks nothing. The buttons must already be bound by initViews.
     */
    private void updateViews() {
        if (selectedSubject != null) {
            if (selectedSubject.equalsIgnoreCase(rbCrashed.getText().toString())) {
                rbCrashed.setChecked(true);
            } else if (selectedSubject.equalsIgnoreCase(rbNotWorking.getText().toString())) {
                rbNotWorking.setChecked(true);
            } else if (selectedSubject.equalsIgnoreCase(rbDataInaccurate.getText().toString())) {
                rbDataInaccurate.setChecked(true);
            } else if (selectedSubject.equalsIgnoreCase(rbSlow.getText().toString())) {
                rbSlow.setChecked(true);
            } else if (selectedSubject.equalsIgnoreCase(rbPayment.getText().toString())) {
                rbPayment.setChecked(true);
            } else if (selectedSubject.equalsIgnoreCase(rbSuggestions.getText().toString())) {
                rbSuggestions.setChecked(true);
            }else{
                rbOther.setChecked(true);
            }

        }
    }

    private void setListners() {
        super.setListeners();
        try {
            btnConfirm.setOnClickListener(v -> {
                // If no button is checked, the sheet stays open and a toast asks for a choice.
                // Otherwise the buttons are tested in the same order, and the first checked one's
                // label becomes the subject.
                if (rbCrashed.isChecked() || rbNotWorking.isChecked() || rbDataInaccurate.isChecked() || rbSlow.isChecked() || rbPayment.isChecked() || rbSuggestions.isChecked() || rbOther.isChecked()) {
                    if (rbCrashed.isChecked()) {
                        subject = rbCrashed.getText().toString();
                    } else if (rbNotWorking.isChecked()) {
                        subject = rbNotWorking.getText().toString();
                    } else if (rbDataInaccurate.isChecked()) {
                        subject = rbDataInaccurate.getText().toString();
                    } else if (rbSlow.isChecked()) {
                        subject = rbSlow.getText().toString();
                    } else if (rbPayment.isChecked()) {
                        subject = rbPayment.getText().toString();
                    } else if (rbSuggestions.isChecked()) {
                        subject = rbSuggestions.getText().toString();
                    } else {
                        subject = rbOther.getText().toString();
                    }

                    if (dialogDismissListener != null) {
                        dialogDismissListener.onDialogDismiss(subject);
                    }
                    dismiss();
                }else {
                    ToastUtils.makeToast(getActivity(), "Please Select one option");
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the radio buttons to the ids rb1 to rb6 plus rbOther, and the confirm button to
     * btnSend. ivClose is a field inherited from the base sheet.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ivClose = view.findViewById(R.id.ivClose);
        rbCrashed = view.findViewById(R.id.rb1);
        rbNotWorking = view.findViewById(R.id.rb2);
        rbDataInaccurate = view.findViewById(R.id.rb3);
        rbSlow = view.findViewById(R.id.rb4);
        rbPayment = view.findViewById(R.id.rb5);
        rbSuggestions = view.findViewById(R.id.rb6);
        rbOther = view.findViewById(R.id.rbOther);
        btnConfirm = view.findViewById(R.id.btnSend);
    }
}
