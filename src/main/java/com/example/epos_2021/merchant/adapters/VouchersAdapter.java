/*
 * Binds each voucher of the list it is given to one item_voucher_code row, filling the code,
 * offer, minimum and validity texts. The row tap and the delete icon call two separate listeners,
 * and both get the bound position and the Voucher. The adapter keeps the caller's list itself, not
 * a copy, so the caller changes that list and then notifies the adapter.
 */
package com.example.epos_2021.merchant.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.merchant.models.Voucher;

import java.util.ArrayList;

/**
 * Voucher codes: the code, its offer (a percentage when type_offer is "percentage", otherwise an
 * amount), the minimum order and the valid dates. A tap hands the voucher to the listener for
 * editing, the delete icon to the delete listener.
 */
public class VouchersAdapter extends RecyclerView.Adapter<VouchersAdapter.ViewHolder> {
    /**
     * The caller's list by reference; getItemCount and onBindViewHolder read it directly, so any
     * add or remove needs a notify call on this adapter.
     */
    private ArrayList<Voucher> vouchers;
    /**
     * Either listener may be null; the click handlers check first, so a null listener just ignores
     * those taps.
     */
    private RecyclerviewItemClickListener recyclerviewItemClickListener, deleteClickListener;

    public VouchersAdapter(ArrayList<Voucher> vouchers, RecyclerviewItemClickListener recyclerviewItemClickListener, RecyclerviewItemClickListener deleteClickListener) {
        this.vouchers = vouchers;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An exception while binding is only printed; any views not yet set keep what the recycled
        // holder showed before.
        try {
            final Voucher voucher = vouchers.get(position);
            holder.tvVoucherCode.setText(voucher.voucher_code);
            // The match ignores case, so "Percentage" also gets "%"; any other value, null
            // included, is shown as a currency amount, e.g. offer_value 10 shows the currency
            // symbol then MyApp.df's text for 10.
            if ("percentage".equalsIgnoreCase(voucher.type_offer))
                holder.tvOffer.setText(MyApp.df.format(voucher.offer_value) + "%");
            else
                holder.tvOffer.setText(MyApp.currencySymbol + MyApp.df.format(voucher.offer_value));
            holder.tvMinimum.setText("Min. " + MyApp.currencySymbol + MyApp.df.format(voucher.minimum_value));
            // A missing date shows as empty, so a voucher with only voucher_to reads " - "
            // followed by that date.
            holder.tvValidity.setText((voucher.voucher_from == null ? "" : voucher.voucher_from) + " - " + (voucher.voucher_to == null ? "" : voucher.voucher_to));
            holder.itemView.setOnClickListener(v -> {
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, voucher);
            });
            holder.ivDelete.setOnClickListener(v -> {
                if (deleteClickListener != null)
                    deleteClickListener.onItemClick(position, voucher);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    /**
     * The row's views are looked up once, when the holder is made, so each bind only sets their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVoucherCode, tvOffer, tvMinimum, tvValidity;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVoucherCode = itemView.findViewById(R.id.tvVoucherCode);
            tvOffer = itemView.findViewById(R.id.tvOffer);
            tvMinimum = itemView.findViewById(R.id.tvMinimum);
            tvValidity = itemView.findViewById(R.id.tvValidity);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
