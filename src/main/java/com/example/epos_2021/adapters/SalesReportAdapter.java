/*
 * Binds SalesReport rows into item_sales_report and forwards taps anywhere on a row to the
 * listener. Items arrive in a list of Object and are cast one row at a time as they bind.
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
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.SalesReport;

import java.util.ArrayList;

/**
 * Sales report rows: the category name (or the product name when there is none), the count and
 * the total, as the report gives them.
 */
public class SalesReportAdapter extends RecyclerView.Adapter<SalesReportAdapter.ViewHolder> {
    /**
     * Every element must be a SalesReport, or the cast in onBindViewHolder fails for that row.
     */
    private ArrayList<Object> reports;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;

    public SalesReportAdapter(ArrayList<Object> reports, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.reports = reports;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final SalesReport report = (SalesReport) reports.get(position);
            // A null or empty category_name falls back to product_name, so a category report shows
            // the category and a product report shows the product.
            holder.tvName.setText(!Validators.isNullOrEmpty(report.category_name) ? report.category_name : report.product_name);
            holder.tvCount.setText(report.count);
            // total is appended to the currency symbol as it is, without MyApp.df, so its decimals
            // are whatever the report holds.
            holder.tvTotal.setText(MyApp.currencySymbol + report.total);
            holder.itemView.setOnClickListener(v -> {
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, report);
            });
        } catch (Exception e) {
            // A ClassCastException from a non-SalesReport element also lands here and is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCount, tvTotal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvTotal = itemView.findViewById(R.id.tvTotal);
        }
    }
}
