/*
 * Lists tables with their number, floor and a status control, and lets the user act only on tables
 * that are locked and not vacant, which read "Unlock Table". The vacant status is fetched from
 * MyApp once, when the adapter is created, and each bind compares the table's status id with its
 * id. The button and the card around the status text both pass taps to the listener with the
 * position and the table, and the enabled state set during binding decides whether either one
 * responds.
 */
package com.example.epos_2021.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.models.TableStatus;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class TableLockingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Object> objects;
    RecyclerviewItemClickListener recyclerviewItemClickListener;
    TableStatus takingOrderStatus=MyApp.getInstance().findStatus("Taking Order");
    /**
     * Resolved when the adapter is created, so MyApp must be able to find the statuses by then; if
     * the lookup gives null, every bind throws at its first id comparison and the catch only
     * prints it.
     */
    TableStatus vacantOrderStatus=MyApp.getInstance().findStatus("Vacant");


    public TableLockingAdapter(ArrayList<Object> objects, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.objects = objects;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    /**
     * Only Table items get the table layout; any other item gets the default type and
     * onBindViewHolder fills nothing for it.
     */
    public int getItemViewType(int position) {
        if (objects.get(position) instanceof Table) {
            return R.layout.item_table_with_status;
        } else
            return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new TableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            try {
                if (getItemViewType(position) == R.layout.item_table_with_status) {
                    final TableViewHolder tableHolder = (TableViewHolder) holder;
                    final Table table = (Table) objects.get(position);
                    Context context = tableHolder.itemView.getContext();
                    tableHolder.tvTableNumber.setText(table.number);
                    tableHolder.tvFloorNumber.setText(table.floor_name);

                    // With a status id the table's id is the receiver of equalsIgnoreCase; with a
                    // null id the else branch calls it on the vacant id instead, where
                    // equalsIgnoreCase(null) returns false.
                    if (table.table_status_id!=null){
                        // A table is actionable only when its status is not vacant and it is
                        // locked; then the button and the label read "Unlock Table", otherwise
                        // both show table.status.
                        if (!table.table_status_id.equalsIgnoreCase(vacantOrderStatus.id) && table.locked) {
                            tableHolder.btnFreeTable.setText("Unlock Table");
                            tableHolder.tvFreeTable.setText("Unlock Table");
                        } else {
                            tableHolder.btnFreeTable.setText(table.status);
                            tableHolder.tvFreeTable.setText(table.status);
                        }
                        // Enabled only in that actionable case; a vacant table, or one that is not
                        // locked, gets a disabled button.
                        tableHolder.btnFreeTable.setEnabled(!table.table_status_id.equalsIgnoreCase(vacantOrderStatus.id)&& table.locked);
                        if (!table.table_status_id.equalsIgnoreCase(vacantOrderStatus.id) && table.locked) {
                            tableHolder.cvFreeTable.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orders_card_bg_green));
                            tableHolder.cvFreeTable.setClickable(true);
                            tableHolder.cvFreeTable.setEnabled(true);
                        } else {
                            // setOnClickListener below makes the card clickable again, so it is
                            // setEnabled(false) that stops a grey card from firing its listener.
                            tableHolder.cvFreeTable.setCardBackgroundColor(ContextCompat.getColor(context, R.color.view_disable));
                            tableHolder.cvFreeTable.setClickable(false);
                            tableHolder.cvFreeTable.setEnabled(false);
                        }
                        tableHolder.btnFreeTable.setOnClickListener((v) -> {
                            if (recyclerviewItemClickListener != null)
                                recyclerviewItemClickListener.onItemClick(position, table);
                        });
                        tableHolder.cvFreeTable.setOnClickListener((v) -> {
                            if (recyclerviewItemClickListener != null)
                                recyclerviewItemClickListener.onItemClick(position, table);
                        });
                    } else {
                        // With no status id the label is always table.status, never "Unlock
                        // Table".
                        tableHolder.btnFreeTable.setText(table.status);
                        tableHolder.tvFreeTable.setText(table.status);
                        // Because equalsIgnoreCase(null) is false, this test comes down to
                        // table.locked: a locked table with no status id gets a green, enabled
                        // card.
                        if (!vacantOrderStatus.id.equalsIgnoreCase(table.table_status_id)&& table.locked) {
                            tableHolder.cvFreeTable.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orders_card_bg_green));
                            tableHolder.cvFreeTable.setClickable(true);
                            tableHolder.cvFreeTable.setEnabled(true);
                        } else {
                            tableHolder.cvFreeTable.setCardBackgroundColor(ContextCompat.getColor(context, R.color.view_disable));
                            tableHolder.cvFreeTable.setClickable(false);
                            tableHolder.cvFreeTable.setEnabled(false);
                        }
                        // The ternary also comes down to table.locked, so here the button is
                        // enabled exactly when the card is.
                        tableHolder.btnFreeTable.setEnabled(vacantOrderStatus.id.equalsIgnoreCase(table.table_status_id)||!table.locked?false:true);
                        tableHolder.btnFreeTable.setOnClickListener((v) -> {
                            if (recyclerviewItemClickListener != null)
                                recyclerviewItemClickListener.onItemClick(position, table);
                        });
                        tableHolder.cvFreeTable.setOnClickListener((v) -> {
                            if (recyclerviewItemClickListener != null)
                                recyclerviewItemClickListener.onItemClick(position, table);
                        });
                    }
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
     * The button and the separate card with tvFreeTable show the same text, so the layout must
     * supply all five ids for a bind to finish.
     */
    private static class TableViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTableNumber;
        private TextView tvFloorNumber;
        private MaterialButton btnFreeTable;
        private MaterialCardView cvFreeTable;
        private TextView tvFreeTable;


        public TableViewHolder(View itemView) {
            super(itemView);
            tvTableNumber = itemView.findViewById(R.id.tvTableNumber);
            tvFloorNumber = itemView.findViewById(R.id.tvFloorNumber);
            btnFreeTable = itemView.findViewById(R.id.btnFreeTable);
            cvFreeTable = itemView.findViewById(R.id.cvFreeTable);
            tvFreeTable = itemView.findViewById(R.id.tvFreeTable);
        }
    }

}
