/*
 * Lists parked incoming calls, one row per CallLogs entry, showing the caller number, a 1-based
 * index and, when a customer is attached, the customer's name, street and distance. The accept and
 * cancel buttons write "accepted" or "rejected" into the entry's status and pass the entry and its
 * position to a single click listener. The listener must therefore read status to tell the two
 * actions apart. The callLogs list is public and held by reference, so code outside can change it
 * and then has to notify the adapter.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.CallLogs;

import java.util.ArrayList;

public class ParkCallAdapter extends RecyclerView.Adapter<ParkCallAdapter.ViewHolder> {

    /** Variables */
    public ArrayList<CallLogs> callLogs;
    /**
     * Shared by accept and cancel; when it is null the status is still set but nothing is
     * reported.
     */
    private final RecyclerviewItemClickListener recyclerviewItemClickListener;


    public ParkCallAdapter(ArrayList<CallLogs> callLogs, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.callLogs = callLogs;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_park_call, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            CallLogs callLog = callLogs.get(position);
            holder.tvNumber.setText(callLog.number);
            // The index shown is position + 1, so the first parked call reads "1".
            holder.tvid.setText(String.valueOf(position + 1));
            holder.tvAccept.setOnClickListener(v -> {
                // The status is written before the listener runs, so the listener sees which
                // button was pressed.
                callLog.status = "accepted";
                if (recyclerviewItemClickListener != null) {
                    recyclerviewItemClickListener.onItemClick(position, callLog);
                }
            });
            holder.tvCancel.setOnClickListener(v -> {
                callLog.status = "rejected";
                if (recyclerviewItemClickListener != null) {
                    recyclerviewItemClickListener.onItemClick(position, callLog);
                }
            });
            // Without a customer, all three customer fields are set to "-", so a recycled row does
            // not keep a previous caller's details.
            if (callLog.customer != null) {
                holder.tvAddress.setText(callLog.customer.street);
                // The distance is followed by " miles", e.g. a distance of 3 shows "3 miles".
                holder.tvDistance.setText(callLog.customer.distance + " miles");
                holder.tvName.setText(callLog.customer.name);
            } else {
                holder.tvDistance.setText("-");
                holder.tvName.setText("-");
                holder.tvAddress.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // callLogs is read with no null check, so it must be non-null once the adapter is
        // attached.
        return callLogs.size();
    }


    /** Inner class */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvid, tvNumber, tvCancel, tvAccept, tvName, tvDistance, tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvid = itemView.findViewById(R.id.tvid);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvCancel = itemView.findViewById(R.id.tvCancel);
            tvAccept = itemView.findViewById(R.id.tvAccept);
            tvName = itemView.findViewById(R.id.tvName);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }

}
