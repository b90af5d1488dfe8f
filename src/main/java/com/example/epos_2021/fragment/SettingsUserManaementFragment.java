/*
 * Lists users from the local database in a RowsAdapter and toggles their disabled flag on tap.
 * fetchUsers reads the user table on a worker thread and swaps the rows in on the main thread.
 * toggleUser asks for confirmation, flips the flag, saves the user locally, reloads the list and
 * posts the user to the server. Back returns through the activity.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.User;
import com.example.epos_2021.network.ApiEndPoints;
import com.google.android.material.chip.Chip;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Staff users of the business. Tapping a user enables or disables them after a confirmation; the
 * change is saved locally and sent to the server.
 */
public class SettingsUserManaementFragment extends BaseFragment {
    private Chip chipBack;
    private RecyclerView rvUsers;
    private RowsAdapter<User> usersAdapter;
    /**
     * Changed only on the main thread by fetchUsers, and shared with the adapter by reference.
     */
    private final ArrayList<User> users = new ArrayList<>();

    public static SettingsUserManaementFragment getInstance() {
        return new SettingsUserManaementFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_user_management, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            fetchUsers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        rvUsers = view.findViewById(R.id.rvUsers);
        // Row texts: the username as title, the name as detail, then the mobile or the email when
        // mobile is null, and the state as the amount. A null name or email hides that line.
        usersAdapter = new RowsAdapter<>(users, user -> new String[]{user.username, user.name,
                user.mobile != null ? user.mobile : user.email, user.disabled ? "Disabled" : "Active"},
                (position, item) -> toggleUser((User) item));
        rvUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUsers.setAdapter(usersAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void toggleUser(User user) {
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.getInstance("User management",
                (user.disabled ? "Enable " : "Disable ") + user.username + "?", 0, "Confirm", "Cancel");
        // Only a "confirm" result changes anything, so Cancel leaves the user as it is.
        dialog.show(getChildFragmentManager(), "toggle_user");
        dialog.setDialogDismissListener(result -> {
            if ("confirm".equals(result)) {
                // The flag is flipped on the same object the list holds, so the row's data changes
                // before the save finishes.
                user.disabled = !user.disabled;
                new Thread(() -> {
                    // The save and the reload share one thread, so the list is read only after the
                    // write.
                    appDatabase.userDao().insertMultiple(new ArrayList<>(Collections.singletonList(user)));
                    fetchUsers();
                }).start();
                // The post runs alongside the local save. Its response is ignored, and a failure
                // is only logged, leaving the local change in place.
                AndroidNetworking.post(ApiEndPoints.users + user.id).addApplicationJsonBody(user)
                        .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });
            }
        });
    }

    private void fetchUsers() {
        new Thread(() -> {
            ArrayList<User> result = new ArrayList<>(appDatabase.userDao().list());
            // With no activity, the read result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    users.clear();
                    users.addAll(result);
                    usersAdapter.notifyDataSetChanged();
                });
            }
        }).start();
    }
}
