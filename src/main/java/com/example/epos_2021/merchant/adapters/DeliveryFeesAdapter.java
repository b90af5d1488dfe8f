/*
 * Shows delivery fee bands as swipeable rows, each with a fee and a distance in miles. Taps on the
 * miles card or the fee card go to the caller's listeners with the row position and the
 * DeliveryFee, so the caller does the editing. The delete action removes the entry from the
 * caller's list directly and rebinds all rows. Empty values are shown as zero.
 */
package com.example.epos_2021.merchant.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.merchant.models.DeliveryFee;
import com.example.epos_2021.online.interfaces.RecyclerViewItemClickListener;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class DeliveryFeesAdapter extends RecyclerView.Adapter<DeliveryFeesAdapter.DeliveryFeeViewHolder> {

    private ArrayList<DeliveryFee> deliveryFees;
    private RecyclerViewItemClickListener milesClickListener, feesClickListener;

    /**
     * The list is kept by reference, so deletes made here also change the caller's list; no
     * listener is told about a delete.
     */
    public DeliveryFeesAdapter(ArrayList<DeliveryFee> deliveryFees, RecyclerViewItemClickListener milesClickListener, RecyclerViewItemClickListener feesClickListener) {
        this.deliveryFees = deliveryFees;
        this.milesClickListener = milesClickListener;
        this.feesClickListener = feesClickListener;
    }

    @NonNull
    @Override
    public DeliveryFeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeliveryFeeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_fees, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryFeeViewHolder holder, int position) {
        try {
            DeliveryFee deliveryFee = deliveryFees.get(position);
            // An empty charge shows the currency symbol followed by "0.00" instead of a formatted
            // value.
            if (!Validators.isNullOrEmpty(deliveryFee.delivery_charge))
                holder.tvDeliveryFee.setText(MyApp.getInstance().currencySymbol + MyApp.df.format(deliveryFee.getDelivery_charge()));
            else
                holder.tvDeliveryFee.setText(MyApp.getInstance().currencySymbol +"0.00") ;
            // An empty distance is shown as "0 miles".
            String miles = (!Validators.isNullOrEmpty(deliveryFee.delivery_miles)) ? deliveryFee.delivery_miles : "0";
            holder.tvMiles.setText(miles + " miles");

            // Position and entry are captured at bind time; the full rebind after a delete
            // refreshes them for the rows that remain.
            holder.cvDeliveryMiles.setOnClickListener(view -> {
                if (milesClickListener != null)
                    milesClickListener.onItemClick(position,deliveryFee);
            });

            holder.cvDeliveryFee.setOnClickListener(view -> {
                if (feesClickListener != null)
                    feesClickListener.onItemClick(position, deliveryFee);
            });

            holder.llDelete.setOnClickListener(view -> {
                // Removes the entry at the bind-time position, then rebinds every row so later
                // rows get their new positions; the swipe panel is closed so the reused row does
                // not stay open.
                deliveryFees.remove(position);
                notifyDataSetChanged();
                holder.swipeRevealLayout.close(true);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return deliveryFees.size();
    }


    /**
     * Static, so it holds no reference to the adapter; it looks up the row views once so that each
     * bind reuses them.
     */
    protected static class DeliveryFeeViewHolder extends RecyclerView.ViewHolder {
        TextView tvEditDeliveryFee, tvDeliveryFee, tvDeliveryFeeNumber, tvMiles;
        MaterialCardView cvDeliveryFee, cvDeliveryMiles;
        SwipeRevealLayout swipeRevealLayout;
        LinearLayout llDelete;

        public DeliveryFeeViewHolder(View itemView) {
            super(itemView);
            llDelete = itemView.findViewById(R.id.llDelete);
            swipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout);
            tvDeliveryFeeNumber = itemView.findViewById(R.id.tvDeliveryFeeNumber);
            tvDeliveryFee = itemView.findViewById(R.id.tvDeliveryFee);
            tvEditDeliveryFee = itemView.findViewById(R.id.tvEditDeliveryFee);
            tvMiles = itemView.findViewById(R.id.tvDeliveryMiles);
            cvDeliveryFee = itemView.findViewById(R.id.cvDeliveryFee);
            cvDeliveryMiles = itemView.findViewById(R.id.cvDeliveryMiles);
        }
    }
}
