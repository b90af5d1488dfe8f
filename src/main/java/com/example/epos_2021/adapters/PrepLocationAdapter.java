/*
 * Supplies PrepLocation names to a spinner and uses the same custom_spinner_item layout for both
 * the closed view and the dropdown rows. Each row shows only the location's name, and the layout's
 * image is hidden but keeps its space. Count and item lookup read the list given to the
 * constructor, which is also passed to the ArrayAdapter superclass.
 */
package com.example.epos_2021.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.epos_2021.R;
import com.example.epos_2021.models.PrepLocation;

import java.util.ArrayList;

public class PrepLocationAdapter extends ArrayAdapter<PrepLocation> {

    private Context context;
    private ArrayList<PrepLocation> prepLocation;

    /**
     * textViewResourceId goes only to the superclass; both views inflate custom_spinner_item
     * instead.
     */
    public PrepLocationAdapter(Context context, int textViewResourceId, ArrayList<PrepLocation> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.prepLocation = objects;
    }

    @Override
    public int getCount() {
        return prepLocation.size();
    }

    @Override
    public PrepLocation getItem(int position) {
        return prepLocation.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids run from 0 to count minus 1 and follow the list
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // A recycled row is reused when one is given; a new one is inflated only when none exists.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        }

        TextView tvDeposit = (TextView) convertView.findViewById(R.id.tvDeposit);
        ImageView ivDeposit = (ImageView) convertView.findViewById(R.id.ivDeposit);
        // INVISIBLE hides the image but keeps its space in the row layout.
        ivDeposit.setVisibility(View.INVISIBLE);
        tvDeposit.setText(prepLocation.get(position).name);
        return convertView;
    }

    /**
     * Dropdown rows are built the same way as the closed view, so the selected item and the list
     * entries look alike.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        }

        TextView tvDeposit = (TextView) convertView.findViewById(R.id.tvDeposit);
        ImageView ivDeposit = (ImageView) convertView.findViewById(R.id.ivDeposit);
        ivDeposit.setVisibility(View.INVISIBLE);
        tvDeposit.setText(prepLocation.get(position).name);
        return convertView;
    }
}
