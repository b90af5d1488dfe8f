/*
 * Renders one scrolling list that mixes order rows with section header rows for online orders.
 * getItemViewType returns the layout resource to inflate, and onCreateViewHolder reuses that same
 * id to choose the holder, so the two must stay in step. For each order, onBindViewHolder first
 * derives three facts: whether it is dine in (no order_type), whether it is a pre-order, and
 * whether it is delayed. From these and the status it picks the action label, card colours, text
 * colours and visible badges. Taps on the card, action chip, view link, print icon and RTC label
 * are forwarded to the listeners given at construction, together with the position and the order.
 */
package com.example.epos_2021.online.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.online.interfaces.RecyclerItemViewClickListener;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderStatusIndicatorHeader;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Date;

public class OnlineOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are expected to be OrderDetail or OrderStatusIndicatorHeader; anything that is not
     * an OrderDetail is bound as a header and cast to OrderStatusIndicatorHeader.
     */
    private ArrayList<Object> ordersList;
    private Activity activity;
    /**
     * Any of these may be null; each click handler checks before calling, so a missing listener
     * makes that tap do nothing.
     */
    private RecyclerItemViewClickListener itemViewClickListener, viewClickListener, printClickListener,rtcClicked;

    public OnlineOrdersAdapter(FragmentActivity activity, ArrayList<Object> ordersList, RecyclerItemViewClickListener itemViewClickListener, RecyclerItemViewClickListener viewClickListener, RecyclerItemViewClickListener printClickListener, RecyclerItemViewClickListener rtcClicked) {
        this.ordersList = ordersList;
        this.activity = activity;
        this.itemViewClickListener = itemViewClickListener;
        this.viewClickListener = viewClickListener;
        this.printClickListener = printClickListener;
        this.rtcClicked = rtcClicked;
    }

    /**
     * Only the action chip listener is set, so view, print, card and RTC taps do nothing for
     * adapters built this way.
     */
    public OnlineOrdersAdapter(FragmentActivity activity, ArrayList<Object> ordersList, RecyclerItemViewClickListener itemViewClickListener) {
        this.ordersList = ordersList;
        this.activity = activity;
        this.itemViewClickListener = itemViewClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type so that onCreateViewHolder can inflate it
        // directly.
        if(ordersList.get(position) instanceof OrderDetail)
            return R.layout.item_online_order_list;

        return R.layout.item_online_orders_status_indicator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if(viewType == R.layout.item_online_order_list)
            return new OrderViewHolder(itemView);

        return new OrderStatusHeaderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only a missing resource is caught; it abandons the rest of this row's binding.
        try {
            if(getItemViewType(position) == R.layout.item_online_orders_status_indicator){
                OrderStatusHeaderViewHolder statusHolder = (OrderStatusHeaderViewHolder) holder;
                OrderStatusIndicatorHeader statusIndicatorHeader = (OrderStatusIndicatorHeader) ordersList.get(position);

                statusHolder.tvTitle.setText(statusIndicatorHeader.title);
            }

            if(getItemViewType(position) == R.layout.item_online_order_list) {
                OrderViewHolder viewHolder = (OrderViewHolder) holder;
                OrderDetail orderDetail = (OrderDetail) ordersList.get(position);
                boolean dineIn = Validators.isNullOrEmpty(orderDetail.order_type);
                boolean isPreOrder = false, isDelayed = false;
                // Pre-order state is checked only for typed orders, so dine-in rows never get the
                // pre-order colour or badge.
                if(!dineIn)
                    isPreOrder = CommonFunctions.isPreOrder(orderDetail.delivery_date, orderDetail.status);
                // These defaults stand for any status not matched below, so an unknown status
                // shows "Tap to view" with an enabled green action.
                String paymentStatus = "Unpaid", status = "Tap to view";

                // Payment reads "Paid" only when payment_status is "p" in either case; any other
                // value reads "Unpaid" and is coloured with the reject colour further down.
                if (orderDetail.payment_status.equalsIgnoreCase("p"))
                    paymentStatus = "Paid";

                if (orderDetail.status.equalsIgnoreCase("pending")) {
                    status = "Tap to view";
                } else if (orderDetail.status.equalsIgnoreCase("delivered")) {
                    // Typed orders other than delivery, such as pickup or collection, read
                    // "Collected".
                    status = dineIn ? "Served" : (orderDetail.order_type.equalsIgnoreCase("delivery") ? "Delivered" : "Collected");
                }
                else if (orderDetail.status.equalsIgnoreCase("accepted") || orderDetail.status.equalsIgnoreCase("waiting") || orderDetail.status.equalsIgnoreCase("driver accepted")) {
                    if (dineIn) {
                        status = "Mark as served";
                    }else {
                        status = orderDetail.order_type.equalsIgnoreCase("delivery") ? "Mark as delivered" : "Mark as collected";

                        // Order is delayed once its preparation time has passed
                        Date prepDate = CommonFunctions.convertStringDateToDate(orderDetail.preparation, "hh:mm a");
                        // Both sides go through the same "hh:mm a" format, so only the time of day
                        // is compared. For example, a preparation time of 10:15 AM against a
                        // current 10:30 AM marks the order delayed, whatever its date.
                        Date currentDate = CommonFunctions.convertStringDateToDate(CommonFunctions.getCurrentTimeFormatted("hh:mm a"), "hh:mm a");
                        if(prepDate.getTime() < currentDate.getTime()){
                            isDelayed = true;
                        }
                    }
                }else if (orderDetail.status.equalsIgnoreCase("failed")) {
                    status = "Rejected";
                }

                // Pending rows are coloured by order kind with white text; a pre-order takes the
                // orange colour whatever its type.
                if (orderDetail.status.equalsIgnoreCase("pending")) {
                    if (isPreOrder) {
                        viewHolder.llMainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.orders_card_bg_orange));
                    } else {
                        if (dineIn) {
                            viewHolder.llMainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.orders_card_bg_amber));
                        }else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                            viewHolder.llMainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.orders_card_bg_green));
                        }else if (orderDetail.order_type.equalsIgnoreCase("pickup") || orderDetail.order_type.equalsIgnoreCase("collection")) {
                            viewHolder.llMainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.orders_card_bg_indigo));
                        }
                    }

                    viewHolder.tvStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.white));
                    viewHolder.tvCustomerName.setTextColor(activity.getResources().getColor(R.color.white));
                    // INVISIBLE hides the view link while keeping its space in the layout.
                    viewHolder.tvView.setVisibility(View.INVISIBLE);
                    viewHolder.ivPrint.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
                } else {
                    // isDelayed can only be true here, because it is set just for accepted,
                    // waiting or driver accepted typed orders.
                    if (isDelayed) {
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.llMainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.orders_card_bg_delay));
                        viewHolder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.white));
                        viewHolder.tvCustomerName.setTextColor(activity.getResources().getColor(R.color.white));
                        viewHolder.tvView.setTextColor(activity.getResources().getColor(R.color.white));
                        viewHolder.ivPrint.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
                    } else {
                        viewHolder.llMainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.orders_card_bg_grey));
                        viewHolder.tvStatus.setVisibility(View.GONE);
                        viewHolder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.light_black));
                        viewHolder.tvCustomerName.setTextColor(activity.getResources().getColor(R.color.light_black));
                        viewHolder.tvView.setTextColor(activity.getResources().getColor(R.color.light_black));
                        viewHolder.ivPrint.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
                    }

                    // setPaintFlags replaces all of the text's paint flags with underline alone.
                    viewHolder.tvView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewHolder.tvView.setVisibility(View.VISIBLE);
                }

                if(orderDetail.status.equalsIgnoreCase("pending")){
                    // Pending orders cannot be printed from the list, so the icon is hidden but
                    // keeps its space.
                    viewHolder.ivPrint.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.ivPrint.setVisibility(View.VISIBLE);
                }

                // The action chip is disabled for delivered and failed orders, with green or
                // orange text for those final states; every other status leaves it tappable.
                if (orderDetail.status.equalsIgnoreCase("delivered")) {
                    viewHolder.cvAction.setEnabled(false);
                    viewHolder.tvAction.setTextColor(activity.getResources().getColor(R.color.chip_green_color));
                }else if (orderDetail.status.equalsIgnoreCase("failed")) {
                    viewHolder.cvAction.setEnabled(false);
                    viewHolder.tvAction.setTextColor(activity.getResources().getColor(R.color.chip_orange_color));
                }else if (orderDetail.status.equalsIgnoreCase("accepted")) {
                    viewHolder.cvAction.setEnabled(true);
                    viewHolder.tvAction.setTextColor(activity.getResources().getColor(R.color.chip_green_color));
                } else {
                    viewHolder.cvAction.setEnabled(true);
                    viewHolder.tvAction.setTextColor(activity.getResources().getColor(R.color.chip_green_color));
                }

                viewHolder.tvCustomerName.setText(orderDetail.customer_name);

                if(dineIn) {
                    viewHolder.tvOrderStatus.setText("Dine in");
                    viewHolder.tvPreOrder.setVisibility(View.GONE);
                }else{
                    // The first letter is capitalised before the pickup check. For example,
                    // "pickup" becomes "Pickup", which matches, so "Collection" is shown, while
                    // "delivery" becomes "Delivery".
                    String orderType = (orderDetail.order_type.substring(0, 1).toUpperCase() + orderDetail.order_type.substring(1)).equalsIgnoreCase("pickup") ?
                            "Collection" : (orderDetail.order_type.substring(0, 1).toUpperCase() + orderDetail.order_type.substring(1));
                    // When an order is both a pre-order and delayed, the badge shows the pre-order
                    // date instead of "Delayed".
                    if (isPreOrder) {
                        viewHolder.tvPreOrder.setVisibility(View.VISIBLE);
                        // delivery_date is reformatted from yyyy-MM-dd to dd/MM/yyyy for the
                        // badge.
                        viewHolder.tvPreOrder.setText("Pre-order: " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd/MM/yyyy"));
                        viewHolder.tvOrderStatus.setText(orderType);
                        viewHolder.tvCustomerName.setText(orderDetail.customer_name);
                    } else if(isDelayed) {
                        viewHolder.tvPreOrder.setVisibility(View.VISIBLE);
                        viewHolder.tvPreOrder.setText("Delayed");
                        viewHolder.tvOrderStatus.setText(orderType);
                        viewHolder.tvCustomerName.setText(orderDetail.customer_name);
                    } else {
                        viewHolder.tvPreOrder.setVisibility(View.GONE);
                        viewHolder.tvOrderStatus.setText(orderType);
                    }
                }
                viewHolder.tvStatus.setText(paymentStatus);
                if (paymentStatus.equalsIgnoreCase("Paid")) {
                    viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.chip_green_color));
                } else {
                    viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.reject_color));
                }
                Log.e("status",""+orderDetail.payment_status);
                Log.e("status",""+orderDetail.status);
                viewHolder.tvAction.setText(status);
                // Listeners are set again on every bind because holders are recycled; each lambda
                // captures the position and order of this bind.
                viewHolder.cvAction.setOnClickListener(view -> {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemClick(view, position, orderDetail);
                    }
                });

                viewHolder.tvView.setOnClickListener(view -> {
                    if (viewClickListener != null)
                        viewClickListener.onItemClick(view, position, orderDetail);
                });

                viewHolder.ivPrint.setOnClickListener(view -> {
                    if (printClickListener != null)
                        printClickListener.onItemClick(view, position, orderDetail);
                });

                viewHolder.tvRtc.setOnClickListener(view -> {
                    if (rtcClicked != null)
                        rtcClicked.onItemClick(view, position, orderDetail);
                });

                // A tap anywhere on the card sends the same event as the view link.
                viewHolder.cvOrder.setOnClickListener(view -> {
                    if (viewClickListener != null)
                        viewClickListener.onItemClick(view, position, orderDetail);
                });
            }
        } catch (Resources.NotFoundException resourceNotFoundException) {
            resourceNotFoundException.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    /**
     * Looks up the row's views once per holder; tvCustomerName holds the R.id.tvName view.
     */
    protected static class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderStatus, tvCustomerName, tvView, tvAction, tvPreOrder, tvStatus, tvRtc;
        private AppCompatImageView ivPrint;
        private MaterialCardView cvOrder,cvAction;
        private LinearLayout llMainView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            cvOrder = itemView.findViewById(R.id.cvOrder);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvCustomerName = itemView.findViewById(R.id.tvName);
            ivPrint = itemView.findViewById(R.id.ivPrint);
            tvView = itemView.findViewById(R.id.tvView);
            tvAction = itemView.findViewById(R.id.tvAction);
            tvPreOrder = itemView.findViewById(R.id.tvPreOrder);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            llMainView = itemView.findViewById(R.id.llMainView);
            cvAction = itemView.findViewById(R.id.cvAction);
            tvRtc = itemView.findViewById(R.id.tvRtc);
        }
    }

    /**
     * Holds only the title view of a section header row.
     */
    protected static class OrderStatusHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public OrderStatusHeaderViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
