/*
 * Shows chat threads and highlights the one whose customer_id equals selectedUser. A tap stores
 * that customer_id, redraws all rows and informs the click listener. A long press only informs the
 * second listener and leaves the selection unchanged.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Chat;

import java.util.ArrayList;

/**
 * Chat threads, one per customer: logo, name, last message and unread count. The thread of
 * selectedUser (a customer_id) is highlighted; a tap opens a thread, a long press reports it to
 * the second listener.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    private ArrayList<Chat> chats;
    private RecyclerviewItemClickListener clickListener, longClickListener;
    /**
     * Compared case-sensitively, unlike the category selection. Null means no thread is
     * highlighted.
     */
    public String selectedUser;

    public ChatListAdapter(ArrayList<Chat> chats, RecyclerviewItemClickListener clickListener, RecyclerviewItemClickListener longClickListener) {
        this.chats = chats;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final Chat chat = chats.get(position);
            holder.tvName.setText(chat.customer_name);
            holder.tvMessage.setText(chat.message);
            // Zero or a negative count hides the badge; a bound row never keeps a badge from a
            // recycled row.
            if (chat.unread_count > 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
                holder.tvUnread.setText(String.valueOf(chat.unread_count));
            } else {
                holder.tvUnread.setVisibility(View.GONE);
            }
            // The placeholder avatar is shown while the logo loads and if loading fails.
            Glide.with(holder.itemView.getContext()).load(chat.customer_logo)
                    .placeholder(R.drawable.avatar_logo_placeholder).error(R.drawable.avatar_logo_placeholder).into(holder.ivLogo);
            SelectionStyle.apply(holder.itemView, selectedUser != null && selectedUser.equals(chat.customer_id), holder.tvName, holder.tvMessage);
            holder.itemView.setOnClickListener(v -> {
                // The selection changes before the listener runs, so the listener already sees the
                // new highlight in place.
                selectedUser = chat.customer_id;
                notifyDataSetChanged();
                if (clickListener != null)
                    clickListener.onItemClick(position, chat);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (longClickListener != null)
                    longClickListener.onItemClick(position, chat);
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName, tvMessage, tvUnread;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvName = itemView.findViewById(R.id.tvName);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvUnread = itemView.findViewById(R.id.tvUnread);
        }
    }
}
