/*
 * Shows local reservations and online reservations in one RecyclerView, picking a row layout by
 * each item's class. getItemViewType returns the layout resource id itself, onCreateViewHolder
 * inflates that id, and onBindViewHolder checks the id again to choose the model cast and fill the
 * shared ReservationViewHolder. Row buttons report back through the listener with the position, an
 * action string and the reservation, so the action is told apart only by that string. The list is
 * stored as passed, not copied, so changes made to it elsewhere show only after the adapter is
 * notified.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewVoucherClickListener;
import com.example.epos_2021.models.Reservation;
import com.example.epos_2021.online.models.OnlineReservation;

import java.util.ArrayList;

public class ReservationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any item that is not an OnlineReservation is bound as a Reservation, so another type here
     * makes the cast throw and the catch leaves that row unfilled.
     */
    private ArrayList<Object> objects;
    /**
     * Called from every button without a null check, so it must be non-null before the first tap.
     */
    private RecyclerviewVoucherClickListener itemClickListener;

    public ReservationListAdapter(ArrayList<Object> objects, RecyclerviewVoucherClickListener itemClickListener) {
        this.objects = objects;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder needs no separate mapping;
        // an empty list falls back to the default type.
        if (objects.size() > 0) {
            if (objects.get(position) instanceof OnlineReservation) {
                return R.layout.item_reservations_online;
            } else {
                return R.layout.item_reservations;
            }
        } else
            return super.getItemViewType(position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            // Anything thrown while binding, such as a failed cast or a null field, is caught at
            // the end and only printed.
            if (getItemViewType(position) == R.layout.item_reservations) {
                final ReservationViewHolder holder = (ReservationViewHolder) viewHolder;
                final Reservation reservation = (Reservation) objects.get(position);
                // Holders are reused across local rows and status "2" hides this button below, so
                // it is shown again first; without this a reused holder would keep it hidden.
                holder.tvSitOnTable.setVisibility(View.VISIBLE);

                if (Validators.isNullOrEmpty(reservation.special_instruction))
                    holder.tvInstruction.setText("None");
                else
                    holder.tvInstruction.setText(reservation.special_instruction);

                if (reservation.customer_name == null)
                    holder.tvName.setText("");
                else
                    holder.tvName.setText(reservation.customer_name);

                if (reservation.table_number == null)
                    holder.tvTable.setText("-");
                else
                    holder.tvTable.setText(reservation.table_number);

                if (!Validators.isNullOrEmpty(reservation.reservation_date_time)) {
                    // The second pattern puts the day-month-year date and the 12-hour time with
                    // AM/PM on two lines of the same view.
                    String formatted_date = CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy\nhh:mm a");
                    holder.tvDate.setText(formatted_date);
                }

                // Appending "" turns the count into a String, so a numeric value reaches
                // setText(CharSequence) instead of being taken as a string resource id.
                holder.tvGuest.setText(reservation.diners + "");

                if (reservation.customer == null)
                    holder.tvContactNo.setText("-");
                else
                    holder.tvContactNo.setText(reservation.customer.mobile);

                // Local rows use the action keys "view", "print", "cancel" and "sit_on_table".
                holder.tvView.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "view", reservation);
                });

                holder.tvPrint.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "print", reservation);
                });
                holder.tvCancel.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "cancel", reservation);
                });
                holder.tvSitOnTable.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "sit_on_table", reservation);
                });
                // Accept applies only to online rows, so local rows hide it on every binding.
                holder.tvAccept.setVisibility(View.GONE);
                // Status "2" hides cancel and sit on table; any other id shows cancel while sit on
                // table stays visible from the reset above. A null status id throws here and the
                // catch ends the binding.
                if (reservation.reservation_status_id.equalsIgnoreCase("2")) {
                    holder.tvCancel.setVisibility(View.GONE);
                    holder.tvSitOnTable.setVisibility(View.GONE);
                } else {
                    holder.tvCancel.setVisibility(View.VISIBLE);
                }

            }

            if (getItemViewType(position) == R.layout.item_reservations_online) {
                final ReservationViewHolder holder = (ReservationViewHolder) viewHolder;
                final OnlineReservation reservation = (OnlineReservation) objects.get(position);
                // Online rows never offer sit on table.
                holder.tvSitOnTable.setVisibility(View.GONE);

                if (Validators.isNullOrEmpty(reservation.booking_instruction))
                    holder.tvInstruction.setText("None");
                else
                    holder.tvInstruction.setText(reservation.booking_instruction);

                if (Validators.isNullOrEmpty(reservation.customer_name))
                    holder.tvName.setText("");
                else
                    holder.tvName.setText(reservation.customer_name);

                // Online reservations have no table number here, so this column shows "-".
                holder.tvTable.setText("-");

                if (!Validators.isNullOrEmpty(reservation.booking_date)) {
                    // Only the date is reformatted; booking_time is added unchanged on a second
                    // line, giving the same two-line shape as local rows.
                    String formatted_date = CommonFunctions.formatUnknownDateTime(reservation.booking_date, "yyyy-MM-dd", "dd-MM-yyyy");
                    holder.tvDate.setText(formatted_date + "\n" + reservation.booking_time);
                }

                holder.tvGuest.setText(reservation.guest_count);

                if (Validators.isNullOrEmpty(reservation.booking_phone))
                    holder.tvContactNo.setText("-");
                else
                    holder.tvContactNo.setText(reservation.booking_phone);

                // Only "pending" bookings, in any letter case, can be cancelled or accepted; both
                // buttons are set either way because holders are reused. A null status throws and
                // ends the binding.
                if (reservation.status.equalsIgnoreCase("pending")) {
                    holder.tvCancel.setVisibility(View.VISIBLE);
                    holder.tvAccept.setVisibility(View.VISIBLE);
                } else {
                    holder.tvCancel.setVisibility(View.GONE);
                    holder.tvAccept.setVisibility(View.GONE);
                }

                holder.tvView.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "view", reservation);
                });

                holder.tvPrint.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "print", reservation);
                });
                holder.tvCancel.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "cancel", reservation);
                });
                holder.tvAccept.setOnClickListener(view -> {
                    itemClickListener.onItemClick(position, "accept", reservation);
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return objects.size();
    }


    /**
     * Both layouts bind through this holder, so each needs a view for every id the bind code uses;
     * a missing one is null and its first use throws into the catch.
     */
    private class ReservationViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvGuest, tvTable, tvContactNo, tvInstruction, tvView, tvPrint, tvCancel, tvAccept, tvSitOnTable;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            tvAccept = itemView.findViewById(R.id.tvAccept);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvGuest = itemView.findViewById(R.id.tvGuest);
            tvTable = itemView.findViewById(R.id.tvTable);
            tvContactNo = itemView.findViewById(R.id.tvContactNo);
            tvInstruction = itemView.findViewById(R.id.tvInstruction);
            tvView = itemView.findViewById(R.id.tvView);
            tvPrint = itemView.findViewById(R.id.tvPrint);
            tvCancel = itemView.findViewById(R.id.tvCancel);
            tvSitOnTable = itemView.findViewById(R.id.tvSitOnTable);
        }
    }
}
