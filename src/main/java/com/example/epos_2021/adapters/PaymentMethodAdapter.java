/*
 * Shows payment methods as a single-choice list of radio buttons and tracks the choice by method
 * id in selectedMethod. A button is checked on bind only when its method's id matches
 * selectedMethod, ignoring case, so the choice survives view recycling. Tapping a button stores
 * its id, rebinds all rows and reports the method and position to the listener. selectedMethod is
 * public, so the caller can preselect a method or read the current choice.
 */
package com.example.epos_2021.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.PaymentMethod;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

    /**
     * Variables
     */
    private ArrayList<PaymentMethod> users;
    /**
     * May be null; the tap handler checks before calling it.
     */
    private RecyclerviewItemClickListener recyclerviewItemClickListener;
    public String selectedMethod;
    private Activity activity;
    /**
     * Holds the last tapped button, which is unchecked when another button is tapped so that the
     * old row clears at once.
     */
    private RadioButton checkedRadio;


    public PaymentMethodAdapter(ArrayList<PaymentMethod> users, RecyclerviewItemClickListener listener) {
        this.users = users;
        this.recyclerviewItemClickListener = listener;
    }


    /**
     * Initialize ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rbOption;

        public ViewHolder(View itemView) {
            super(itemView);
            rbOption = itemView.findViewById(R.id.rbOption);
        }
    }


    /**
     * Override Methods
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_option, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            PaymentMethod paymentMethod = users.get(position);
            // With no selection, every button is unchecked.
            if (selectedMethod != null) {
                holder.rbOption.setChecked(selectedMethod.equalsIgnoreCase(paymentMethod.id));
            } else {
                holder.rbOption.setChecked(false);
            }
            holder.rbOption.setText(paymentMethod.name);
            holder.rbOption.setOnClickListener(v -> {
                selectedMethod = paymentMethod.id;
                // Rebinds every row so that only the row whose id equals the new selectedMethod
                // stays checked.
                notifyDataSetChanged();
                if (checkedRadio != null)
                    checkedRadio.setChecked(false);
                checkedRadio = holder.rbOption;
                // Checks the tapped button directly as well, so it shows as selected before the
                // rebind reaches it.
                holder.rbOption.setChecked(true);
                if (recyclerviewItemClickListener != null) {
                    recyclerviewItemClickListener.onItemClick(position, paymentMethod);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

}
