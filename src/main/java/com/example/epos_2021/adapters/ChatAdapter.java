/*
 * Renders a chat thread from one list that mixes Message rows and Dategroup headers.
 * getItemViewType returns a layout resource id, which onCreateViewHolder inflates directly and
 * maps to one of four holder types. Messages are split by is_attach (1 image, 2 audio, anything
 * else text) and by admin (1 picks the owner layout). Audio rows stream through a per-tap
 * MediaPlayer, with a Handler loop moving the seek bar, and the player is released when the row
 * detaches. The adapter also feeds StickHeaderItemDecoration by walking back from any position to
 * the nearest Dategroup.
 */
package com.example.epos_2021.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.StickHeaderItemDecoration;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Dategroup;
import com.example.epos_2021.models.Message;
import com.example.epos_2021.utils.Constants;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;
import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickHeaderItemDecoration.StickyHeaderInterface {
    /**
     * The caller's list is stored by reference, so the caller adds messages and date groups to it
     * and must notify the adapter afterwards.
     */
    private ArrayList<Object> objects;
    private RecyclerviewItemClickListener recyclerViewItemClickListener;
    public String image_path = "";

    public ChatAdapter(ArrayList<Object> objects, RecyclerviewItemClickListener recyclerViewItemClickListener) {
        this.objects = objects;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so it is inflated as is; a type outside the listed
        // layouts reaches the null return below.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_chat_message_nonowner || viewType == R.layout.item_chat_message_owner) {
            return new MessageViewHolder(view);
        } else if (viewType == R.layout.item_chat_image_message_owner || viewType == R.layout.item_chat_image_message_nonowner) {
            return new ChatImageMessageViewHolder(view);
        } else if (viewType == R.layout.item_chat_audio_message_owner || viewType == R.layout.item_chat_audio_message_nonowner) {
            return new ChatAudioViewHolder(view);
        } else if (viewType == R.layout.item_chat_date_group) {
            return new ChatDateGroupViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: is_attach 2 with admin 0 gives item_chat_audio_message_nonowner; is_attach 0
        // with admin 1 gives item_chat_message_owner.
        if (objects.get(position) instanceof Message) {
            Message message = (Message) objects.get(position);
            if (message.is_attach == 1) {
                if (message.admin == 1)
                    return R.layout.item_chat_image_message_owner;
                else
                    return R.layout.item_chat_image_message_nonowner;
            } else if (message.is_attach == 2) {
                if (message.admin == 1)
                    return R.layout.item_chat_audio_message_owner;
                else
                    return R.layout.item_chat_audio_message_nonowner;
            } else
            if (message.admin == 1)
                return R.layout.item_chat_message_owner;
            else
                return R.layout.item_chat_message_nonowner;
        } else if (objects.get(position) instanceof Dategroup) {
            return R.layout.item_chat_date_group;
        }
        // Objects that are neither Message nor Dategroup get the base class type, 0.
        return super.getItemViewType(position);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Each branch below checks the same view type, so only one runs per row. A bad cast or
            // a formatting failure is caught at the end and logged, which leaves the row partly
            // bound.
            if (getItemViewType(position) == R.layout.item_chat_message_nonowner || getItemViewType(position) == R.layout.item_chat_message_owner) {
                MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                Message message = (Message) objects.get(position);
                messageViewHolder.tvMessage.setText(message.message);
                if (!Validators.isNullOrEmpty(message.created)) {
                    messageViewHolder.tvMessageTime.setText(CommonFunctions.formatUnknownDateTime(message.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                } else {
                    messageViewHolder.tvMessageTime.setText("");
                }
            }
            if (getItemViewType(position) == R.layout.item_chat_image_message_owner || getItemViewType(position) == R.layout.item_chat_image_message_nonowner) {
                Context context = holder.itemView.getContext();
                Message message = (Message) objects.get(position);
                ChatImageMessageViewHolder imageViewHolder = (ChatImageMessageViewHolder) holder;
                if (message.is_attach == 1) {
                    imageViewHolder.ivMessage.setVisibility(View.VISIBLE);
                    // Glide shows the banner placeholder while loading and keeps it if the load
                    // fails.
                    Glide.with(context).load(message.image_url)
                            .placeholder(R.drawable.banner_placeholder)
                            .error(R.drawable.banner_placeholder).into(imageViewHolder.ivMessage);
                } else {
                    imageViewHolder.ivMessage.setVisibility(View.GONE);
                }
                // The created value is converted from the server's Zulu format to a 12-hour clock
                // such as "02:05 PM". An empty value clears the text so a recycled row does not
                // keep an older time.
                if (!Validators.isNullOrEmpty(message.created)) {
                    imageViewHolder.tvMessageTime.setText(CommonFunctions.formatUnknownDateTime(message.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                } else {
                    imageViewHolder.tvMessageTime.setText("");
                }
            }
            if (getItemViewType(position) == R.layout.item_chat_audio_message_owner || getItemViewType(position) == R.layout.item_chat_audio_message_nonowner) {
                Message message = (Message) objects.get(position);
                ChatAudioViewHolder audioViewHolder = (ChatAudioViewHolder) holder;
                // A new Handler and Runnable are made on every bind, so the listeners below share
                // one polling loop per bind. Handler() uses the binding thread's looper, which is
                // the main thread.
                Handler mSeekbarUpdateHandler = new Handler();
                Runnable mUpdateSeekbar = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // While the player is playing, the loop re-posts itself every 50 ms.
                            // Once playback stops it removes itself. After a release, isPlaying
                            // throws IllegalStateException, which is caught here and ends the loop
                            // because nothing is re-posted.
                            if (audioViewHolder.mPlayer != null && audioViewHolder.mPlayer.isPlaying()) {
                                audioViewHolder.seekBar.setProgress(audioViewHolder.mPlayer.getCurrentPosition());
                                mSeekbarUpdateHandler.postDelayed(this, 50);
                            } else {
                                mSeekbarUpdateHandler.removeCallbacks(this);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                };
                audioViewHolder.ivPlay.setOnClickListener(view -> {
                    // Each tap creates a fresh player and stores it on the holder, so the stop
                    // button and the detach handler can reach it.
                    audioViewHolder.mPlayer = new MediaPlayer();
                    audioViewHolder.mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        // Only the spinner shows until the prepared listener swaps in the stop
                        // icon.
                        audioViewHolder.pbLoading.setVisibility(View.VISIBLE);
                        audioViewHolder.ivPlay.setVisibility(View.GONE);
                        audioViewHolder.ivStop.setVisibility(View.GONE);
                        // The stream address is image_url with message appended.
                        audioViewHolder.mPlayer.setDataSource(message.image_url + message.message);
                        // prepareAsync() loads in the background and start() runs in the prepared
                        // listener; if the source cannot be set the player is released and the row
                        // returns to the play icon.
                        audioViewHolder.mPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        audioViewHolder.releasePlayer();
                        return;
                    }
                    // Returning true marks the error as handled, so no completion callback
                    // follows. releasePlayer returns the row to its idle state.
                    audioViewHolder.mPlayer.setOnErrorListener((mp, what, extra) -> {
                        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
                        audioViewHolder.releasePlayer();
                        return true;
                    });
                    // On completion the polling loop is cancelled and the player is stopped and
                    // released. The row goes back to the play icon with the seek bar at 0.
                    audioViewHolder.mPlayer.setOnCompletionListener(mp -> {
                        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
                        audioViewHolder.mPlayer.stop();
                        audioViewHolder.mPlayer.release();
                        audioViewHolder.ivPlay.setVisibility(View.VISIBLE);
                        audioViewHolder.seekBar.setProgress(0);
                        audioViewHolder.ivStop.setVisibility(View.GONE);
                    });
                    audioViewHolder.mPlayer.setOnPreparedListener(mp -> {
                        mp.start();
                        // The seek bar max is the duration in milliseconds, so getCurrentPosition
                        // values map straight onto progress. The first poll runs 500 ms after
                        // start.
                        audioViewHolder.seekBar.setMax(mp.getDuration());
                        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 500);
                        audioViewHolder.pbLoading.setVisibility(View.GONE);
                        audioViewHolder.ivPlay.setVisibility(View.GONE);
                        audioViewHolder.ivStop.setVisibility(View.VISIBLE);
                    });
                });

                // Consuming every touch keeps the user from dragging the bar; it only shows
                // playback progress.
                audioViewHolder.seekBar.setOnTouchListener((view, motionEvent) -> true);

                // The player is stopped and released here. The polling loop then ends through the
                // caught IllegalStateException.
                audioViewHolder.ivStop.setOnClickListener(view -> {
                    if (audioViewHolder.mPlayer != null) {
                        audioViewHolder.mPlayer.stop();
                        audioViewHolder.mPlayer.release();
                    }
                    audioViewHolder.ivPlay.setVisibility(View.VISIBLE);
                    audioViewHolder.ivStop.setVisibility(View.GONE);
                });
                if (!Validators.isNullOrEmpty(message.created)) {
                    audioViewHolder.tvMessageTime.setText(CommonFunctions.formatUnknownDateTime(message.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                } else {
                    audioViewHolder.tvMessageTime.setText("");
                }
            }
            if (getItemViewType(position) == R.layout.item_chat_date_group) {
                Dategroup dategroup = (Dategroup) objects.get(position);
                ChatDateGroupViewHolder chatDateGroupViewHolder = (ChatDateGroupViewHolder) holder;
                chatDateGroupViewHolder.tvChatGroupDate.setText(dategroup.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backward until it finds a Dategroup. Example: for [0 header, 1 msg, 2 msg, 3
        // header, 4 msg], item 4 gives 3 and item 2 gives 0. If no header is found, it returns 0.
        int headerPosition = 0;
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        try {
            // If the header position holds a Message, for example the 0 fallback when no header
            // exists, the cast fails and is caught, and the header keeps its previous text.
            Dategroup dategroup = (Dategroup) objects.get(headerPosition);
            TextView tvChatGroupDate = header.findViewById(R.id.tvChatGroupDate);
            tvChatGroupDate.setText(dategroup.title);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == R.layout.item_chat_date_group;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // The sticky header uses the same layout as the inline date rows, so bindHeaderData can
        // look up the same tvChatGroupDate id.
        return R.layout.item_chat_date_group;
    }

    protected static class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessageTime, tvMessage;
        private MaterialCardView cvMessage;
        private LinearLayout llMessage;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            cvMessage = itemView.findViewById(R.id.cvMessage);
            llMessage = itemView.findViewById(R.id.llMessage);
        }
    }

    protected static class ChatImageMessageViewHolder extends RecyclerView.ViewHolder {
        private ShapeableImageView ivMessage;
        private TextView tvMessageTime;

        public ChatImageMessageViewHolder(View itemView) {
            super(itemView);
            ivMessage = itemView.findViewById(R.id.ivMessage);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
        }
    }

    /**
     * Holds the per-row MediaPlayer, which is released when the row leaves the window.
     */
    protected static class ChatAudioViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPlay, ivStop;
        private AppCompatSeekBar seekBar;
        private TextView tvMessageTime;
        private ProgressBar pbLoading;
        /**
         * Set by the play click and cleared to null only by releasePlayer.
         */
        MediaPlayer mPlayer;
        int totalDuration = 0;

        public ChatAudioViewHolder(View itemView) {
            super(itemView);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            ivStop = itemView.findViewById(R.id.ivStop);
            seekBar = itemView.findViewById(R.id.seekbar);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            // Detaching happens when the row scrolls off screen or is recycled, so playback never
            // outlives its visible row.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    releasePlayer();
                }
            });
        }

        /**
         * Frees the player if present and resets the views to idle: spinner hidden, play shown,
         * stop hidden, progress 0. With mPlayer already null it only resets the views.
         */
        private void releasePlayer() {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            pbLoading.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            ivStop.setVisibility(View.GONE);
            seekBar.setProgress(0);
        }
    }

    protected static class ChatDateGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChatGroupDate;

        public ChatDateGroupViewHolder(View itemView) {
            super(itemView);
            tvChatGroupDate = itemView.findViewById(R.id.tvChatGroupDate);
        }
    }
}
