/*
 * Lists chat conversations fetched from the order help endpoint and filters them by customer name
 * as the user types. A tapped chat, or a customer picked in the compose dialog, opens in a chat
 * window inside a child fragment container. originalChats holds the full fetched list, and
 * searchedChats is the filtered list the adapter shows; every fetch resets searchedChats to the
 * full list. Fetches run on resume, on swipe-to-refresh and after a delete. They also run when a
 * local broadcast carrying both the refresh and chat flags arrives between onResume and onStop.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ChatListAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.Chat;
import com.example.epos_2021.models.OrderHistory;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatHomeFragment extends BaseFragment {

    LinearLayout llItem,llSearch;
    AppCompatEditText etSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    ImageView ivCompose,ivSearch;
    Chip chipBack,chipSearchBack;
    RecyclerView rvChats;
    private ChatListAdapter chatListAdapter;
    MaterialCardView cvSearch;
    /**
     * Built in setListeners, registered in onResume and unregistered in onStop.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Full list from the last successful fetch; only fetchChatHistory refills it.
     */
    private ArrayList<Chat> originalChats = new ArrayList<>();
    /**
     * The adapter is bound to this exact instance, so it is always cleared and refilled in place,
     * never reassigned, and then the adapter is notified.
     */
    private ArrayList<Chat> searchedChats = new ArrayList<>();

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        try {
            ivCompose=view.findViewById(R.id.ivCompose);
            rvChats=view.findViewById(R.id.rvChats);
            etSearch=view.findViewById(R.id.etSearch);
            swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);
            llItem=view.findViewById(R.id.llItem);
            llSearch=view.findViewById(R.id.llSearch);
            cvSearch=view.findViewById(R.id.cvSearch);
            ivSearch=view.findViewById(R.id.ivSearch);
            chipBack=view.findViewById(R.id.chipBack);
            chipSearchBack=view.findViewById(R.id.chipSearchBack);

            // The first callback opens the tapped chat; the second deletes that chat by its
            // customer id.
            chatListAdapter=new ChatListAdapter(searchedChats, (position, item) -> {
                changeFragment((Chat) item);
            }, (position, item) -> {
                Chat chat=(Chat) item;
                deleteFromList(chat.customer_id);
            });
            rvChats.setAdapter(chatListAdapter);
            rvChats.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE to the order help list URL plus the customer id plus "/delete-user"; for
     * example, id 42 gives ".../42/delete-user". The list is fetched again on success or failure,
     * and a failure while offline also shows the no-internet message.
     */
    private void deleteFromList(String customer_id) {

        try{
            if (getActivity() != null){
                getActivity().runOnUiThread(()->{
                    swipeRefreshLayout.setRefreshing(true);
                });
            }

            String url=ApiEndPoints.order_help_list + customer_id + "/delete-user";

            AndroidNetworking.delete(url)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject employees) {
                            try{
                                if (getActivity() != null){
                                    getActivity().runOnUiThread(()->{
                                        swipeRefreshLayout.setRefreshing(false);
                                    });
                                }
                                fetchData();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            try{
                                anError.printStackTrace();

                                if (getActivity() != null){
                                    getActivity().runOnUiThread(()->{
                                        swipeRefreshLayout.setRefreshing(false);
                                    });
                                }

                                if (!CommonFunctions.isConnected(getActivity())){
                                    myApp.noInternet(getActivity());
                                }


                                fetchData();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each chat window gets a listener, so a chat it returns opens the same way in turn and
     * becomes the adapter's selected user.
     */
    private void changeFragment(Chat chat) {
        try{
            RestaurantChatWindowFragment restaurantChatWindowFragment = RestaurantChatWindowFragment.getInstance(chat);
            updateFragment(restaurantChatWindowFragment);

            restaurantChatWindowFragment.setDialogDismissListener(result -> {
                try{
                    Chat newChat = (Chat) result;
                    changeFragment(newChat);
                    chatListAdapter.selectedUser=newChat.customer_id;
                }catch (Exception e){
                    e.printStackTrace();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every replace in nav_chat_fragment is added to the back stack under "can_go_back", so back
     * steps through the chat windows opened earlier.
     */
    private void updateFragment(Fragment fragment) {
        try{
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.nav_chat_fragment, fragment);
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commit();
            getActivity().invalidateOptionsMenu();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try{
            // Hands back navigation to the activity rather than the child back stack.
            chipBack.setOnClickListener(v->{
                getActivity().onBackPressed();
            });
            ivCompose.setOnClickListener(v->{
                SelectChatCustomerDialogFragment selectChatCustomerDialogFragment = SelectChatCustomerDialogFragment.getInstance();
                selectChatCustomerDialogFragment.show(getChildFragmentManager(),"customers");

                // Only an OrderHistory result opens a chat. The new Chat takes the customer id,
                // order id, name and phone from it and leaves its other fields at their defaults.
                selectChatCustomerDialogFragment.setDialogDismissListener(object -> {
                    try{
                        if (object instanceof OrderHistory){
                            OrderHistory orderHistory = (OrderHistory) object;

                            Chat chat = new Chat();
                            chat.customer_id = orderHistory.customer_id;
                            chat.order_id = orderHistory.id;
                            chat.customer_name = orderHistory.customer_name;
                            chat.phone_number = orderHistory.phone_number;
                            changeFragment(chat);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            });

            // Switches the header row for the search bar; closing the search bar keeps the typed
            // text, so the current filter stays applied.
            ivSearch.setOnClickListener(v->{
                llItem.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
            });

            chipSearchBack.setOnClickListener(v->{
                llSearch.setVisibility(View.GONE);
                llItem.setVisibility(View.VISIBLE);
            });

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        searchedChats.clear();
                        searchedChats.addAll(searchChat());
                        chatListAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Pull-to-refresh reloads through the same path as every other fetch.
            swipeRefreshLayout.setOnRefreshListener(this::fetchData);

            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        // Both extras default to false, so a broadcast missing either one triggers
                        // nothing; the non-short-circuit & gives the same result as && for these
                        // booleans.
                        boolean refresh = intent.getBooleanExtra("refresh", false);
                        boolean chat = intent.getBooleanExtra("chat", false);

                        if (refresh & chat) {
                            swipeRefreshLayout.setRefreshing(true);
                            fetchData();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A new thread only starts the network request; the callbacks switch to the UI thread for view
     * work.
     */
    private void fetchData() {
        Thread thread=new Thread(this::fetchChatHistory);
        thread.start();
    }

    private void fetchChatHistory() {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    swipeRefreshLayout.setRefreshing(true);
                });
            }

            // Requests the unpaginated list for this restaurant, with the user_group parameter
            // fixed at "1".
            AndroidNetworking.get(ApiEndPoints.order_help_list)
                    .addQueryParameter("user_group", "1")
                    .addQueryParameter("restaurant_id", myApp.restaurant_id)
                    .addQueryParameter("nopaginate", "1")
                    .build().getAsJSONArray(new JSONArrayRequestListener() {
                @Override
                public void onResponse(JSONArray response) {
                    Type type = new TypeToken<List<Chat>>() {
                    }.getType();
                    originalChats.clear();
                    originalChats.addAll(new Gson().fromJson(response.toString(), type));

                    // A chat with a user object gets the display name "first last" and that user's
                    // phone in place of the server values; for example, first "A" and last "B"
                    // give "A B". A chat without a user keeps its own name and phone.
                    for (int i = 0; i < originalChats.size(); i++) {
                        if (originalChats.get(i).user != null) {
                            originalChats.get(i).customer_name = originalChats.get(i).user.first_name + " " + originalChats.get(i).user.last_name;
                            originalChats.get(i).phone_number = originalChats.get(i).user.phone_number;
                        }
                    }

                    // The filtered list is reset to everything fetched, whatever is in the search
                    // box; a typed query is applied again only on the next edit.
                    searchedChats.clear();
                    searchedChats.addAll(originalChats);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            swipeRefreshLayout.setRefreshing(false);
                            chatListAdapter.notifyDataSetChanged();
                        });
                    }
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            swipeRefreshLayout.setRefreshing(false);
                        });
                    }

                    // The no-internet message appears only when a failed fetch coincides with no
                    // connection; other errors just stop the spinner.
                    if (!CommonFunctions.isConnected(getActivity())) {
                        myApp.noInternet(getActivity());
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on customer_name; for example, "cafe" matches "Grand Cafe".
     * Chats with a null name never match a non-empty query, and an empty query returns
     * originalChats itself rather than a copy.
     */
    private ArrayList<Chat> searchChat() {
        if (etSearch.getText().toString().isEmpty()){
            return originalChats;
        }else{
            ArrayList<Chat> chats = new ArrayList<>();
            for (Chat chat:originalChats){
                if (chat.customer_name != null && chat.customer_name.toLowerCase().contains(etSearch.getText().toString().toLowerCase())){
                    chats.add(chat);
                }
            }
            return chats;
        }
    }

    /**
     * Every resume refetches the list and registers for notification broadcasts; the null check
     * covers a receiver that setListeners failed to build.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            fetchData();
            if (getActivity()!=null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter(Constants.NOTIFICATION));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard and unregisters the receiver, so broadcasts sent while stopped trigger no
     * fetch; this mirrors the guard used when registering.
     */
    @Override
    public void onStop() {
        try{
            CommonFunctions.hideKeyboard(getActivity(),etSearch);
            if (getActivity()!=null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }
}
