/*
 * Lists reservations for a date range and lets staff act on them. fetchReservations loads the
 * local rows and their customers on a background thread and shows them on the main thread. When
 * the app is connected and not in manual sync mode, it then appends the web bookings, so one list
 * holds both Reservation and OnlineReservation items. Adapter actions go through onAction: print
 * and view act at once, while cancel, seat and accept first ask for confirmation. A confirmed
 * action changes the local row or posts a new status to the server, and each change reloads the
 * whole list.
 */
package com.example.epos_2021.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ReservationListAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.models.Reservation;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.models.OnlineReservation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * Reservations of a date range: the local ones and, when online, the web bookings. Each can be
 * viewed, printed or cancelled; a local one can be seated, a pending web one accepted. The whole
 * list can be printed.
 */
public class ReservationListFragment extends BaseFragment {
    private Chip chipBack;
    private TextView tvSelectedDate;
    private MaterialButton btnFilter, btnPrint;
    private RecyclerView rvReservations;
    private ReservationListAdapter reservationListAdapter;
    private SunmiPrinter sunmiPrinter;
    /**
     * Holds Reservation and OnlineReservation objects together, local ones first; the adapter and
     * the list print both read it directly.
     */
    private final ArrayList<Object> reservations = new ArrayList<>();
    /**
     * Both start as today; the filter callback replaces them before reloading.
     */
    private String fromDate = DateRangeFilter.today(), toDate = DateRangeFilter.today();

    public static ReservationListFragment getInstance() {
        return new ReservationListFragment();
    }

