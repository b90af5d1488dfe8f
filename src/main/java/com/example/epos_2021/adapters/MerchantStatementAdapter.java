/*
 * Lists merchant statements using one row layout. Each row shows the statement id, its end date,
 * its transaction type and its net total in the app currency. It also has two links, view and
 * download, which report the position and statement to two separate listeners.
 */
package com.example.epos_2021.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.MerchantStatement;
import com.example.epos_2021.online.interfaces.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class MerchantStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as Object, but every entry is cast to MerchantStatement. Any other type throws, the
     * error is caught and logged, and the row is left unbound.
     */
    private ArrayList<Object> data;
    private RecyclerViewItemClickListener viewItemClickListener;
    private RecyclerViewItemClickListener downloadItemClickListener;

    public MerchantStatementAdapter(ArrayList<Object> data, RecyclerViewItemClickListener viewItemClickListener,
                                    RecyclerViewItemClickListener downloadItemClickListener) {
        this.data = data;
        this.viewItemClickListener = viewItemClickListener;
        this.downloadItemClickListener = downloadItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only view type is the item_merchant_statement layout id, which is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new StatementViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (getItemViewType(position) == R.layout.item_merchant_statement) {
                StatementViewHolder statementViewHolder = (StatementViewHolder) holder;
                MerchantStatement statement = (MerchantStatement) data.get(position);
                statementViewHolder.tvStatementId.setText("Statement #" + statement.id);
                // to_date is read as year-month-day and shown as day, short month name and year.
                statementViewHolder.tvDate.setText(CommonFunctions.formatUnknownDateTime(statement.to_date, "yyyy-MM-dd", "dd MMM yyyy"));
                statementViewHolder.tvType.setText(statement.transaction_type);
                // The net total is formatted with the shared MyApp.df format and prefixed with
                // MyApp.currencySymbol.
                statementViewHolder.tvTotal.setText(MyApp.currencySymbol + MyApp.df.format(statement.net_total));
                // Both listeners are optional, and each click passes the position captured at bind
                // time.
                statementViewHolder.tvView.setOnClickListener(view -> {
                    if (viewItemClickListener != null)
                        viewItemClickListener.onItemClick(position, statement);
                });
                statementViewHolder.tvDownload.setOnClickListener(view -> {
                    if (downloadItemClickListener != null)
                        downloadItemClickListener.onItemClick(position, statement);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets onCreateViewHolder inflate it without a lookup table.
        return R.layout.item_merchant_statement;
    }

    private static class StatementViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStatementId, tvTotal, tvType, tvDate, tvView, tvDownload;

        public StatementViewHolder(View itemView) {
            super(itemView);
            tvStatementId = itemView.findViewById(R.id.tvStatementId);
            tvTotal = itemView.findViewById(R.id.tvTotal);
            tvType = itemView.findViewById(R.id.tvType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvView = itemView.findViewById(R.id.tvView);
            tvDownload = itemView.findViewById(R.id.tvDownload);
        }
    }
}
