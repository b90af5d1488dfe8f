package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Order;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Active order cards: order number, type, table or customer, status and total.
 */
public class ActiveOrdersAdapter extends RecyclerView.Adapter<ActiveOrdersAdapter.Holder> {

    private ArrayList<Order> orders;
    private RecyclerviewItemClickListener itemClickListener;

    public ActiveOrdersAdapter(ArrayList<Order> orders, RecyclerviewItemClickListener itemClickListener) {
        this.orders = orders;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_order, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final Order order = orders.get(position);
        holder.tvOrderNumber.setText("#" + order._id);
        holder.tvOrderType.setText(order.order_type);
        holder.tvCustomer.setText(order.table_number != null ? "Table " + order.table_number : order.customer_name);
        holder.tvStatus.setText(order.order_status);
        holder.tvTotal.setText(String.format(Locale.getDefault(), "%.2f", order.total));
        holder.cvOrder.setOnClickListener(view -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position, order);
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber, tvOrderType, tvCustomer, tvStatus, tvTotal;
        MaterialCardView cvOrder;

        public Holder(View itemView) {
            super(itemView);
            cvOrder = itemView.findViewById(R.id.cvOrder);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvOrderType = itemView.findViewById(R.id.tvOrderType);
            tvCustomer = itemView.findViewById(R.id.tvCustomer);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvTotal = itemView.findViewById(R.id.tvTotal);
        }
    }
}
