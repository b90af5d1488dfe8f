/*
 * Shows one row per customer with a phone number and a combined address line. Binding picks mobile
 * over landline and joins the non-empty address parts with commas. The edit and delete icons each
 * report the row's position and customer to their own listener. The adapter never changes the list
 * itself.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Customer;

import java.util.ArrayList;

/**
 * Customer rows with name, phone and address, and an edit and a delete icon, each reporting the
 * customer to its own listener.
 */
public class CustomersAdapter extends RecyclerView.Adapter<CustomersAdapter.ViewHolder> {
    private ArrayList<Customer> customers;
    private RecyclerviewItemClickListener editClickListener, deleteClickListener;

    public CustomersAdapter(ArrayList<Customer> customers, RecyclerviewItemClickListener editClickListener, RecyclerviewItemClickListener deleteClickListener) {
        this.customers = customers;
        this.editClickListener = editClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customers_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final Customer customer = customers.get(position);
            holder.tvName.setText(customer.name);
            // Mobile wins when it has text; otherwise the landline is shown as it is, even if it
            // is also empty.
            holder.tvPhone.setText(!Validators.isNullOrEmpty(customer.mobile) ? customer.mobile : customer.landline);
            // Empty or null parts are skipped, so "12", null, "Town", "" becomes "12, Town". All
            // parts empty gives a blank line.
            StringBuilder address = new StringBuilder();
            for (String part : new String[]{customer.house_no, customer.street, customer.city, customer.postcode}) {
                if (!Validators.isNullOrEmpty(part)) {
                    // The separator is added only before a part that follows another, so there is
                    // never a leading or trailing comma.
                    if (address.length() > 0)
                        address.append(", ");
                    address.append(part);
                }
            }
            holder.tvAddress.setText(address.toString());
            // Position and customer are captured at bind time and passed unchanged to the
            // listener.
            holder.ivEdit.setOnClickListener(v -> {
                if (editClickListener != null)
                    editClickListener.onItemClick(position, customer);
            });
            // A null delete listener makes the icon do nothing; removing the row is left to the
            // listener.
            holder.ivDelete.setOnClickListener(v -> {
                if (deleteClickListener != null)
                    deleteClickListener.onItemClick(position, customer);
            });
        } catch (Exception e) {
            // Binding errors are only logged, leaving the row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone, tvAddress;
        ImageView ivEdit, ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
