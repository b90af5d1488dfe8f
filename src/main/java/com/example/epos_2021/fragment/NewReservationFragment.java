/*
 * Collects a reservation from a form, prefilled with the caller's number and, when known, the
 * customer's name and email, and stores it locally marked as uploadable. The table spinner is
 * filled from the stored tables on a worker thread, with a "No table" entry first, and the deposit
 * spinner from the deposit types kept in preferences. One Calendar holds the chosen date and time;
 * both pickers change it and redraw both labels. save checks the required fields on the UI thread
 * and builds the Reservation, then inserts or updates the customer and inserts the reservation on
 * a worker thread, before printing if asked and going back.
 */
package com.example.epos_2021.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ReservationDepositAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.DepositType;
import com.example.epos_2021.models.Reservation;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * New reservation, prefilled from the caller when one is passed: customer, date and time,
 * diners, table, deposit and instructions. Saves the customer and the reservation (to be
 * uploaded) and can print the booking.
 */
public class NewReservationFragment extends BaseFragment {
    private Chip chipBack;
    private EditText etName, etMobile, etEmail, etDiners, etDeposit, etInstruction;
    private TextView tvDate, tvTime;
    private Spinner spTable, spDepositType;
    private CheckBox cbPrint;
    private SunmiPrinter sunmiPrinter;
    private MaterialButton btnSave;
    /**
     * Decoded from the arguments' JSON; when it is null the form starts empty and a new customer
     * is created on save.
     */
    private CallLogs callLogs;
    /**
     * Starts at the current moment; the date picker and the time picker each change only their own
     * fields.
     */
    private final Calendar reservationTime = Calendar.getInstance();
    private final ArrayList<Table> tables = new ArrayList<>();
    private final ArrayList<DepositType> depositTypes = new ArrayList<>();

    public static NewReservationFragment getInstance(CallLogs callLogs) {
        NewReservationFragment fragment = new NewReservationFragment();
        Bundle bundle = new Bundle();
        // The caller is carried as JSON so it fits in the argument bundle.
        bundle.putString("calllogs", new Gson().toJson(callLogs));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_reservation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Marks on the shared application object that the reservation form is open.
            myApp.isReservationOpen = true;
            if (getArguments() != null) {
                callLogs = new Gson().fromJson(getArguments().getString("calllogs"), CallLogs.class);
            }
            initViews(view);
            setListeners();
            loadTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        sunmiPrinter = new SunmiPrinter(getActivity());
        chipBack = view.findViewById(R.id.chipBack);
        etName = view.findViewById(R.id.etName);
        etMobile = view.findViewById(R.id.etMobile);
        etEmail = view.findViewById(R.id.etEmail);
        etDiners = view.findViewById(R.id.etDiners);
        etDeposit = view.findViewById(R.id.etDeposit);
        etInstruction = view.findViewById(R.id.etInstruction);
        tvDate = view.findViewById(R.id.tvDate);
        tvTime = view.findViewById(R.id.tvTime);
        spTable = view.findViewById(R.id.spTable);
        spDepositType = view.findViewById(R.id.spDepositType);
        cbPrint = view.findViewById(R.id.cbPrint);
        btnSave = view.findViewById(R.id.btnSave);
        if (callLogs != null) {
            etMobile.setText(callLogs.number);
            if (callLogs.customer != null) {
                etName.setText(callLogs.customer.name);
                etEmail.setText(callLogs.customer.email);
            }
        }
        // When no deposit types are stored the spinner stays empty and no deposit can be saved.
        if (myPreferences.getDepositTypes() != null) {
            depositTypes.addAll(myPreferences.getDepositTypes());
        }
        spDepositType.setAdapter(new ReservationDepositAdapter(getActivity(), R.layout.custom_spinner_item, depositTypes));
        showDateTime();
    }

