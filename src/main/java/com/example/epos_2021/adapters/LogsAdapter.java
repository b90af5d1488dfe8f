/*
 * Lists plain strings, one per item_log row, and hands the tapped string and its position to the
 * listener. The list is kept by reference rather than copied into a new list, so the owner adds
 * lines to it and then refreshes the adapter to show them.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;

import java.util.ArrayList;

/**
 * Debug log lines, one per row; a tap passes the line to the listener.
 */
public class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.Holder> {

    private ArrayList<String> logs;
    private RecyclerviewItemClickListener itemClickListener;

    public LogsAdapter(ArrayList<String> logs, RecyclerviewItemClickListener itemClickListener) {
        this.logs = logs;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // There is no try block here, unlike the other adapters, so an exception while binding
        // goes up to RecyclerView.
        String log = logs.get(position);
        holder.tvLog.setText(log);
        // With a null listener, taps are ignored.
        holder.tvLog.setOnClickListener(view -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position, log);
        });
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvLog;

        public Holder(View itemView) {
            super(itemView);
            tvLog = itemView.findViewById(R.id.tvLog);
        }
    }
}
