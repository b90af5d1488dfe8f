/*
 * Binds Product tiles from item_product and sends the position and Product to the listener when
 * the card is tapped. Product images are read from files on external storage, not fetched from the
 * network.
 */
package com.example.epos_2021.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Product;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;

/**
 * Product grid: name, the price for the order type (selected_price) and, when product images are
 * enabled, the image downloaded during the pull.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {
    private ArrayList<Product> products;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;

    public ProductsAdapter(ArrayList<Product> products, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.products = products;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final Product product = products.get(position);
            Context context = holder.itemView.getContext();
            holder.tvProductName.setText(product.name);
            // selected_price is shown rather than a fixed price field, so the owner must set it
            // for the current order type before binding.
            holder.tvPrice.setText(MyApp.currencySymbol + MyApp.df.format(product.selected_price));
            // Needs both the global switch and a non-empty product.image. The image field is only
            // tested for presence; the file loaded is named from product.id. For example, product
            // id "42" loads 42.png in the epos2021 external files directory.
            if (MyApp.getInstance().productImageEnabled() && !Validators.isNullOrEmpty(product.image)) {
                // Visibility is reset in both branches because a recycled tile may come from a
                // product with the opposite setting.
                holder.ivProduct.setVisibility(View.VISIBLE);
                // into(ivProduct) replaces any earlier Glide request on the same view, so a
                // recycled tile does not keep loading the previous product's image.
                Glide.with(context)
                        .load(new File(context.getExternalFilesDir("epos2021").getAbsolutePath() + "/" + product.id + ".png"))
                        .into(holder.ivProduct);
            } else {
                holder.ivProduct.setVisibility(View.GONE);
            }
            // Taps are taken on the card, not on the whole itemView.
            holder.cvProduct.setOnClickListener(view -> {
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, product);
            });
        } catch (Exception e) {
            // A failed bind, for example when no external files directory is available, is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardView cvProduct;
        private TextView tvProductName, tvPrice;
        private ImageView ivProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            cvProduct = itemView.findViewById(R.id.cvProduct);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            ivProduct = itemView.findViewById(R.id.ivProduct);
        }
    }
}
