/*
 * Lists a product's ingredients with name, price and quantity, and lets the user add extra of an
 * ingredient or remove it. Each ingredient's quantity and isAlreadyRemoved flag decide which
 * controls appear, while its with and without flags decide whether adding and removing are
 * offered. Tap handlers change the ingredient object in place, report it to the with or without
 * listener, and redraw the whole list. A removed ingredient is held as quantity 1 with
 * isAlreadyRemoved true.
 */
package com.example.epos_2021.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.ProductIngredient;

import java.util.ArrayList;

public class ProductIngredientsAdapter extends RecyclerView.Adapter<ProductIngredientsAdapter.ViewHolder> {
    private ArrayList<ProductIngredient> productIngredients;
    private RecyclerviewItemClickListener withItemClickListener,
            withoutItemClickListener;

    public ProductIngredientsAdapter(ArrayList<ProductIngredient> productIngredients,
                                     RecyclerviewItemClickListener withItemClickListener,
                                     RecyclerviewItemClickListener withoutItemClickListener) {
        this.productIngredients = productIngredients;
        this.withItemClickListener = withItemClickListener;
        this.withoutItemClickListener = withoutItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ingredients, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only Resources.NotFoundException is caught, so any other failure in binding reaches
        // RecyclerView.
        try {
            final ProductIngredient ingredient = productIngredients.get(position);

            holder.tvIngredientName.setText(ingredient.ingredient_name);
            // The price is added as a raw value after the currency symbol, without number
            // formatting.
            holder.tvIngredientPrice.setText(MyApp.currencySymbol + ingredient.price);
            holder.tvIngredientQty.setText(String.valueOf(ingredient.quantity));

            final ViewHolder viewHolder = holder;
            final Context context = viewHolder.itemView.getContext();

            // Three display states: removed, a positive quantity that is not removed, and zero
            // quantity.
            if (ingredient.quantity > 0) {
                // A removed ingredient shows the Removed label and only the plus control, which
                // undoes the removal; the quantity label is hidden.
                if (ingredient.isAlreadyRemoved) {
                    viewHolder.tvRemoved.setVisibility(View.VISIBLE);
                    viewHolder.tvRemove.setVisibility(View.INVISIBLE);
                    viewHolder.rlPlusModified.setVisibility(View.VISIBLE);
                    viewHolder.rlMinusModify.setVisibility(View.INVISIBLE);
                    viewHolder.tvIngredientQty.setVisibility(View.GONE);
                } else {
                    viewHolder.tvRemoved.setVisibility(View.GONE);
                    if (ingredient.without)
                        viewHolder.tvRemove.setVisibility(View.VISIBLE);
                    else
                        viewHolder.tvRemove.setVisibility(View.INVISIBLE);

                    if (ingredient.with){
                        viewHolder.rlPlusModified.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.rlPlusModified.setVisibility(View.INVISIBLE);
                    }

                    // With a positive quantity the minus control is always offered so the amount
                    // can be reduced, whatever without says.
                    viewHolder.rlMinusModify.setVisibility(View.VISIBLE);
                    viewHolder.tvIngredientQty.setVisibility(View.VISIBLE);
                }

            } else {
                // At zero quantity, minus and the Remove label appear only when the ingredient
                // allows removal.
                viewHolder.tvRemoved.setVisibility(View.GONE);
                viewHolder.tvIngredientQty.setVisibility(View.VISIBLE);
                if (ingredient.with){
                    viewHolder.rlPlusModified.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.rlPlusModified.setVisibility(View.INVISIBLE);
                }

                if (ingredient.without) {
                    viewHolder.rlMinusModify.setVisibility(View.VISIBLE);
                    viewHolder.tvRemove.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlMinusModify.setVisibility(View.INVISIBLE);
                    viewHolder.tvRemove.setVisibility(View.INVISIBLE);
                }
            }

            // The minus background is tinted gray when ivMinus is disabled and in the reject color
            // otherwise.
            if (!viewHolder.ivMinus.isEnabled()){
                viewHolder.rlMinusModify.getBackground().setTint(context.getResources().getColor(R.color.light_gray));
            }else{
                viewHolder.rlMinusModify.getBackground().setTint(context.getResources().getColor(R.color.reject_color));
            }

            // Plus on a removed ingredient undoes the removal by resetting quantity to 0;
            // otherwise it adds one, for example 2 becomes 3.
            viewHolder.rlPlusModified.setOnClickListener(view -> {
                if (ingredient.isAlreadyRemoved) {
                    ingredient.quantity = 0;
                    ingredient.isAlreadyRemoved = false;
                } else {
                    ingredient.quantity++;
                }

                if (withItemClickListener != null) {
                    withItemClickListener.onItemClick(position, ingredient);
                }
                notifyDataSetChanged();
            });

            // Minus subtracts one while the quantity is positive and not removed, for example 1
            // becomes 0; a further tap at 0, or a tap on an already removed ingredient, sets the
            // removed state with quantity 1.
            viewHolder.rlMinusModify.setOnClickListener(view -> {
                if (ingredient.quantity > 0 && !ingredient.isAlreadyRemoved) {
                    ingredient.quantity--;
                    ingredient.isAlreadyRemoved = false;
                } else {
                    ingredient.quantity = 1;
                    ingredient.isAlreadyRemoved = true;
                }

                // Only the without listener is called here; plus taps report to the with
                // listener.
                if (withoutItemClickListener != null) {
                    withoutItemClickListener.onItemClick(position, ingredient);
                }
                notifyDataSetChanged();
            });

            // Remove goes straight to the removed state; unlike the plus and minus handlers, this
            // one redraws before calling the listener.
            viewHolder.tvRemove.setOnClickListener(view -> {
                ingredient.quantity = 1;
                viewHolder.tvRemove.setVisibility(View.INVISIBLE);
                ingredient.isAlreadyRemoved = true;

                notifyDataSetChanged();

                if (withoutItemClickListener != null) {
                    withoutItemClickListener.onItemClick(position, ingredient);
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return productIngredients.size();
    }

    /**
     * Holds the ingredient row's labels and the plus and minus controls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvIngredientName, tvIngredientPrice, tvRemove, tvRemoved,tvIngredientQty;
        ImageView ivMinus,ivPlus;
        RelativeLayout rlMinusModify,rlPlusModified;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRemove = itemView.findViewById(R.id.tvRemove);
            tvRemoved = itemView.findViewById(R.id.tvRemoved);
            tvIngredientName = itemView.findViewById(R.id.tvIngredientName);
            tvIngredientPrice = itemView.findViewById(R.id.tvIngredientPrice);
            ivMinus = itemView.findViewById(R.id.ivMinusModified);
            ivPlus = itemView.findViewById(R.id.ivPlusModified);
            rlMinusModify = itemView.findViewById(R.id.rlMinusModified);
            rlPlusModified = itemView.findViewById(R.id.rlPlusModified);
            tvIngredientQty = itemView.findViewById(R.id.tvIngredientQty);
        }
    }
}
