/*
 * Lists recent orders as rows showing the customer name, order number, payment method and
 * formatted grand total, and passes the position and OrderHistory of a tapped row to the listener.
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
import com.example.epos_2021.models.OrderHistory;

import java.util.ArrayList;

public class RecentOrdersAdapter extends RecyclerView.Adapter<RecentOrdersAdapter.RestaurantViewHolder> {

    private ArrayList<OrderHistory> recentOrders;

    private com.example.epos_2021.interfaces.RecyclerviewItemClickListener recyclerViewItemClickListener;

    public RecentOrdersAdapter(ArrayList<OrderHistory> recentOrders,
                               com.example.epos_2021.interfaces.RecyclerviewItemClickListener recyclerViewItemClickListener) {
        this.recentOrders = recentOrders;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RestaurantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_orders_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantViewHolder holder, int position) {
        try {
            final OrderHistory orderHistory = recentOrders.get(position);

            holder.tvRestaurant.setText(orderHistory.customer_name);
            // The order id is shown after an "Order #" prefix.
            holder.tvOrderId.setText("Order #" + orderHistory.id);

            // The payment label is set only when payment_method has text.
            if (!Validators.isNullOrEmpty(orderHistory.payment_method)) {
                // Matching ignores case: "stripe" shows as card, "credit" and "wallet" share one
                // label, and any other value shows as cash on delivery.
                if (orderHistory.payment_method.equalsIgnoreCase("stripe")) {
                    holder.tvPaymentMode.setText("Credit/Debit Card");
                } else if (orderHistory.payment_method.equalsIgnoreCase("paypal")) {
                    holder.tvPaymentMode.setText("PayPal");
                } else if ((orderHistory.payment_method.equalsIgnoreCase("credit") || orderHistory.payment_method.equalsIgnoreCase("wallet"))) {
                    holder.tvPaymentMode.setText("Lunchbell credit");
                } else {
                    holder.tvPaymentMode.setText("Cash on delivery");
                }
            }

            // The grand total is formatted with MyApp.df and put after the currency symbol.
            holder.tvOrderTotal.setText("Total: " + MyApp.currencySymbol + MyApp.df.format(orderHistory.order_grand_total));

            // The listener may be null, in which case taps do nothing.
            holder.itemView.setOnClickListener(view -> {
                if (recyclerViewItemClickListener != null) {
                    recyclerViewItemClickListener.onItemClick(position, orderHistory);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return recentOrders.size();
    }

    /**
     * Holds the order row's labels; tvOrderDate is looked up here but not set by onBindViewHolder.
     */
    protected static class RestaurantViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderId, tvOrderTotal, tvOrderDate, tvRestaurant,tvPaymentMode;

        public RestaurantViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderNumber);
            tvOrderTotal = itemView.findViewById(R.id.tvOrderTotal);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
            tvRestaurant = itemView.findViewById(R.id.tvRestaurant);
            tvPaymentMode = itemView.findViewById(R.id.tvPaymentType);

        }
    }
}
