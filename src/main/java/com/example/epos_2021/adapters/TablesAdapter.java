/*
 * Shows restaurant tables in a RecyclerView using one of two row layouts, chosen for the whole
 * list by fromTheme2, and keeps each row's elapsed-order timer ticking. Binding a row colours it
 * from its table status, picks the action (cancel, serve, pay or complete) that matches that
 * status, and wires clicks to the listeners given to the constructor. Every bound holder is
 * recorded in lstHolders or lstHomeHolders. A java.util.Timer fires once a second and posts
 * updateTime to the handler, which refreshes the timer text of every recorded holder. The timer is
 * started by the constructor and on attach, and stopped when the RecyclerView leaves the window or
 * drops the adapter.
 */
package com.example.epos_2021.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListenerWithTag;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.models.TableStatus;
import com.example.epos_2021.utils.Constants;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TablesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Table> tables;
    private boolean fromTheme2;

    private RecyclerviewItemClickListener actionClick;
    private RecyclerviewItemClickListener itemClickListener;
    private RecyclerviewItemClickListenerWithTag homeActionClickListener;

    /**
     * Created with no Looper argument, so posted ticks run on the Looper of the thread that builds
     * the adapter; they touch views, so that must be the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Non-null exactly while a timer is scheduled; startUpdateTimer and stopUpdateTimer use that
     * to avoid running two timers at once.
     */
    private Timer tmr;

    /**
     * Ties ticking to the RecyclerView's window attachment: leaving the window cancels the timer
     * and coming back starts a new one. onAttachedToRecyclerView registers it and
     * onDetachedFromRecyclerView removes it.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startUpdateTimer();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopUpdateTimer();
        }
    };

    /**
     * Looked up once, by display name, when the adapter is built. The list layout checks all five
     * for null before comparing statuses; the home layout compares against them directly.
     */
    MyApp myApp = MyApp.getInstance();
    TableStatus vacantStatus = myApp.findStatus("Vacant");
    TableStatus takingOrderStatus = myApp.findStatus("Taking Order");
    TableStatus orderTakenStatus = myApp.findStatus("Order Taken");
    TableStatus servedStatus = myApp.findStatus("Served");
    TableStatus servedPaidStatus = myApp.findStatus("Served and paid");

    /**
     * Holders are appended on every bind and are not removed in this class. updateTime refreshes
     * each one from whatever table that holder was bound to last.
     */
    private List<ViewHolder> lstHolders;
    private List<HomeViewHolder> lstHomeHolders;

    /**
     * The actionClick argument is stored as homeActionClickListener; both layouts send action
     * clicks to it.
     */
    public TablesAdapter(ArrayList<Table> tables,
                         boolean fromTheme2,
                         RecyclerviewItemClickListener itemClickListener,
                         RecyclerviewItemClickListenerWithTag actionClick) {
        this.tables = tables;
        this.itemClickListener = itemClickListener;
        this.homeActionClickListener = actionClick;
        this.fromTheme2 = fromTheme2;

        lstHolders = new ArrayList<>();
        lstHomeHolders = new ArrayList<>();
        // Starting here makes ticks run even before the adapter is attached; the null check in
        // startUpdateTimer stops later calls from adding a second timer.
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // The constructor, onAttachedToRecyclerView and the attach listener all call this, so
        // repeat calls must do nothing.
        if (tmr != null) {
            return;
        }
        tmr = new Timer();
        // First tick after 1000 ms, then every 1000 ms. TimerTask.run executes on the Timer's own
        // background thread, so it only posts updateTime to the handler instead of touching views.
        tmr.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(updateTime);
                    }
                }, 1000, 1000);
    }

    private void stopUpdateTimer() {
        if (tmr != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start creates a new Timer.
            tmr.cancel();
            tmr = null;
        }
        // Drops a tick that was already posted but has not run, so no refresh happens after
        // stopping.
        handler.removeCallbacks(updateTime);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        startUpdateTimer();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns the layout resource id, so viewType is inflated directly; any
        // value other than item_table gets a HomeViewHolder.
        if (viewType == R.layout.item_table) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new HomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            if (getItemViewType(position) == R.layout.item_table) {
                final ViewHolder holder = (ViewHolder) viewHolder;
                final Table table = tables.get(position);

                // Locks the same list object that updateTime locks while iterating it.
                synchronized (lstHolders) {
                    lstHolders.add(holder);
                }

                // Must run before the status checks below: setData copies table_status.status into
                // table.status, which those checks read.
                holder.setData(table);

                String action = "";

                // If the table has no status, or any of the five statuses was not found, the else
                // branch hides the total, timer and action button.
                if (table.status != null && vacantStatus != null && takingOrderStatus != null && orderTakenStatus != null && servedStatus != null && servedPaidStatus != null) {
                    // A status that matches none of the five leaves action empty and keeps the
                    // hidden action button and total that setData set.
                    if (table.status.equalsIgnoreCase(vacantStatus.status)) {
                        holder.tvTotal.setVisibility(View.INVISIBLE);
                        holder.tvTimeDiff.setVisibility(View.INVISIBLE);
                        holder.cvAction.setVisibility(View.INVISIBLE);
                    } else if (table.status.equalsIgnoreCase(takingOrderStatus.status)) {
                        action = "cancel_order";
                        holder.tvAction.setText("Cancel Order");
                        holder.cvAction.setVisibility(View.VISIBLE);
                    } else if (table.status.equalsIgnoreCase(orderTakenStatus.status)) {
                        action = "serve_order";
                        holder.tvAction.setText("Serve Order");
                        holder.cvAction.setVisibility(View.VISIBLE);
                    } else if (table.status.equalsIgnoreCase(servedStatus.status)) {
                        action = "pay_order";
                        holder.tvAction.setText("Pay order");
                        holder.cvAction.setVisibility(View.VISIBLE);
                    } else if (table.status.equalsIgnoreCase(servedPaidStatus.status)) {
                        action = "complete_order";
                        holder.tvAction.setText("Mark as Vacant");
                        holder.cvAction.setVisibility(View.VISIBLE);
                    }
                    // The comparison ignores case, so lowercasing vacantStatus.status does not
                    // change the result; every non-vacant status reaches the total check.
                    if (!table.status.equalsIgnoreCase(vacantStatus.status.toLowerCase())) {
                        // The total appears only for a positive amount; for example 12.5 shows as
                        // "Total: " followed by MyApp.currencySymbol and MyApp.df.format(12.5).
                        if (table.last_order_total > 0) {
                            holder.tvTotal.setVisibility(View.VISIBLE);
                            holder.tvTotal.setText("Total: " + MyApp.currencySymbol + MyApp.df.format(table.last_order_total));
                        } else {
                            holder.tvTotal.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.tvTotal.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.tvTotal.setVisibility(View.INVISIBLE);
                    holder.tvTimeDiff.setVisibility(View.INVISIBLE);
                    holder.cvAction.setVisibility(View.INVISIBLE);
                }
                // Lambdas need an effectively final copy; the action is fixed at bind time, so a
                // status change shows up only after the row is bound again.
                String finalAction = action;
                // position and table are the values at bind time, not looked up again when the
                // click happens.
                holder.cvTable.setOnClickListener(v -> {
                    v.setEnabled(false);//to avoid multiple click
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, table);
                    }
                    new Handler().postDelayed(() ->
                            v.setEnabled(true), 1500);//reset
                });
                holder.tvAction.setOnClickListener(v -> {
                    if (homeActionClickListener != null) {
                        // Reports the string chosen above: cancel_order, serve_order, pay_order,
                        // complete_order, or an empty string when the status matched none of them.
                        homeActionClickListener.onItemClick(position, finalAction, table);
                    }
                });
            } else if (getItemViewType(position) == R.layout.item_home_tables) {
                final HomeViewHolder holder = (HomeViewHolder) viewHolder;
                final Table table = tables.get(position);

                synchronized (lstHomeHolders) {
                    lstHomeHolders.add(holder);
                }

                holder.setData(table);
                holder.cvTable.setOnClickListener(v -> {
                    v.setEnabled(false);//to avoid multiple click
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, table);
                    }
                    new Handler().postDelayed(() ->
                            v.setEnabled(true), 1500);//reset
                });

                String action = "";
                // Unlike the list branch, the five statuses are not checked for null here. If one
                // is null, the NullPointerException is caught below and the remaining click wiring
                // is skipped.
                if (table.status != null) {
                    // setData does not reset ivAction, so a status that matches none of the five
                    // keeps the icon and visibility from this holder's previous binding.
                    if (table.status.equalsIgnoreCase(vacantStatus.status)) {
                        holder.ivAction.setVisibility(View.GONE);
                    } else if (table.status.equalsIgnoreCase(takingOrderStatus.status)) {
                        action = "cancel_order";
                        holder.ivAction.setImageResource(R.drawable.ic_baseline_close_24);
                        holder.ivAction.setVisibility(View.VISIBLE);
                    } else if (table.status.equalsIgnoreCase(orderTakenStatus.status)) {
                        action = "serve_order";
                        holder.ivAction.setImageResource(R.drawable.icon_serving);
                        holder.ivAction.setVisibility(View.VISIBLE);
                    } else if (table.status.equalsIgnoreCase(servedStatus.status)) {
                        action = "pay_order";
                        holder.ivAction.setImageResource(R.drawable.icon_pound_sign);
                        holder.ivAction.setVisibility(View.VISIBLE);
                    } else if (table.status.equalsIgnoreCase(servedPaidStatus.status)) {
                        action = "complete_order";
                        holder.ivAction.setImageResource(R.drawable.ic_baseline_black_done_24);
                        holder.ivAction.setVisibility(View.VISIBLE);
                    }
                }
                String finalAction1 = action;
                holder.ivAction.setOnClickListener(v -> {
                    if (homeActionClickListener != null) {
                        homeActionClickListener.onItemClick(position, finalAction1, table);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one adapter instance never mixes the two layouts.
        if (fromTheme2) {
            return R.layout.item_home_tables;
        }
        return R.layout.item_table;
    }

    @Override
    public int getItemCount() {
        return tables.size();
    }


    /**
     * Formats the gap between the two dates as HH:MM:SS, and returns an empty string when created
     * is null. Hours do not wrap at 24. Example: a gap of 3,725,000 ms gives 5 seconds (3725 %
     * 60), 2 minutes (62 % 60) and 1 hour, so "01:02:05".
     */
    private static String calculatedTime(Date created, Date current) {
        if (created == null) {
            return "";
        }
        long diff = current.getTime() - created.getTime();
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000);
        int diffInDays = (int) diff / (1000 * 60 * 60 * 24);
        // Values below 10 get a leading "0" so that each field has two digits.
        return String.valueOf(new StringBuilder().append(diffHours > 9 ? diffHours : "0" + diffHours).append(":").append(diffMinutes > 9 ? diffMinutes : "0" + diffMinutes).append(":").append(diffSeconds > 9 ? diffSeconds : "0" + diffSeconds));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTotal;
        LinearLayout llTable;
        TextView tvTableStatus;
        MaterialCardView cvTable;
        TextView tvTable;
        TextView tvAction;
        TextView tvTimeDiff;
        MaterialCardView cvAction;

        MyApp myApp = MyApp.getInstance();
        public TableStatus vacantStatus = myApp.findStatus("Vacant");
        public TableStatus takingOrderStatus = myApp.findStatus("Taking Order");
        public TableStatus orderTakenStatus = myApp.findStatus("Order Taken");
        public TableStatus servedStatus = myApp.findStatus("Served");
        public TableStatus servedPaidStatus = myApp.findStatus("Served and paid");

        Table table;

        public ViewHolder(View view) {
            super(view);
            tvTotal = view.findViewById(R.id.tvTotal);
            llTable = view.findViewById(R.id.llTable);
            tvTableStatus = view.findViewById(R.id.tvTableStatus);
            cvTable = view.findViewById(R.id.cvTables);
            tvTable = view.findViewById(R.id.tvTable);
            tvAction = view.findViewById(R.id.tvAction);
            tvTimeDiff = view.findViewById(R.id.tvTimer);
            cvAction = view.findViewById(R.id.cvAction);
        }

        /**
         * Holders are recycled, so visibilities are reset first and then set again from the new
         * table.
         */
        public void setData(Table table) {
            try {
                this.table = table;
                tvTable.setText(table.number);
                cvAction.setVisibility(View.INVISIBLE);
                tvTotal.setVisibility(View.INVISIBLE);
                tvTimeDiff.setVisibility(View.VISIBLE);
                if (this.table.table_status != null) {
                    // Copies the nested status into the table's flat fields. This changes the
                    // shared Table object, and onBindViewHolder relies on the copy.
                    this.table.table_status_id = this.table.table_status.id;
                    this.table.status = this.table.table_status.status;
                    tvTableStatus.setText(this.table.table_status.status);
                    // Color.parseColor throws IllegalArgumentException on a colour string it
                    // cannot read. The catch below then skips the rest, including the first timer
                    // update.
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{Color.parseColor(this.table.table_status.top_color),
                                    Color.parseColor(this.table.table_status.bottom_color)});
                    gd.setCornerRadius(4f);
                    llTable.setBackground(gd);

                    // Checks for the literal "vacant", ignoring case, instead of using the
                    // vacantStatus field.
                    if (this.table.status.toLowerCase().equalsIgnoreCase("vacant")) {
                        tvTimeDiff.setVisibility(View.INVISIBLE);
                    } else {
                        tvTimeDiff.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTimeDiff.setVisibility(View.INVISIBLE);
                }

                updateTimeRemaining(System.currentTimeMillis());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Writes "Ongoing - HH:MM:SS" measured from the last order's creation time to now. It
         * writes empty text when there is no positive last order id or no creation time.
         * Visibility is left to setData, so it is not changed on each tick.
         */
        public void updateTimeRemaining(long currentTime) {
            try {
                if (table._last_order_id > 0 && !Validators.isNullOrEmpty(table.last_order_created_at)) {
                    // The creation time is parsed with the Zulu PHP date-time pattern from
                    // Constants.
                    tvTimeDiff.setText("Ongoing - " + calculatedTime(CommonFunctions.convertToDate(table.last_order_created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU), new Date()));
                } else {
                    tvTimeDiff.setText("");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public static class HomeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTableStatus;
        private LinearLayout llTable;
        private MaterialCardView cvTable;
        private TextView tvTable;
        private TextView tvTimeDiff;
        private LinearLayout llTimeDiff;
        private RelativeLayout rlAction;
        private ImageView ivAction;

        Table table;

        public HomeViewHolder(View view) {
            super(view);
            tvTableStatus = view.findViewById(R.id.tvTableStatus);
            llTable = view.findViewById(R.id.llTable);
            cvTable = view.findViewById(R.id.cvTables);
            tvTable = view.findViewById(R.id.tvTable);
            tvTimeDiff = view.findViewById(R.id.tvTimeDiff);
            llTimeDiff = view.findViewById(R.id.llTimeDiff);

            rlAction = view.findViewById(R.id.rlAction);
            ivAction = view.findViewById(R.id.ivAction);
        }

        /**
         * Same binding steps as ViewHolder.setData, but shows or hides the llTimeDiff container
         * instead of the text view alone.
         */
        public void setData(Table table) {
            try {
                this.table = table;
                tvTable.setText(table.number);
                llTimeDiff.setVisibility(View.VISIBLE);
                tvTableStatus.setVisibility(View.VISIBLE);
                if (this.table.table_status != null) {
                    tvTableStatus.setText(this.table.table_status.status);
                    this.table.status = this.table.table_status.status;
                    this.table.table_status_id = this.table.table_status.id;
                    GradientDrawable gd =
                            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[]{
                                            Color.parseColor(this.table.table_status.top_color),
                                            Color.parseColor(this.table.table_status.bottom_color)});
                    gd.setCornerRadius(4f);
                    llTable.setBackground(gd);

                    // A vacant table hides the timer block, and a table without a status also
                    // hides it in the else branch.
                    if (this.table.status.toLowerCase().equalsIgnoreCase("vacant")) {
                        llTimeDiff.setVisibility(View.INVISIBLE);
                    } else {
                        llTimeDiff.setVisibility(View.VISIBLE);
                    }
                } else {
                    llTimeDiff.setVisibility(View.INVISIBLE);
                }
                updateTimeRemaining(System.currentTimeMillis());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Unlike the list holder, this checks the status on every tick and sets llTimeDiff
         * visibility itself. A table that turns vacant or loses its last order hides its timer on
         * the next second without being bound again.
         */
        public void updateTimeRemaining(long currentTime) {
            try {
                if (table.status != null && !table.status.equalsIgnoreCase("vacant") && table._last_order_id > 0 && !Validators.isNullOrEmpty(table.last_order_created_at)) {
                    llTimeDiff.setVisibility(View.VISIBLE);
                    // Shows only HH:MM:SS, without the "Ongoing - " prefix that the list layout
                    // uses.
                    tvTimeDiff.setText(calculatedTime(CommonFunctions.convertToDate(table.last_order_created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU), new Date()));
                } else {
                    tvTimeDiff.setText("");
                    llTimeDiff.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs on the handler's thread once per tick and refreshes both holder lists, since only one
     * of them gets entries for a given layout.
     */
    private Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            synchronized (lstHolders) {
                long currentTime = System.currentTimeMillis();
                for (ViewHolder holder : lstHolders) {
                    holder.updateTimeRemaining(currentTime);
                }
            }
            synchronized (lstHomeHolders) {
                long currentTime = System.currentTimeMillis();
                for (HomeViewHolder holder : lstHomeHolders) {
                    holder.updateTimeRemaining(currentTime);
                }
            }
        }
    };

    /**
     * Stops a tick that is already posted and cancels the timer.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener stops the window attach and detach events of a RecyclerView that
        // no longer uses this adapter from restarting the timer.
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        stopUpdateTimer();
        handler.removeCallbacks(updateTime);
    }
}
