/*
 * Shows a flat list of day Header rows and three kinds of transaction rows, picking layout and
 * holder from the layout id returned as the view type. Binding fills the title, detail, date and
 * amount for each transaction type and notes its checked flag and whether it is refundable. It
 * then wires up the checkbox, Refund and Print. The checked flag is stored on each transaction
 * object, so it survives scrolling and the caller can collect checked items from its own list.
 */
package com.example.epos_2021.merchant.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.merchant.models.Header;
import com.example.epos_2021.merchant.models.MerchantOrderTransaction;
import com.example.epos_2021.merchant.models.MerchantPaypalTransaction;
import com.example.epos_2021.merchant.models.MerchantTransaction;

import java.util.ArrayList;

/**
 * Merchant transactions under day headers. Card (Stripe, amounts in pence), PayPal and order
 * transactions each show a title, detail, date and amount. While showCheck is on every
 * transaction has a checkbox that sets its checked flag and reports it; Refund shows on card
 * transactions not yet refunded when refundEnabled, Print on card transactions when showActions.
 */
public class MerchantTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Object> transactions;
    private boolean refundEnabled, showActions;
    private RecyclerviewItemClickListener checkListener, refundListener, printListener;
    /**
     * Read only at bind time, so changing it redraws nothing until the adapter is notified.
     */
    public boolean showCheck;

    public MerchantTransactionsAdapter(ArrayList<Object> transactions, boolean refundEnabled,
                                       RecyclerviewItemClickListener checkListener,
                                       RecyclerviewItemClickListener refundListener,
                                       RecyclerviewItemClickListener printListener) {
        // Shorter form that keeps Print available by passing showActions as true.
        this(transactions, refundEnabled, true, checkListener, refundListener, printListener);
    }

    public MerchantTransactionsAdapter(ArrayList<Object> transactions, boolean refundEnabled, boolean showActions,
                                       RecyclerviewItemClickListener checkListener,
                                       RecyclerviewItemClickListener refundListener,
                                       RecyclerviewItemClickListener printListener) {
        this.transactions = transactions;
        this.refundEnabled = refundEnabled;
        this.showActions = showActions;
        this.checkListener = checkListener;
        this.refundListener = refundListener;
        this.printListener = printListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (transactions.get(position) instanceof Header)
            return R.layout.item_merchant_transaction_header;
        return R.layout.item_merchant_transaction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_merchant_transaction_header)
            return new HeaderViewHolder(view);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            Object object = transactions.get(position);
            if (object instanceof Header) {
                Header header = (Header) object;
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                holder.tvDate.setText(header.title);
                holder.tvTotal.setText(header.total);
                return;
            }
            TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
            boolean checked = false, refundable = false;
            if (object instanceof MerchantTransaction) {
                MerchantTransaction t = (MerchantTransaction) object;
                // Card rows show the brand plus the card number when a brand is present; a null
                // number gives just the brand and a space. Without a brand, the description is
                // shown instead.
                holder.tvTitle.setText(!Validators.isNullOrEmpty(t.card_brand) ? t.card_brand + " " + (t.card_number == null ? "" : t.card_number) : t.description);
                holder.tvDetail.setText(t.refunded ? "Refunded" : t.status);
                // transaction_date_time is preferred, and created_at is the fallback when it is
                // null or empty.
                holder.tvDate.setText(!Validators.isNullOrEmpty(t.transaction_date_time) ? t.transaction_date_time : t.created_at);
                // The amount is stored in pence, so 1250 becomes 12.5 before MyApp.df formats it.
                holder.tvAmount.setText(MyApp.currencySymbol + MyApp.df.format(t.amount / 100.00f));
                checked = t.checked;
                // Only card transactions set refundable. PayPal and order rows keep false, so
                // Refund never shows for them.
                refundable = !t.refunded;
            } else if (object instanceof MerchantPaypalTransaction) {
                MerchantPaypalTransaction t = (MerchantPaypalTransaction) object;
                holder.tvTitle.setText("PayPal " + (t.email == null ? "" : t.email));
                holder.tvDetail.setText(t.refunded ? "Refunded" : t.state);
                holder.tvDate.setText(t.created_at);
                holder.tvAmount.setText(MyApp.currencySymbol + MyApp.df.format(t.transaction_amount));
                checked = t.checked;
            } else if (object instanceof MerchantOrderTransaction) {
                MerchantOrderTransaction t = (MerchantOrderTransaction) object;
                holder.tvTitle.setText("Order #" + t.order_id);
                holder.tvDetail.setText(t.payment_method);
                holder.tvDate.setText(t.order_date);
                // When calculated_fees is present the amount is the fee negated: a total_fee of
                // 1.5 shows as -1.5 once formatted. Otherwise the order's grand_total is shown.
                holder.tvAmount.setText(MyApp.currencySymbol + MyApp.df.format(t.calculated_fees != null ? t.calculated_fees.total_fee * -1 : t.grand_total));
                checked = t.checked;
            }
            boolean card = object instanceof MerchantTransaction;

            // The old listener is removed before setChecked. A recycled holder still carries the
            // lambda for its previous object, which would otherwise write this row's state onto
            // that object and report it.
            holder.chkSelect.setOnCheckedChangeListener(null);
            holder.chkSelect.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            holder.chkSelect.setChecked(checked);
            // The flag is written onto the object before the callback, so the listener already
            // sees the new value. The position passed is the one captured at bind time.
            holder.chkSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                setChecked(object, isChecked);
                if (checkListener != null)
                    checkListener.onItemClick(position, object);
            });

            // Refund needs all three: a card transaction, refundEnabled, and not yet refunded.
            holder.tvRefund.setVisibility(card && refundEnabled && refundable ? View.VISIBLE : View.GONE);
            holder.tvRefund.setOnClickListener(v -> {
                if (refundListener != null)
                    refundListener.onItemClick(position, object);
            });
            // Print depends only on being a card transaction and on showActions, whether refunded
            // or not.
            holder.tvPrint.setVisibility(card && showActions ? View.VISIBLE : View.GONE);
            holder.tvPrint.setOnClickListener(v -> {
                if (printListener != null)
                    printListener.onItemClick(position, object);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Headers and unknown types fail all three checks and are left unchanged.
     */
    private void setChecked(Object object, boolean checked) {
        if (object instanceof MerchantTransaction)
            ((MerchantTransaction) object).checked = checked;
        if (object instanceof MerchantPaypalTransaction)
            ((MerchantPaypalTransaction) object).checked = checked;
        if (object instanceof MerchantOrderTransaction)
            ((MerchantOrderTransaction) object).checked = checked;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTotal;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTotal = itemView.findViewById(R.id.tvTotal);
        }
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        CheckBox chkSelect;
        TextView tvTitle, tvDetail, tvDate, tvAmount, tvRefund, tvPrint;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            chkSelect = itemView.findViewById(R.id.chkSelect);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvRefund = itemView.findViewById(R.id.tvRefund);
            tvPrint = itemView.findViewById(R.id.tvPrint);
        }
    }
}