    private void showDateTime() {
        tvDate.setText(CommonFunctions.formatMiliToDesireFormat(reservationTime.getTimeInMillis(), "dd/MM/yyyy"));
        tvTime.setText(CommonFunctions.formatMiliToDesireFormat(reservationTime.getTimeInMillis(), "hh:mm a"));
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        tvDate.setOnClickListener(v -> new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            // Only year, month and day change, so a time already picked is kept; the picker's
            // zero-based month matches Calendar's.
            reservationTime.set(year, month, day);
            showDateTime();
        }, reservationTime.get(Calendar.YEAR), reservationTime.get(Calendar.MONTH), reservationTime.get(Calendar.DAY_OF_MONTH)).show());
        tvTime.setOnClickListener(v -> new TimePickerDialog(getActivity(), (picker, hour, minute) -> {
            reservationTime.set(Calendar.HOUR_OF_DAY, hour);
            reservationTime.set(Calendar.MINUTE, minute);
            showDateTime();
        }, reservationTime.get(Calendar.HOUR_OF_DAY), reservationTime.get(Calendar.MINUTE), false).show());
        btnSave.setOnClickListener(v -> save());
    }

    private void loadTables() {
        new Thread(() -> {
            // The list's order matters, because spinner position p maps to tables.get(p - 1).
            tables.addAll(appDatabase.tableDao().list());
            ArrayList<String> numbers = new ArrayList<>();
            // Position 0 is the "No table" choice, which shifts every table one place down.
            numbers.add("No table");
            for (Table table : tables) {
                numbers.add(table.number);
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> spTable.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, numbers)));
            }
        }).start();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String diners = etDiners.getText().toString().trim();
        // Name, mobile and diners are required; email, instruction, table and deposit are
        // optional.
        if (Validators.isNullOrEmpty(name) || Validators.isNullOrEmpty(mobile) || Validators.isNullOrEmpty(diners)) {
            ToastUtils.makeSnackToast(getActivity(), "Enter the name, mobile and number of diners");
            return;
        }
        Reservation reservation = new Reservation();
        reservation.customer_name = name;
        reservation.telephone = mobile;
        reservation.diners = Integer.parseInt(diners);
        reservation.special_instruction = etInstruction.getText().toString().trim();
        reservation.reservation_status_id = "1";
        // The date and time are stored in the PHP pattern, the start time separately as 24-hour
        // HH:mm, and created_at as the current time in the zulu pattern.
        reservation.reservation_date_time = CommonFunctions.formatMiliToDesireFormat(reservationTime.getTimeInMillis(), Constants.PHP_DATE_TIME_FORMAT);
        reservation.start_time = CommonFunctions.formatMiliToDesireFormat(reservationTime.getTimeInMillis(), "HH:mm");
        reservation.created_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
        reservation.updater_id = myPreferences.getLoggedInUser().id;
        // uploadable marks the row to be sent to the server later.
        reservation.uploadable = true;
        int tablePosition = spTable.getSelectedItemPosition();
        // For example, the second spinner entry, position 1, is tables.get(0); position 0 leaves
        // the table fields unset.
        if (tablePosition > 0) {
            reservation.table_id = tables.get(tablePosition - 1).id;
            reservation.table_number = tables.get(tablePosition - 1).number;
        }
        DepositType depositType = (DepositType) spDepositType.getSelectedItem();
        // A deposit is recorded only when a type is selected and an amount is entered.
        if (depositType != null && !Validators.isNullOrEmpty(etDeposit.getText().toString().trim())) {
            reservation.deposit_type_id = depositType.id;
            reservation.deposit_type = depositType.type;
            reservation.deposit_amount = Float.parseFloat(etDeposit.getText().toString().trim());
        }
        // The checkbox is read now, on the UI thread, for use after the save finishes.
        boolean print = cbPrint.isChecked();
        new Thread(() -> {
            try {
                // A customer from the call log is reused and updated, so an existing record is
                // changed rather than duplicated; otherwise a new one is created.
                Customer customer = callLogs != null && callLogs.customer != null ? callLogs.customer : new Customer();
                customer.name = name;
                customer.mobile = mobile;
                customer.email = etEmail.getText().toString().trim();
                // An _id above 0 means the customer already has a local row; otherwise insert
                // returns the new row id, which is written back on the object.
                if (customer._id > 0) {
                    appDatabase.customerDao().update(customer);
                } else {
                    customer._id = (int) appDatabase.customerDao().insert(customer);
                }
                reservation.customer = customer;
                // customer_id copies the server id, which a customer created here does not get,
                // while _customer_id always links the local row.
                reservation.customer_id = customer.id;
                reservation._customer_id = customer._id;
                appDatabase.reservationDao().insert(reservation);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (print) {
                            // Printing happens before going back, while the activity is still
                            // available to the printer helper.
                            ReservationListFragment.printReservation(getActivity(), sunmiPrinter, reservation);
                        }
                        ToastUtils.makeSnackToast(getActivity(), "Reservation saved");
                        getActivity().onBackPressed();
                    });
                }
            } catch (Exception e) {
                // On failure nothing is saved past the failing step and the form stays open with
                // no message.
                e.printStackTrace();
            }
        }).start();
    }
}
