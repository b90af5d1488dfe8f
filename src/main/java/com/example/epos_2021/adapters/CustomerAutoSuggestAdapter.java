/*
 * Supplies customer suggestions for a filterable text field. The filter matches the typed text
 * against a snapshot of all customers, by name ignoring case or by mobile substring, and keeps at
 * most 25 hits. The hits then replace the adapter's shown list on the UI thread. updateData swaps
 * that snapshot for new data.
 */
package com.example.epos_2021.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.example.epos_2021.R;
import com.example.epos_2021.models.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerAutoSuggestAdapter extends ArrayAdapter<Customer> {
    private Activity activity;
    List<Customer> items, tempItems, suggestions;
    private ArrayList<Customer> customers;
    private ArrayList<Customer> tempCustomers;
    private ArrayList<Customer> filteredCustomers;

    public CustomerAutoSuggestAdapter(Activity context, List<Customer> items) {
        super(context, 0, items);
        this.activity = context;
        this.items = items;
        // ArrayAdapter keeps the list it was given and clear/addAll change it, so this copy holds
        // the full set that filtering searches.
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
    }

    /**
     * Only the search snapshot is replaced. The shown list changes on the next filter pass.
     */
    public void updateData(List<Customer> items) {
        this.items = items;
        tempItems = new ArrayList<>(items);
        if (activity != null) {
            activity.runOnUiThread(this::notifyDataSetChanged);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_customer, parent, false);
        }
        TextView tvCustomer = convertView.findViewById(R.id.tvCustomer);
        Customer sp = getItem(position);
        // Each row reads as "name (mobile)".
        tvCustomer.setText(sp.name + " (" + sp.mobile + ")");
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion puts only the customer's name into the text field.
            return ((Customer) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (activity != null) {
                activity.runOnUiThread(() -> {

                });
            }
            // Names are compared in lower case, while mobiles must contain the text exactly.
            // Example: "07" matches any mobile containing "07". The loop stops after the 25th
            // match. A null constraint returns empty results with count 0.
            if (constraint != null) {
                // The same list object is reused on every pass and handed to publishResults as the
                // result values.
                suggestions.clear();
                int count = 0;
                for (Customer people : tempItems) {
                    if ((people.name != null && people.name.toLowerCase().contains(constraint.toString().toLowerCase())) ||
                            (people.mobile != null && people.mobile.contains(constraint.toString()))) {
                        suggestions.add(people);
                        count++;
                    }
                    if (count == 25)
                        break;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        ArrayList<Customer> filterList = (ArrayList<Customer>) results.values;
                        // When there are no matches, the previous suggestions stay on screen.
                        if (results != null && results.count > 0) {
                            clear();
                            addAll(filterList);
                            notifyDataSetChanged();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
