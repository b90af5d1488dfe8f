/*
 * Binds editable discount offers to swipeable rows, one per Offer, and writes the user's edits
 * straight back into the Offer objects in the caller's list. Each bind also fills in the offer: it
 * stamps the restaurant id and the normal flag and sets the date range, which defaults to today
 * through six days later. The percentage and order-value cards pass editing to the caller through
 * two click listeners, while the checkboxes and date pickers change the offer in place. Deleting
 * marks the offer inactive, tells the remove listener, then drops the offer from the list and
 * rebinds every row.
 */
package com.example.epos_2021.merchant.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.merchant.models.Offer;
import com.example.epos_2021.online.interfaces.RecyclerViewItemClickListener;
import com.google.android.material.card.MaterialCardView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class AutoDiscountAdapter extends RecyclerView.Adapter<AutoDiscountAdapter.OfferViewHolder> {

    private Activity activity;
    private ArrayList<Offer> offers;
    private RecyclerViewItemClickListener offValueClickListener, orderValueClickListener, removeClickListener;
    /**
     * Read once when the adapter is created, then stamped onto every bound offer.
     */
    String resId = MyApp.getInstance().restaurant_id;


    /**
     * The offers list is kept by reference, so deletes and edits made here change the caller's
     * list.
     */
    public AutoDiscountAdapter(Activity activity, ArrayList<Offer> offers,
                               RecyclerViewItemClickListener offValueClickListener,
                               RecyclerViewItemClickListener orderValueClickListener,
                               RecyclerViewItemClickListener remoewClickListener) {
        this.offers = offers;
        this.activity = activity;
        this.offValueClickListener = offValueClickListener;
        this.orderValueClickListener = orderValueClickListener;
        this.removeClickListener = remoewClickListener;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autodiscount, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        try {
            Offer offer = offers.get(position);
            // Binding changes the model, so just showing a row marks its offer with this
            // restaurant id and the normal flag "Y".
            offer.resid = resId;
            offer.normal = "Y";
            holder.tvOrderValue.setText(MyApp.getInstance().currencySymbol + MyApp.df.format(offer.normal_price));
            holder.tvOffer.setText(offer.normal_percentage + "%");
            // The label is 1-based: position 0 shows "Offer 1".
            holder.tvOfferNumber.setText("Offer " + (position + 1));

            // Both calendars start at the current time, and the pickers below capture them, so
            // they hold this row's current range between picks.
            Calendar fromDateCal = Calendar.getInstance();
            Calendar toDateCal = Calendar.getInstance();

            // An offer with a start date keeps its stored range; an offer without one gets today
            // as start and six days later as end, seven days counting both ends.
            if (!Validators.isNullOrEmpty(offer.offer_from)) {
                fromDateCal.setTime(CommonFunctions.convertStringDateToDate(offer.offer_from, "yyyy-MM-dd"));
                toDateCal.setTime(CommonFunctions.convertStringDateToDate(offer.offer_to, "yyyy-MM-dd"));
            } else {
                toDateCal.add(Calendar.DAY_OF_MONTH, 6);
            }

            // These are written back so the offer holds yyyy-MM-dd strings after every bind, even
            // when the defaults were used.
            holder.fromDate = CommonFunctions.formatMiliToDesireFormat(fromDateCal.getTimeInMillis(), "yyyy-MM-dd");
            holder.toDate = CommonFunctions.formatMiliToDesireFormat(toDateCal.getTimeInMillis(), "yyyy-MM-dd");
            offer.offer_from = holder.fromDate;
            offer.offer_to = holder.toDate;

            holder.tvToDate.setText("To: " + CommonFunctions.formatMiliToDesireFormat(toDateCal.getTimeInMillis(), "dd/MM/yyyy"));
            holder.tvFromDate.setText("From: " + CommonFunctions.formatMiliToDesireFormat(fromDateCal.getTimeInMillis(), "dd/MM/yyyy"));

            // Listeners are removed before setChecked so that a recycled holder's old listener
            // does not write this offer's state into the offer it was bound to before.
            holder.cbDelivery.setOnCheckedChangeListener(null);
            holder.cbCollection.setOnCheckedChangeListener(null);
            holder.cbDinein.setOnCheckedChangeListener(null);
            holder.cbDelivery.setChecked(offer.delivery_type);
            holder.cbCollection.setChecked(offer.pickup_type);
            holder.cbDinein.setChecked(offer.dinein_type);


            // The bind-time position and offer are captured here; every list change here ends in
            // notifyDataSetChanged, which rebinds the rows and refreshes both values.
            holder.cvOfferPercentage.setOnClickListener(view -> {
                if (offValueClickListener != null) offValueClickListener.onItemClick(position, offer);
            });

            holder.cvOrderValue.setOnClickListener(view -> {
                if (orderValueClickListener != null)
                    orderValueClickListener.onItemClick(position, offer);
            });


            holder.cbDelivery.setOnCheckedChangeListener((compoundButton, b) -> {
                offer.delivery_type = b;
            });

            holder.cbDinein.setOnCheckedChangeListener((compoundButton, b) -> {
                offer.dinein_type = b;
            });

            holder.cbCollection.setOnCheckedChangeListener((compoundButton, b) -> {
                offer.pickup_type = b;
            });

            // The remove listener sees the offer with status false while it is still in the list;
            // the full rebind afterwards renumbers the offers that remain.
            holder.llDelete.setOnClickListener(view -> {
                holder.swipeRevealLayout.close(true);
                offer.status = false;
                if (removeClickListener != null)
                    removeClickListener.onItemClick(position, offer);
                offers.remove(position);
                notifyDataSetChanged();
            });

            holder.llFromDate.setOnClickListener(view -> {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, selectedyear, selectedmonth, selectedday) -> {
                    holder.fromDay = selectedday;
                    holder.fromMonth = selectedmonth;
                    holder.fromYear = selectedyear;
                    // Calendar months are zero-based, so month 0 is written as "01"; %02d pads
                    // single digits, so day 5 becomes "05".
                    holder.fromDate = selectedyear + "-" + String.format("%02d", Integer.valueOf(selectedmonth + 1)) + "-"
                            + String.format("%02d", Integer.valueOf(selectedday));
                    // Changing the shared fromDateCal also raises the minimum date of any To
                    // picker opened later from this row.
                    fromDateCal.set(selectedyear, selectedmonth, selectedday);
                    holder.tvFromDate.setText("From: " + CommonFunctions.formatMiliToDesireFormat(fromDateCal.getTimeInMillis(), "dd/MM/yyyy"));
                    offer.offer_from = CommonFunctions.formatMiliToDesireFormat(fromDateCal.getTimeInMillis(), "yyyy-MM-dd");

                }, fromDateCal.get(Calendar.YEAR), fromDateCal.get(Calendar.MONTH), fromDateCal.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.setThemeDark(false);
                datePickerDialog.showYearPickerFirst(false);
                datePickerDialog.show(activity.getFragmentManager().beginTransaction(), "FromPickerDialog");
                // Stops the From picker going past the row's current end date.
                if (!Validators.isNullOrEmpty(holder.toDate)) datePickerDialog.setMaxDate(toDateCal);
            });

            holder.itemView.getContext();
            holder.llToDate.setOnClickListener(view -> {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view12, selectedyear, selectedmonth, selectedday) -> {
                    holder.toDay = selectedday;
                    holder.toMonth = selectedmonth;
                    holder.toYear = selectedyear;
                    holder.toDate = selectedyear + "-" + String.format("%02d", Integer.valueOf(selectedmonth + 1)) + "-"
                            + String.format("%02d", Integer.valueOf(selectedday));
                    // Changing toDateCal also lowers the maximum date of any From picker opened
                    // later from this row.
                    toDateCal.set(selectedyear, selectedmonth, selectedday);
                    holder.tvToDate.setText("To: " + CommonFunctions.formatMiliToDesireFormat(toDateCal.getTimeInMillis(), "dd/MM/yyyy"));
                    offer.offer_to = CommonFunctions.formatMiliToDesireFormat(toDateCal.getTimeInMillis(), "yyyy-MM-dd");
                }, toDateCal.get(Calendar.YEAR), toDateCal.get(Calendar.MONTH), toDateCal.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.setThemeDark(false);
                datePickerDialog.showYearPickerFirst(false);
                datePickerDialog.show(activity.getFragmentManager().beginTransaction(), "ToPickerDialog");
                // Keeps the end date on or after the row's current start date.
                if (!Validators.isNullOrEmpty(holder.fromDate))
                    datePickerDialog.setMinDate(fromDateCal);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Holds the row's views plus date state for each row; every bind and every picker callback
     * overwrites fromDate and toDate.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView tvEditOffer, tvEditOrderValue, tvOffer, tvOfferNumber, tvOrderValue;
        int fromDay, fromMonth, toDay, toMonth, fromYear, toYear;
        MaterialCardView cvOfferPercentage, cvOrderValue;
        CheckBox cbCollection, cbDelivery, cbDinein;
        LinearLayout llDelete;
        SwipeRevealLayout swipeRevealLayout;
        private String fromDate = "2019-06-01";
        private String toDate = "2020-12-31";
        private RelativeLayout llToDate, llFromDate;
        private TextView tvToDate, tvFromDate;

        public OfferViewHolder(View itemView) {
            super(itemView);

            tvOfferNumber = itemView.findViewById(R.id.tvOfferNumber);
            swipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout);
            tvOffer = itemView.findViewById(R.id.tvOfferPercentage);
            tvOrderValue = itemView.findViewById(R.id.tvOrderValue);
            cbCollection = itemView.findViewById(R.id.cbCollection);
            cbDelivery = itemView.findViewById(R.id.cbDelivery);
            cbDinein = itemView.findViewById(R.id.cbDinein);
            cvOfferPercentage = itemView.findViewById(R.id.cvOfferPercentage);
            cvOrderValue = itemView.findViewById(R.id.cvOrderValue);
            tvToDate = itemView.findViewById(R.id.tvToDate);
            tvFromDate = itemView.findViewById(R.id.tvFromDate);
            llToDate = itemView.findViewById(R.id.llToDate);
            llFromDate = itemView.findViewById(R.id.llFromDate);
            llDelete = itemView.findViewById(R.id.llDelete);
        }
    }
}