    /** Prints one booking on the default printer (no bluetooth ticket exists for it). */
    static void printReservation(Activity activity, SunmiPrinter sunmiPrinter, Reservation reservation) {
        String header = PrinterChooser.setting("ticket_header");
        int alignment = PrinterChooser.headerAlignment();
        String footerA = PrinterChooser.setting("footer_a"), footerB = PrinterChooser.setting("footer_b");
        PrinterChooser.print(activity, sunmiPrinter,
                p -> p.printReservation(MyApp.getInstance().businessLogo, "Reservation", header, alignment, reservation, footerA, footerB),
                p -> p.printReservation(MyApp.getInstance().businessLogo, "Reservation", header, alignment, reservation, footerA, footerB),
                p -> p.printReservation(MyApp.getInstance().businessLogo, "Reservation", header, alignment, reservation, footerA, footerB),
                null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reservation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            // The first load runs after the list and adapter exist, since its results are shown
            // through them.
            fetchReservations();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        // Kept for the whole screen and shared by single-booking and whole-list prints.
        sunmiPrinter = new SunmiPrinter(getActivity());
        chipBack = view.findViewById(R.id.chipBack);
        tvSelectedDate = view.findViewById(R.id.tvSelectedDate);
        btnFilter = view.findViewById(R.id.btnFilter);
        btnPrint = view.findViewById(R.id.btnPrint);
        rvReservations = view.findViewById(R.id.rvReservations);
        // The adapter reports a tag for the pressed action together with the row's object;
        // onAction branches on that tag.
        reservationListAdapter = new ReservationListAdapter(reservations, (position, tag, item) -> onAction(tag, item));
        rvReservations.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReservations.setAdapter(reservationListAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnFilter.setOnClickListener(v -> DateRangeFilter.pick(getChildFragmentManager(), "Reservations", fromDate, toDate, (from, to) -> {
            fromDate = from;
            toDate = to;
            fetchReservations();
        }));
        btnPrint.setOnClickListener(v -> {
            String header = PrinterChooser.setting("ticket_header");
            int alignment = PrinterChooser.headerAlignment();
            String footerA = PrinterChooser.setting("footer_a"), footerB = PrinterChooser.setting("footer_b");
            // Prints the current list, including any appended web bookings, with the range the
            // list was loaded for.
            PrinterChooser.print(getActivity(), sunmiPrinter,
                    p -> p.printReservationList(myApp.businessLogo, "Reservations", header, alignment, reservations, footerA, footerB, fromDate, toDate),
                    p -> p.printReservationList(myApp.businessLogo, "Reservations", header, alignment, reservations, footerA, footerB, fromDate, toDate),
                    p -> p.printReservationList(myApp.businessLogo, "Reservations", header, alignment, reservations, footerA, footerB, fromDate, toDate),
                    null);
        });
    }

    private void onAction(String tag, Object item) {
        // Only local Reservation rows are printed; a print tag on a web booking does nothing.
        if ("print".equals(tag) && item instanceof Reservation) {
            printReservation(getActivity(), sunmiPrinter, (Reservation) item);
        } else if ("view".equals(tag)) {
            showDetails(item);
        } else if ("cancel".equals(tag) || "sit_on_table".equals(tag) || "accept".equals(tag)) {
            // One confirmation dialog serves all three actions; the message follows the tag, and
            // the seating text is used whenever the tag is neither cancel nor accept.
            ConfirmationDialogFragment dialog = ConfirmationDialogFragment.getInstance("Reservation",
                    "cancel".equals(tag) ? "Cancel this reservation?" : "accept".equals(tag) ? "Accept this reservation?" : "Seat the customer?", 0, "Confirm", "Cancel");
            dialog.show(getChildFragmentManager(), "reservation_action");
            // The item and tag are captured here and used only when the result is "confirm"; any
            // other result leaves the booking unchanged.
            dialog.setDialogDismissListener(result -> {
                if ("confirm".equals(result)) {
                    // A local row is changed in the database; any other item is treated as a web
                    // booking, which is posted "cancelled" for cancel and "accepted" for any other
                    // tag.
                    if (item instanceof Reservation) {
                        updateLocal((Reservation) item, tag);
                    } else {
                        updateOnline((OnlineReservation) item, "cancel".equals(tag) ? "cancelled" : "accepted");
                    }
                }
            });
        }
    }

    private void showDetails(Object item) {
        String message;
        if (item instanceof Reservation) {
            Reservation r = (Reservation) item;
            // Optional parts are added only when not null, so a booking with no table or
            // instruction gets no empty lines.
            message = r.customer_name + "\n" + r.telephone + "\n" + r.reservation_date_time + "\nDiners: " + r.diners
                    + (r.table_number != null ? "\nTable: " + r.table_number : "") + (r.special_instruction != null ? "\n" + r.special_instruction : "");
        } else {
            OnlineReservation r = (OnlineReservation) item;
            message = r.customer_name + "\n" + r.booking_phone + "\n" + r.booking_date + " " + r.booking_time + "\nGuests: " + r.guest_count
                    + (r.booking_instruction != null ? "\n" + r.booking_instruction : "");
        }
        // Reuses the confirmation dialog as an information box, with no listener attached.
        ConfirmationDialogFragment.getInstance("Reservation", message, 0, "Okay", null).show(getChildFragmentManager(), "reservation_view");
    }

    /** Cancelling sets status 2; seating marks the customer as sat. Both are saved for upload. */
    private void updateLocal(Reservation reservation, String tag) {
        new Thread(() -> {
            // Any tag other than cancel, which here means sit_on_table, marks the customer as sat
            // and leaves the status as it was.
            if ("cancel".equals(tag)) {
                reservation.reservation_status_id = "2";
                reservation.reservation_status = "Cancelled";
            } else {
                reservation.customer_sat = true;
            }
            // uploadable marks the changed row to be sent up, and the same object is then written
            // back through the DAO.
            reservation.uploadable = true;
            appDatabase.reservationDao().insert(reservation);
            // Reloads from this worker thread; fetchReservations starts its own thread for the
            // query.
            fetchReservations();
        }).start();
    }

    private void updateOnline(OnlineReservation reservation, String status) {
        // The reservation id is appended to the endpoint path; success reloads the list, and
        // failure is only printed, leaving the list as it was.
        AndroidNetworking.post(ApiEndPoints.online_reservations + reservation.id)
                .addBodyParameter("status", status)
                .build().getAsObject(OnlineReservation.class, new ParsedRequestListener<OnlineReservation>() {
            @Override
            public void onResponse(OnlineReservation response) {
                fetchReservations();
            }

            @Override
            public void onError(ANError anError) {
                anError.printStackTrace();
            }
        });
    }

    private void fetchReservations() {
        new Thread(() -> {
            // The DAO query runs here, off the main thread, for the current range.
            List<Reservation> local = appDatabase.reservationDao().list(fromDate, toDate);
            // The database keeps the customer's ids only; the row shows the customer's number.
            for (Reservation r : local) {
                // A positive _customer_id looks up the customer by that key; otherwise the lookup
                // uses customer_id.
                r.customer = r._customer_id > 0 ? appDatabase.customerDao().view(r._customer_id) : appDatabase.customerDao().view(r.customer_id);
            }
            // Returns without showing anything if the fragment was detached during the query.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                reservations.clear();
                reservations.addAll(local);
                // The range strings are shown as stored, without the date reformatting used on the
                // report screens.
                tvSelectedDate.setText(fromDate.equals(toDate) ? fromDate : fromDate + " to " + toDate);
                reservationListAdapter.notifyDataSetChanged();
                // Web bookings are fetched only after the local rows are in the list, so they come
                // after them; offline or in manual sync mode only local rows appear.
                if (myApp.isConnected(getActivity()) && !"manual".equalsIgnoreCase(myPreferences.getOrderSyncMode())) {
                    fetchOnlineReservations();
                }
            });
        }).start();
    }

    private void fetchOnlineReservations() {
        AndroidNetworking.get(ApiEndPoints.online_reservations)
                .addQueryParameter("restaurant_id", myApp.restaurant_id)
                .addQueryParameter("start_date", fromDate)
                .addQueryParameter("end_date", toDate)
                .build().getAsObjectList(OnlineReservation.class, new ParsedRequestListener<List<OnlineReservation>>() {
            @Override
            public void onResponse(List<OnlineReservation> response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Appended rather than replacing, since fetchReservations cleared the list
                        // and added the local rows just before this request.
                        reservations.addAll(response);
                        reservationListAdapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onError(ANError anError) {
                // On failure the list keeps only the local rows.
                anError.printStackTrace();
            }
        });
    }
}
