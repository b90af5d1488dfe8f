/*
 * A feedback form whose subject is chosen from a bottom sheet and whose message is free text. Send
 * checks the subject, then the message. It then hands both, with the restaurant's contact_email as
 * the recipient, to an email app through an ACTION_SENDTO intent, so the app itself sends nothing.
 * The chosen subject is kept only in a field of this fragment.
 */
package com.example.epos_2021.merchant.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Feedback form: a subject picked in SettingsFeedbackSubjectBottomSheetFragment and a message,
 * sent as an email to the support contact (restaurant.contact_email), as the contact dialog does.
 */
public class SettingsFeedbackFragment extends BaseFragment {
    private LinearLayout llMainLayout;
    private TextView tvSubject;
    private EditText etMessage;
    private MaterialButton btnSend;
    private Chip chipBack;
    /**
     * Null until a subject is picked; it is passed to the subject sheet's getInstance each time
     * the sheet opens.
     */
    private String subject;

    public static SettingsFeedbackFragment getInstance() {
        return new SettingsFeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        llMainLayout = view.findViewById(R.id.llMainLayout);
        tvSubject = view.findViewById(R.id.tvSubject);
        etMessage = view.findViewById(R.id.etMessage);
        btnSend = view.findViewById(R.id.btnSend);
        chipBack = view.findViewById(R.id.chipBack);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        tvSubject.setOnClickListener(v -> {
            SettingsFeedbackSubjectBottomSheetFragment subjectSheet = SettingsFeedbackSubjectBottomSheetFragment.getInstance(subject);
            subjectSheet.show(getChildFragmentManager(), "feedback_subject");
            subjectSheet.setDialogDismissListener(result -> {
                // Only a String result replaces the subject; any other result keeps the previous
                // one.
                if (result instanceof String) {
                    subject = (String) result;
                    tvSubject.setText(subject);
                }
            });
        });
        btnSend.setOnClickListener(v -> {
            String message = etMessage.getText().toString().trim();
            // The subject is checked first, so with both missing only the subject prompt shows.
            if (Validators.isNullOrEmpty(subject)) {
                ToastUtils.showSnackBar(getActivity(), llMainLayout, "Please select a subject");
                return;
            }
            if (Validators.isNullOrEmpty(message)) {
                etMessage.setError("Please enter your feedback");
                return;
            }
            // The restaurant is read from preferences at send time, so the recipient is whatever
            // contact_email is stored then.
            Restaurant restaurant = myPreferences.getRestaurant();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The bare mailto: data makes only email apps match; the recipient comes from
            // EXTRA_EMAIL, not from the URI.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{restaurant.contact_email});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(intent);
        });
    }
}
