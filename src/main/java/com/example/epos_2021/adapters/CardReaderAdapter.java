/*
 * Lists card readers for single-choice selection from a mixed list of app BusinessCardReader
 * records and Stripe Terminal Reader objects. Each row's radio button is checked when its
 * identifier matches selectedId, compared ignoring case; a Reader is identified by its id, or by
 * its serial number when it has no id. Tapping a row stores that identifier in selectedId,
 * unchecks the previously tapped radio button, checks this one, redraws all rows and passes the
 * position and object to the click listener.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.BusinessCardReader;
import com.stripe.stripeterminal.external.models.Reader;

import java.util.ArrayList;

public class CardReaderAdapter extends RecyclerView.Adapter<CardReaderAdapter.ItemViewHolder> {

    /**
     * Holds both reader types; rows holding any other type get no text, check state or click
     * handler set.
     */
    private ArrayList<Object> cardReaderObjects;
    private RecyclerviewItemClickListener recyclerViewItemClickListener;
    /**
     * Identifier of the selected reader; public so code holding the adapter can read the choice or
     * preset it before rows are bound.
     */
    public String selectedId = "";
    /**
     * Radio button of the most recently tapped row, unchecked directly on the next tap;
     * notifyDataSetChanged then rebinds every row from selectedId as well.
     */
    private RadioButton checkedRadioButton;

    public CardReaderAdapter(ArrayList<Object> cardReaderObjects, RecyclerviewItemClickListener recyclerViewItemClickListener) {
        this.cardReaderObjects = cardReaderObjects;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    /**
     * Swaps in a new list without clearing selectedId, so the same reader stays checked after a
     * rescan if its identifier is unchanged.
     */
    public void updateReaders(ArrayList<Object> cardReaderObjects) {
        this.cardReaderObjects = cardReaderObjects;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_cardreader, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        try {
            if (cardReaderObjects.get(position) instanceof BusinessCardReader) {
                BusinessCardReader businessCardReader = (BusinessCardReader) cardReaderObjects.get(position);

                holder.rbItem.setChecked(selectedId != null && selectedId.equalsIgnoreCase(businessCardReader.id));

                holder.tvName.setText(businessCardReader.name);
                holder.itemView.setOnClickListener(view -> {
                    selectedId = businessCardReader.id;
                    notifyDataSetChanged();
                    if (checkedRadioButton != null) {
                        checkedRadioButton.setChecked(false);
                    }
                    checkedRadioButton = holder.rbItem;
                    holder.rbItem.setChecked(true);
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(position, businessCardReader);
                    }
                });
            }
            if (cardReaderObjects.get(position) instanceof Reader) {
                Reader reader = (Reader) cardReaderObjects.get(position);
                if (reader.getId() != null) {
                    holder.rbItem.setChecked(selectedId != null && selectedId.equalsIgnoreCase(reader.getId()));
                } else {
                    holder.rbItem.setChecked(selectedId != null && selectedId.equalsIgnoreCase(reader.getSerialNumber()));
                }

                // Rows show the reader label, falling back to the serial number when there is no
                // label.
                if (reader.getLabel() == null) {
                    holder.tvName.setText(reader.getSerialNumber());
                } else {
                    holder.tvName.setText(reader.getLabel());
                }
                holder.itemView.setOnClickListener(view -> {
                    if (reader.getId() != null) {
                        selectedId = reader.getId();
                    } else {
                        selectedId = reader.getSerialNumber();
                    }

                    if (checkedRadioButton != null) {
                        checkedRadioButton.setChecked(false);
                    }
                    checkedRadioButton = holder.rbItem;
                    holder.rbItem.setChecked(true);
                    notifyDataSetChanged();
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(position, reader);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback.
        return cardReaderObjects.size();
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private RadioButton rbItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rbItem = itemView.findViewById(R.id.rbItem);
        }
    }
}
