/*
 * Reusable dialog built from arguments only. The static factories pack title, message, type and
 * button texts into a Bundle, and initViews unpacks them when the view is created. A button tap
 * dismisses the dialog and then reports its result to the listener the caller set.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.google.android.material.button.MaterialButton;

/**
 * Generic confirm/info dialog. Type 0 asks a question, 1 reports success, 2 warns of an error.
 * The positive button returns "confirm" to the dismiss listener, the negative one "cancel"; a
 * null negative text hides that button and a null message hides the message line.
 */
public class ConfirmationDialogFragment extends DialogFragment {

    /**
     * ivIcon and type are protected so subclasses can work on the icon after this class has set
     * it.
     */
    protected ImageView ivIcon;
    private TextView tvTitle, tvMessage;
    private MaterialButton btnPositive, btnNegative;
    protected int type;
    private DialogDismissListener dialogDismissListener;

    public static ConfirmationDialogFragment getInstance(String title, String message, int type, String positive, String negative) {
        return withArguments(new ConfirmationDialogFragment(), title, message, type, positive, negative);
    }

    /**
     * Generic so a subclass factory can fill its own instance and get its own type back, as
     * AnimatedConfirmationDialogFragment does.
     */
    protected static <T extends ConfirmationDialogFragment> T withArguments(T fragment, String title, String message, int type, String positive, String negative) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putInt("type", type);
        bundle.putString("positive", positive);
        bundle.putString("negative", negative);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is held only on this instance, not in the arguments. A dialog recreated by the
     * system therefore has none, and its buttons only dismiss it.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog and its window exist by then; both
        // dimensions wrap the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure while binding views or arguments is printed and swallowed, leaving the dialog
        // showing whatever was set up before it.
        try {
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        ivIcon = view.findViewById(R.id.ivIcon);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMessage = view.findViewById(R.id.tvMessage);
        btnPositive = view.findViewById(R.id.btnPositive);
        btnNegative = view.findViewById(R.id.btnNegative);
        Bundle args = getArguments();
        // type defaults to 0 when absent. Any value other than 1 or 2 hides the icon, so 0 gives a
        // text-only question.
        type = args.getInt("type", 0);
        tvTitle.setText(args.getString("title"));
        setTextOrHide(tvMessage, args.getString("message"));
        setTextOrHide(btnPositive, args.getString("positive"));
        setTextOrHide(btnNegative, args.getString("negative"));
        if (type == 1) {
            ivIcon.setImageResource(R.drawable.ic_baseline_black_done_24);
        } else if (type == 2) {
            ivIcon.setImageResource(R.drawable.ic_baseline_close_24);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }

    /**
     * This only hides and never shows a view again. Each view comes fresh from the layout, so no
     * earlier state has to be undone.
     */
    private void setTextOrHide(TextView view, String text) {
        if (Validators.isNullOrEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    private void setListeners() {
        btnPositive.setOnClickListener(view -> close("confirm"));
        btnNegative.setOnClickListener(view -> close("cancel"));
    }

    /**
     * dismiss runs first, so the listener fires after the dialog has started closing. close is
     * reached only from the two buttons, so a back press or an outside tap never calls the
     * listener.
     */
    private void close(String result) {
        dismiss();
        if (dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss(result);
        }
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
