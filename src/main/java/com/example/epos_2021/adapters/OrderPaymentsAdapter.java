/*
 * Binds each OrderPayment into an item_order_payment row: method name, amount, and an optional
 * detail line. There is no click listener, so the list is display only. showDetails is fixed at
 * construction.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.OrderPayment;

import java.util.ArrayList;

/**
 * Payments taken on an order: method and amount, and with showDetails the card, cheque or
 * transaction reference under them.
 */
public class OrderPaymentsAdapter extends RecyclerView.Adapter<OrderPaymentsAdapter.ViewHolder> {
    private ArrayList<OrderPayment> orderPayments;
    private boolean showDetails;

    public OrderPaymentsAdapter(ArrayList<OrderPayment> orderPayments, boolean showDetails) {
        this.orderPayments = orderPayments;
        this.showDetails = showDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            OrderPayment payment = orderPayments.get(position);
            holder.tvPaymentMethod.setText(payment.payment_method_name);
            // The amount passes through MyApp.df, so rounding and decimal places follow that
            // shared format. currencySymbol is prefixed with no space.
            holder.tvAmount.setText(MyApp.currencySymbol + MyApp.df.format(payment.amount));
            // Picks the first non-empty reference, in the order card number, cheque number,
            // transaction id. For example, a payment with an empty cc_number and cheque_number
            // "001234" shows "001234". One with neither falls back to txn_id, even if that is
            // empty or null.
            String details = !Validators.isNullOrEmpty(payment.cc_number) ? payment.cc_number
                    : !Validators.isNullOrEmpty(payment.cheque_number) ? payment.cheque_number : payment.txn_id;
            // Both branches set visibility, since a recycled row may have shown the detail line
            // for another payment. When showDetails is false or all three references are empty,
            // the line is GONE and takes no space.
            if (showDetails && !Validators.isNullOrEmpty(details)) {
                holder.tvDetails.setVisibility(View.VISIBLE);
                holder.tvDetails.setText(details);
            } else {
                holder.tvDetails.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failed bind is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return orderPayments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPaymentMethod, tvAmount, tvDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethod);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDetails = itemView.findViewById(R.id.tvDetails);
        }
    }
}
