/*
 * Supplies DepositType entries to a spinner, showing each entry's type text in custom_spinner_item
 * for both the closed spinner and its dropdown. Count and items are read from the list passed in,
 * so they follow that list's current contents.
 */
package com.example.epos_2021.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.epos_2021.R;
import com.example.epos_2021.models.DepositType;

import java.util.ArrayList;

public class ReservationDepositAdapter extends ArrayAdapter<DepositType> {

    private Context context;
    private ArrayList<DepositType> reservationDepositList;

    public ReservationDepositAdapter(@NonNull Context context, int resource, ArrayList<DepositType> reservationDeposits) {
        super(context, resource, reservationDeposits);
        this.context = context;
        this.reservationDepositList = reservationDeposits;
    }

    @Override
    public int getCount() {
        // The count comes from the list given to the constructor.
        return reservationDepositList.size();
    }

    @Override
    public DepositType getItem(int position) {
        return reservationDepositList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = LayoutInflater.from(parent.getContext());
        // A new row is inflated only when there is no view to reuse.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.custom_spinner_item, parent, false);
        }
        TextView tvDeposit = (TextView)convertView.findViewById(R.id.tvDeposit);
        final ImageView ivDeposit = (ImageView)convertView.findViewById(R.id.ivDeposit);

        tvDeposit.setText(reservationDepositList.get(position).type);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater vi = LayoutInflater.from(parent.getContext());
        if (convertView == null) {
            convertView = vi.inflate(R.layout.custom_spinner_item, parent, false);
        }

        TextView tvDeposit = (TextView)convertView.findViewById(R.id.tvDeposit);
        final ImageView ivDeposit = (ImageView)convertView.findViewById(R.id.ivDeposit);
        // Dropdown rows hide the icon; INVISIBLE keeps its space so the text stays aligned.
        ivDeposit.setVisibility(View.INVISIBLE);

        tvDeposit.setText(reservationDepositList.get(position).type);

        return convertView;
    }
}
