/*
 * Dialog for picking a quantity, opened with a starting value and reporting the chosen value to a
 * listener on confirm. The quantity is kept twice, in the quantity field and as the text of
 * tvQuantity, and every handler updates both. Digit keys build a number from the text, preset
 * buttons replace it, and plus and minus step it by one. Callers create it through getInstance,
 * register a listener with setDialogDismissListener and then show it; only the Cancel and Confirm
 * buttons close it.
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
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.google.android.material.button.MaterialButton;

public class AddQuantityDialogFragment extends DialogFragment {
    private MaterialButton btnCancel,
            btnConfirm,
            btnQty2,
            btnQty4,
            btnQty6,
            btnQty8,
            btnQty10,
            btnQty15,
            btnQty20,
            btnQty25,
            btn1,
            btn2,
            btn3,
            btn4,
            btn5,
            btn6,
            btn7,
            btn8,
            btn9,
            btn0;
    private ImageView ivPlus, ivMinus;
    private TextView tvQuantity;

    private DialogDismissListener dialogDismissListener;

    @Override
    public void onStart() {
        super.onStart();
        // With cancel turned off, back presses and outside taps do not close it, leaving Cancel
        // and Confirm as the only ways out; the window is then stretched to full screen width with
        // height fitting the content.
        getDialog().setCancelable(false);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Stores the starting quantity under the "quantity" key, which onViewCreated reads back with 1
     * as the default.
     */
    public static AddQuantityDialogFragment getInstance(int quantity) {
        AddQuantityDialogFragment dialogFragment = new AddQuantityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("quantity", quantity);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Must be called before Confirm is pressed, because the confirm handler calls this listener
     * without checking for null.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    /**
     * Defaults to 1 when no argument is given, and every handler keeps it in step with the
     * tvQuantity text.
     */
    int quantity = 1;
    /**
     * False until the first digit key is pressed, after which digit keys append instead of
     * replace; no other button resets it.
     */
    private boolean typing = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_quantity_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                // Read before initViews because initViews writes this value into tvQuantity.
                quantity = getArguments().getInt("quantity", 1);
            }
            initViews(view);
            setListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(@NonNull View view) {
        try {
            btnCancel = view.findViewById(R.id.btnCancel);
            btnConfirm = view.findViewById(R.id.btnConfirm);

            btnQty2 = view.findViewById(R.id.btnQty2);
            btnQty4 = view.findViewById(R.id.btnQty4);
            btnQty6 = view.findViewById(R.id.btnQty6);
            btnQty8 = view.findViewById(R.id.btnQty8);
            btnQty10 = view.findViewById(R.id.btnQty10);
            btnQty15 = view.findViewById(R.id.btnQty15);
            btnQty20 = view.findViewById(R.id.btnQty20);
            btnQty25 = view.findViewById(R.id.btnQty25);

            btn1 = view.findViewById(R.id.btn1);
            btn2 = view.findViewById(R.id.btn2);
            btn3 = view.findViewById(R.id.btn3);
            btn4 = view.findViewById(R.id.btn4);
            btn5 = view.findViewById(R.id.btn5);
            btn6 = view.findViewById(R.id.btn6);
            btn7 = view.findViewById(R.id.btn7);
            btn8 = view.findViewById(R.id.btn8);
            btn9 = view.findViewById(R.id.btn9);
            btn0 = view.findViewById(R.id.btn0);

            ivPlus = view.findViewById(R.id.ivPlus);
            ivMinus = view.findViewById(R.id.ivMinus);

            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvQuantity.setText(String.valueOf(quantity));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListeners() {
        try {
            // The first digit key replaces the quantity the dialog opened with, and later ones
            // append, so pressing 1 then 5 gives 15. Any parse failure is thrown inside the click
            // handler, not inside the surrounding try.
            btn1.setOnClickListener(view -> {
                // Example: opened with 3, pressing 4 shows 4, and pressing 2 next shows 42 and
                // sets quantity to 42.
                tvQuantity.setText(typedSoFar() + String.valueOf(1));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn2.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(2));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn3.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(3));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn4.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(4));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn5.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(5));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn6.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(6));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn7.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(7));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn8.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(8));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn9.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(9));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });
            btn0.setOnClickListener(view -> {
                tvQuantity.setText(typedSoFar() + String.valueOf(0));
                quantity = Integer.parseInt(tvQuantity.getText().toString());
            });

            // Presets replace both the field and the text but leave typing unchanged, so a later
            // digit appends if a digit was typed before: 1, then preset 10, then 5 reads 105. If
            // no digit was typed yet, that 5 replaces the preset instead.
            btnQty2.setOnClickListener(view -> {
                quantity = 2;
                tvQuantity.setText(String.valueOf(2));
            });
            btnQty4.setOnClickListener(view -> {
                quantity = 4;
                tvQuantity.setText(String.valueOf(4));
            });
            btnQty6.setOnClickListener(view -> {
                quantity = 6;
                tvQuantity.setText(String.valueOf(6));
            });
            btnQty8.setOnClickListener(view -> {
                quantity = 8;
                tvQuantity.setText(String.valueOf(8));
            });
            btnQty10.setOnClickListener(view -> {
                quantity = 10;
                tvQuantity.setText(String.valueOf(10));
            });
            btnQty15.setOnClickListener(view -> {
                quantity = 15;
                tvQuantity.setText(String.valueOf(15));
            });
            btnQty20.setOnClickListener(view -> {
                quantity = 20;
                tvQuantity.setText(String.valueOf(20));
            });
            btnQty25.setOnClickListener(view -> {
                quantity = 25;
                tvQuantity.setText(String.valueOf(25));
            });

            ivPlus.setOnClickListener(view -> {
                // Increments from the displayed text rather than the field; both hold the same
                // value, so text 15 becomes 16.
                quantity = Integer.parseInt(tvQuantity.getText().toString()) + 1;
                tvQuantity.setText(quantity + "");
            });
            ivMinus.setOnClickListener(view -> {
                // The guard reads the field while the new value comes from the text; minus only
                // lowers a value that is above 1, so its result is at least 1, and at 1 nothing
                // changes.
                if (quantity > 1) {
                    quantity = Integer.parseInt(tvQuantity.getText().toString()) - 1;
                    tvQuantity.setText(quantity + "");
                }
            });

            // Cancel closes without calling the listener, so the caller receives nothing.
            btnCancel.setOnClickListener(view -> dismiss());

            btnConfirm.setOnClickListener(view -> {
                // Re-parses the text so the reported value matches what is shown, then notifies
                // the listener before dismissing.
                quantity = Integer.parseInt(tvQuantity.getText().toString());
                dialogDismissListener.onDialogDismiss(quantity);
                dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The digits typed so far: none before the first digit key, so that key replaces the opening
     * quantity.
     */
    private CharSequence typedSoFar() {
        // Reads the text before setting the flag, so the first call returns empty and every later
        // call returns what is shown.
        CharSequence shown = typing ? tvQuantity.getText() : "";
        typing = true;
        return shown;
    }

    @Override
    public int getTheme() {
        // Applies the MyDialog style resource to the dialog window.
        return R.style.MyDialog;
    }
}
