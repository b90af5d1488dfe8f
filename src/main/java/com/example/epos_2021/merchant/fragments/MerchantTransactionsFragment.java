/*
 * Loads a business's card, PayPal and order transactions from the merchant API and shows them in a
 * list, grouped by day with a running total in each day's header, newest first. Arguments choose
 * whether the screen shows the normal, archived or refunded list; that choice drives the query
 * filter, the titles and which actions are offered. Rows can be ticked to archive or unarchive
 * them in one request, a card row can be refunded after the user enters an amount and a password,
 * and a card receipt can be printed on whichever printer the saved default printer's model name
 * selects. Every change that succeeds reloads the whole list through fetchTransactions, which also
 * resets all selection state.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.merchant.adapters.MerchantTransactionsAdapter;
import com.example.epos_2021.merchant.models.Header;
import com.example.epos_2021.merchant.models.MerchantBusinessesAllTransaction;
import com.example.epos_2021.merchant.models.MerchantOrderTransaction;
import com.example.epos_2021.merchant.models.MerchantPaypalTransaction;
import com.example.epos_2021.merchant.models.MerchantTransaction;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.MerchantUserPermission;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.fragments.EnterPasswordDialogFragment;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screen for one merchant business's transaction history; the mode flags set in manageIntents must
 * be known before initViews and the first fetch run.
 */
public class MerchantTransactionsFragment extends BaseFragment {

    //Widgets
    private LinearLayout llMainLayout, llArchiveActions;
    private TextView tvTitle, tvSelectTransactions, tvSubTitle, tvSelectedTransactions, tvErrorMessage;
    private MaterialButton btnArchive, btnCancel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvTransactions;
    public BluetoothPrinter bluetoothPrinter;
    private SunmiPrinter sunmiPrinter;
    public WifiPrinter wifiPrinter;
    private ZoneRichPrinter zoneRichPrinter;
    private ImageView ivBack;


    //Variables and objects
    private Printer defaultPrinter;
    /**
     * Single blocking dialog shared by the archive and refund requests; it is shown before each
     * request and dismissed in both of that request's callbacks.
     */
    private AlertDialog progressDialog;
    private MerchantTransactionsAdapter merchantTransactionsAdapter;
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place rather than
     * replaced; it mixes Header rows with the three transaction types, one Header before each
     * day's transactions.
     */
    private ArrayList<Object> transactions = new ArrayList<>();
    private ArrayList<MerchantTransaction> rawTransactions = new ArrayList<>();
    /**
     * Ids of ticked card rows, sent as stripe_ids when archiving; the row click handler adds an id
     * only if it is not already present, so each id appears at most once.
     */
    private ArrayList<String> checkedStripeIds = new ArrayList<>();
    /**
     * Ids of ticked PayPal rows, sent as paypal_ids; kept free of duplicates the same way as the
     * card ids.
     */
    private ArrayList<String> checkedPaypalIds = new ArrayList<>();
    /**
     * Ids of ticked order rows, sent as order_ids; cleared together with the other two lists on
     * every reload and on unSelectAll.
     */
    private ArrayList<String> checkedOrderIds = new ArrayList<>();
    /**
     * True when the fragment was opened with type "archived"; switches the query filter, the title
     * and the archive button to unarchive.
     */
    private boolean archivedTransactions = false;
    /**
     * True when opened with type "refunded"; hides row selection, disables refunds and negates
     * card amounts in the day totals.
     */
    private boolean refundedTransactions = false;

    /**
     * Fixed lower bound of the date range sent as from_date, in the yyyy-MM-dd form the query
     * uses.
     */
    private String fromDateString = "2019-06-01";
    /**
     * Upper bound sent as to_date, taken once when the fragment object is built, so a screen left
     * open past midnight keeps the earlier day until it is recreated.
     */
    private String toDateString = CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd");
    /**
     * Business of the logged-in admin, read when the fragment is constructed; initViews takes the
     * role's permissions from it.
     */
    private Business selectedBusiness = myPreferences.getLoggedInAdmin().selected_business;
    /**
     * Permissions for the current merchant role, or null when the role is neither 1 nor 2; null
     * disables refunds and hides the select action.
     */
    private MerchantUserPermission permission;
    /**
     * Receipt texts looked up once in loadSettings; any of them may be null, and each print call
     * then passes an empty string in its place.
     */
    private SiteSetting ticketHeaderTypeSetting, ticketHeaderSetting, footerASetting, footerBSetting;
    /**
     * Header alignment code passed to every printer: stays 0 unless the ticket_header_type setting
     * is "center" (1) or "right" (2).
     */
    private int headerAlignment = 0;

    public MerchantTransactionsFragment() {
    }

    /**
     * Builds the fragment with the mode string stored under the "type" argument key; manageIntents
     * reads it back, and any value other than "archived" or "refunded" gives the normal list.
     */
    public static MerchantTransactionsFragment getInstance(String type) {

        MerchantTransactionsFragment fragment = new MerchantTransactionsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();

        // With no arguments, or a null or empty type, both mode flags keep their false defaults.
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            if (!Validators.isNullOrEmpty(type)) {
                // Both flags are set from the same string, so at most one of them can be true; for
                // example "Archived" matches ignoring case and sets only archivedTransactions.
                refundedTransactions = type.equalsIgnoreCase("refunded");
                archivedTransactions = type.equalsIgnoreCase("archived");
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews creates the adapter and finds the views, loadSettings fills the
        // receipt fields, setListeners needs the views, and fetchTransactions needs both the
        // adapter and the swipe layout. An exception in any step skips the steps after it.
        try {
            initViews(view);
            loadSettings();
            setListeners();
            fetchTransactions();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the four receipt settings from the app; an exception here only logs, leaving the
     * fields null and the alignment at 0.
     */
    private void loadSettings() {
        try {
            ticketHeaderTypeSetting = myApp.findSetting("ticket_header_type");

            // Both checks run in turn; since a value cannot equal both "right" and "center", at
            // most one of them changes the alignment.
            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("right")) {
                headerAlignment = 2;
            }
            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("center")) {
                headerAlignment = 1;
            }

            ticketHeaderSetting = myApp.findSetting("ticket_header");
            footerASetting = myApp.findSetting("footer_a");
            footerBSetting = myApp.findSetting("footer_b");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            //Objects
            int merchantRole = myPreferences.getMerchantRole();
            // Role 2 uses the business's admin permissions and role 1 its supervisor permissions;
            // any other role value leaves no permissions, which turns off refund and archive.
            if (merchantRole == 2) {
                permission = selectedBusiness.admin_permissions;
            } else if (merchantRole == 1) {
                permission = selectedBusiness.supervisor_permissions;
            } else {
                permission = null;
            }
            // The progress dialog and printer objects are created here once per view, so later
            // requests and prints reuse them.
            progressDialog = CommonFunctions.customProgressDialog(getActivity());
            defaultPrinter = myPreferences.getDefaultPrinter();
            zoneRichPrinter = new ZoneRichPrinter(getActivity());
            bluetoothPrinter = new BluetoothPrinter(getActivity());
            // The ZoneRich printer is replaced by whatever the app returns after trying to connect
            // it with the default printer's settings.
            zoneRichPrinter = myApp.connectZonerich(zoneRichPrinter, defaultPrinter);
            // A separate try keeps a missing default printer or model name from stopping the rest
            // of initViews; the shared network printer is connected only for KP80 or KP-80 style
            // model names.
            try {
                wifiPrinter = WifiPrinter.getInstance();
                if (defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                    wifiPrinter.connect(defaultPrinter.ip);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sunmiPrinter = new SunmiPrinter(getActivity());

            //Layout
            llMainLayout = view.findViewById(R.id.llMainLayout);
            tvErrorMessage = view.findViewById(R.id.tvErrorMessage);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSelectTransactions = view.findViewById(R.id.tvSelectTransactions);
            tvSelectedTransactions = view.findViewById(R.id.tvSelectedTransactions);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            llArchiveActions = view.findViewById(R.id.llArchiveAction);
            btnArchive = view.findViewById(R.id.btnArchive);
            btnCancel = view.findViewById(R.id.btnCancel);
            ivBack = view.findViewById(R.id.ivBack);

            rvTransactions = view.findViewById(R.id.rvTransactions);
            swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

            //Initialize the UI
            tvSubTitle.setVisibility(View.GONE);
            // Refunded lists cannot be selected, so the select action is hidden from the start.
            if (refundedTransactions) {
                tvSelectTransactions.setVisibility(View.GONE);
            }
            // Archived mode relabels the archive button, and archiveUnArchiveTransactions then
            // posts to the unarchive endpoint instead.
            if (archivedTransactions) {
                tvTitle.setText("Archived Transactions");
                btnArchive.setText("Unarchive");
            }
            // Title set separately for refunded mode; only one mode flag can be true, so the two
            // titles never conflict.
            if (refundedTransactions) {
                tvTitle.setText("Refunded Transactions");
            }


            //Adapter
            merchantTransactionsAdapter = new MerchantTransactionsAdapter(
                    transactions,
                    //If a role does have a permission to refund permission and this is not refunded transactions
                    //then only enable the refund button
                    !refundedTransactions && permission != null && permission.refund,
                    (position, data) -> {

                        //If stripe card transaction
                        if (data instanceof MerchantTransaction) {
                            // The adapter has already flipped item.checked before this callback;
                            // this block only keeps checkedStripeIds in step with that flag,
                            // adding the id once and removing it when unticked.
                            MerchantTransaction item = (MerchantTransaction) data;
                            if (item.checked) {
                                // contains() guards against a repeated callback for a row that is
                                // already selected, which would otherwise count it twice.
                                if (!checkedStripeIds.contains(item.id)) {
                                    checkedStripeIds.add(item.id);
                                }
                            } else {
                                checkedStripeIds.remove(item.id);
                            }
                        }

                        //If paypal transaction
                        if (data instanceof MerchantPaypalTransaction) {
                            // Same bookkeeping for PayPal rows, into their own id list.
                            MerchantPaypalTransaction item = (MerchantPaypalTransaction) data;
                            if (item.checked) {
                                if (!checkedPaypalIds.contains(item.id)) {
                                    checkedPaypalIds.add(item.id);
                                }
                            } else {
                                checkedPaypalIds.remove(item.id);
                            }
                        }

                        //If order
                        if (data instanceof MerchantOrderTransaction) {
                            // Same bookkeeping for order rows, into their own id list.
                            MerchantOrderTransaction item = (MerchantOrderTransaction) data;
                            if (item.checked) {
                                if (!checkedOrderIds.contains(item.id)) {
                                    checkedOrderIds.add(item.id);
                                }
                            } else {
                                checkedOrderIds.remove(item.id);
                            }
                        }

                        //Show the count of selected transaction
                        if (checkedStripeIds.size() + checkedPaypalIds.size() + checkedOrderIds.size() > 0) {
                            // The label shows the sum of the three lists; for example 2 card, 1
                            // PayPal and 0 order ids give "3 transactions selected", and the
                            // archive bar appears while that sum is above 0.
                            tvSelectedTransactions.setText(checkedStripeIds.size() + checkedPaypalIds.size() + checkedOrderIds.size() + " transactions selected");
                            llArchiveActions.setVisibility(View.VISIBLE);
                        } else {
                            llArchiveActions.setVisibility(View.GONE);
                        }

                        //Notify the adapter about changes
                        merchantTransactionsAdapter.notifyDataSetChanged();
                    },
                    (position, data) -> {
                        // Refund callback: only card transactions start the refund flow; other row
                        // types are ignored.
                        if (data instanceof MerchantTransaction) {
                            refundTransaction((MerchantTransaction) data);
                        }
                    },
                    (position, data) -> {
                        // Print callback: prints the merchant copy of a card transaction, which
                        // then offers a customer copy.
                        if (data instanceof MerchantTransaction) {
                            printTransaction("Merchant copy", (MerchantTransaction) data);
                        }
                    }
            );
            //Set up the recycler view
            rvTransactions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // Vertical list backed by the shared transactions list; the adapter is refreshed with
            // notifyDataSetChanged after every change to it.
            rvTransactions.setAdapter(merchantTransactionsAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            //Listener
            swipeRefreshLayout.setOnRefreshListener(this::fetchTransactions);

            // Toggles check mode in the adapter; leaving check mode through this view also clears
            // every tick and all three id lists.
            tvSelectTransactions.setOnClickListener(v -> {
                //Update show check
                merchantTransactionsAdapter.showCheck = !merchantTransactionsAdapter.showCheck;
                merchantTransactionsAdapter.notifyDataSetChanged();
                // The label shows the action the next tap will take: "Cancel" while checkboxes are
                // visible, "Select" otherwise.
                if (merchantTransactionsAdapter.showCheck) {
                    tvSelectTransactions.setText("Cancel");
                } else {
                    tvSelectTransactions.setText("Select");
                    unSelectAll();
                }
            });

            // Cancel reuses the select toggle, so it leaves check mode and clears the selection in
            // the same way.
            btnCancel.setOnClickListener(v -> tvSelectTransactions.performClick());

            // Sends the current three id lists; the same button archives or unarchives depending
            // on the mode flag.
            btnArchive.setOnClickListener(v -> {
                archiveUnArchiveTransactions();
            });

            // Back arrow hands off to the activity's own back handling.
            ivBack.setOnClickListener(view -> getActivity().onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generate and return the parameters to be used for fetching transaction request
     *
     * @return Map of parameters
     */
    private HashMap<String, String> generateTransactionParams() {

        // Query parameters for the all-transactions request; the date range comes from the two
        // date fields.
        HashMap<String, String> params = new HashMap<>();

        params.put("from_date", fromDateString);
        params.put("to_date", toDateString);
        // Asks for the full range in one unpaginated response, which the grouping below relies on
        // since it treats the response as the complete list.
        params.put("nopaginate", "1");
        // Only one of the two modes can be set, so filter is "archived", "refunded" or absent for
        // the normal list.
        if (archivedTransactions) {
            params.put("filter", "archived");
        }
        if (refundedTransactions) {
            params.put("filter", "refunded");
        }

        return params;
    }

    /**
     * Fetch the transactions
     */
    private void fetchTransactions() {
        try {

            // The spinner is started and the error text hidden on the UI thread; when the fragment
            // is detached this step is skipped but the request is still sent.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    swipeRefreshLayout.setRefreshing(true);
                    tvErrorMessage.setVisibility(View.GONE);

                });
            }

            // GET to the all-transactions endpoint; the response is parsed into one object holding
            // three separate lists.
            ANRequest.GetRequestBuilder builder = AndroidNetworking.get(
                    ApiEndPoints.MERCHANT_BUSINESSES_ALL_TRANSACTIONS
            );

            // Fills the business_id path segment from the stored business id, not from
            // selectedBusiness.
            builder.addPathParameter("business_id", myApp.myPreferences.getBusinessId());
            builder.addQueryParameter(generateTransactionParams());


            // Callbacks are registered before the request runs; both paths stop the refresh
            // spinner first.
            builder.build().getAsObject(MerchantBusinessesAllTransaction.class, new ParsedRequestListener() {
                @Override
                public void onResponse(Object response) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
                    }
                    // Card, PayPal and order lists are merged into one list so they can be sorted
                    // and grouped together.
                    MerchantBusinessesAllTransaction modal = (MerchantBusinessesAllTransaction) response;
                    ArrayList<Object> unsortedTransactions = new ArrayList<>();
                    //Add all transaction one by one to unsorted transaction list
                    unsortedTransactions.addAll(modal.card_transactions);
                    unsortedTransactions.addAll(modal.paypal_transactions);
                    unsortedTransactions.addAll(modal.order_transactions);

                    //Sort all the transactions, newest first
                    Collections.sort(unsortedTransactions, new Comparator<Object>() {
                        // Sorts newest first by comparing the second item's time with the first's.
                        // Each type reads its own date field and pattern: card and order dates use
                        // "yyyy-MM-dd HH:mm:ss" and PayPal uses an ISO form ending in Z; an item
                        // of none of these types counts as time 0 and sorts last.
                        @Override
                        public int compare(Object o1, Object o2) {
                            // assume objects are passed in may not be MerchantTransaction
                            // so set the init date to 0 - to an epoch date
                            Long firstTSDate = 0L;
                            // A card transaction is ordered by transaction_date_time, although the
                            // day grouping below falls back to created when that field is empty.
                            if (o1 instanceof MerchantTransaction) {
                                firstTSDate = CommonFunctions.convertStringDateToDate(((MerchantTransaction) o1).transaction_date_time, "yyyy-MM-dd HH:mm:ss").getTime();
                            }
                            Long secondTSDate = 0L;
                            if (o2 instanceof MerchantTransaction) {
                                secondTSDate = CommonFunctions.convertStringDateToDate(((MerchantTransaction) o2).transaction_date_time, "yyyy-MM-dd HH:mm:ss").getTime();
                            }

                            // Checked after the card check, so for an object matching both types
                            // the order date overrides the card date.
                            if (o1 instanceof MerchantOrderTransaction) {
                                firstTSDate = CommonFunctions.convertStringDateToDate(((MerchantOrderTransaction) o1).order_date, "yyyy-MM-dd HH:mm:ss").getTime();
                            }
                            if (o2 instanceof MerchantOrderTransaction) {
                                secondTSDate = CommonFunctions.convertStringDateToDate(((MerchantOrderTransaction) o2).order_date, "yyyy-MM-dd HH:mm:ss").getTime();
                            }

                            // PayPal dates are parsed with their own pattern; the Z is matched as
                            // literal text.
                            if (o1 instanceof MerchantPaypalTransaction) {
                                firstTSDate = CommonFunctions.convertStringDateToDate(((MerchantPaypalTransaction) o1).sale_created_at, "yyyy-MM-dd'T'HH:mm:ss'Z'").getTime();
                            }
                            if (o2 instanceof MerchantPaypalTransaction) {
                                secondTSDate = CommonFunctions.convertStringDateToDate(((MerchantPaypalTransaction) o2).sale_created_at, "yyyy-MM-dd'T'HH:mm:ss'Z'").getTime();
                            }

                            // compare them
                            return secondTSDate.compareTo(firstTSDate);
                        }
                    });

                    //Generate a map of the transactions grouped by day
                    LinkedHashMap<String, ArrayList<Object>> transactionsHashMap = new LinkedHashMap<>();
                    // Builds a map from a day label to that day's items. Because the list is
                    // already sorted newest first and LinkedHashMap keeps insertion order, days
                    // come out newest first, and items within a day stay in sorted order.
                    for (Object unsortedTransaction : unsortedTransactions) {

                        //Prepare date
                        String day = "";
                        if (unsortedTransaction instanceof MerchantTransaction) {
                            MerchantTransaction transaction = (MerchantTransaction) unsortedTransaction;
                            // created is taken as seconds and turned into milliseconds by
                            // appending three zeros; for example 1700 becomes 1700000 ms before
                            // formatting as "dd MMM yyyy".
                            day = CommonFunctions.formatMiliToDesireFormat(Long.parseLong(transaction.created + "000"), "dd MMM yyyy");
                            // A non-empty transaction_date_time overrides the created time, so the
                            // label matches the field used for sorting.
                            if (!Validators.isNullOrEmpty(transaction.transaction_date_time)) {
                                day = CommonFunctions.formatUnknownDateTime(transaction.transaction_date_time, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
                            }
                        }
                        if (unsortedTransaction instanceof MerchantPaypalTransaction) {
                            MerchantPaypalTransaction transaction = (MerchantPaypalTransaction) unsortedTransaction;
                            // PayPal days come from sale_created_at reformatted to the same "dd
                            // MMM yyyy" label so they merge with card and order rows of that day.
                            day = CommonFunctions.formatUnknownDateTime(transaction.sale_created_at, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy");
                        }

                        if (unsortedTransaction instanceof MerchantOrderTransaction) {
                            MerchantOrderTransaction transaction = (MerchantOrderTransaction) unsortedTransaction;
                            day = CommonFunctions.formatUnknownDateTime(transaction.order_date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
                        }


                        // When a day is met for the first time, the whole sorted list is scanned
                        // again for items with the same label; later items of that day find the
                        // key present and add nothing, so each transaction lands in exactly one
                        // group.
                        ArrayList<Object> objects = new ArrayList<>();
                        // The day label for each candidate is recomputed with the same rules as
                        // above; any difference between the two computations would drop or
                        // misplace items.
                        if (!transactionsHashMap.containsKey(day)) {
                            for (Object item : unsortedTransactions) {
                                if (item instanceof MerchantTransaction) {
                                    MerchantTransaction transaction = (MerchantTransaction) item;
                                    String itemDay = CommonFunctions.formatMiliToDesireFormat(Long.parseLong(transaction.created + "000"), "dd MMM yyyy");
                                    if (!Validators.isNullOrEmpty(transaction.transaction_date_time)) {
                                        itemDay = CommonFunctions.formatUnknownDateTime(transaction.transaction_date_time, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
                                    }
                                    if (day.equalsIgnoreCase(itemDay)) {
                                        objects.add(transaction);
                                    }
                                }
                                if (item instanceof MerchantPaypalTransaction) {
                                    MerchantPaypalTransaction transaction = (MerchantPaypalTransaction) item;
                                    String itemDay = CommonFunctions.formatUnknownDateTime(transaction.sale_created_at, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy");
                                    if (day.equalsIgnoreCase(itemDay)) {
                                        objects.add(transaction);
                                    }
                                }

                                if (item instanceof MerchantOrderTransaction) {
                                    MerchantOrderTransaction transaction = (MerchantOrderTransaction) item;
                                    String itemDay = CommonFunctions.formatUnknownDateTime(transaction.order_date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
                                    if (day.equalsIgnoreCase(itemDay)) {
                                        objects.add(transaction);
                                    }
                                }

                            }
                            // Stores the collected day list under its label; the matching ignores
                            // case, so labels that differ only in case join one group.
                            transactionsHashMap.put(day, objects);
                        }

                    }

                    //Clear the transactions
                    transactions.clear();
                    //Loop the hashmap
                    for (Map.Entry item : transactionsHashMap.entrySet()) {

                        // Each day's header total starts at zero and sums that day's items only.
                        float total = 0.0f;

                        // The map values are the lists built above, so the cast always holds.
                        ArrayList<Object> list = (ArrayList<Object>) item.getValue();
                        //Calculate the total
                        for (Object o : list) {
                            if (o instanceof MerchantTransaction) {
                                MerchantTransaction transaction = (MerchantTransaction) o;
                                //If refunded then negate the amount
                                total += (refundedTransactions ? transaction.amount * -1 : transaction.amount) / 100.00f;


                            }

                            if (o instanceof MerchantPaypalTransaction) {
                                MerchantPaypalTransaction transaction = (MerchantPaypalTransaction) o;
                                // PayPal amounts are added as they are, without dividing by 100
                                // like card amounts.
                                total += transaction.transaction_amount;

                            }

                            if (o instanceof MerchantOrderTransaction) {
                                MerchantOrderTransaction transaction = (MerchantOrderTransaction) o;
                                // An order counts its grand total unless fee data is present, in
                                // which case only the negated total fee is counted; for example a
                                // fee of 0.35 adds -0.35 to the day total.
                                float amount = transaction.grand_total;
                                //If we have calculated fee then update the amount with fee
                                if (transaction.calculated_fees != null) {
                                    amount = transaction.calculated_fees.total_fee * -1;
                                }
                                total += amount;
                            }
                        }

                        // The header pairs the day label with the app currency symbol and the
                        // total in the app's decimal format; for example card amounts 1250 and 750
                        // give 12.50 + 7.50 = 20.00.
                        Header header = new Header((String) item.getKey(), MyApp.currencySymbol + MyApp.df.format(total));
                        transactions.add(header);
                        transactions.addAll((ArrayList<Object>) item.getValue());
                    }


                    //Clear the checked ids, the reloaded rows are all unchecked
                    checkedStripeIds.clear();
                    // After reload every row is a new unchecked object, so the id lists are
                    // cleared to match and the archive bar is hidden.
                    checkedPaypalIds.clear();
                    checkedOrderIds.clear();
                    //Enable the select button
                    tvSelectTransactions.setEnabled(true);
                    //Hide the archive action
                    llArchiveActions.setVisibility(View.GONE);
                    // Select is shown only with archive permission and a non-empty list;
                    // transactions also counts header rows, so it is empty only when no group was
                    // built.
                    if (permission != null && permission.archive && transactions.size() > 0) {
                        //Show the select button
                        tvSelectTransactions.setVisibility(View.VISIBLE);
                    } else {
                        //Hide the select button
                        tvSelectTransactions.setVisibility(View.GONE);
                    }

                    //Notify the adapter
                    merchantTransactionsAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(ANError anError) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
                    }
                    // Only a 400 response is parsed into an ApiError and shown to the user; other
                    // failures just stop the spinner.
                    if (anError.getErrorCode() == 400) {
                        ApiError apiError = anError.getErrorAsObject(ApiError.class);
                        ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void archiveUnArchiveTransactions() {
        try {
            // Archive endpoint by default; the archived screen switches to the unarchive endpoint
            // with the same body.
            String url = ApiEndPoints.MERCHANT_BUSINESS_ALL_TRANSACTIONS_ARCHIVE;
            if (archivedTransactions) {
                url = ApiEndPoints.MERCHANT_BUSINESS_ALL_TRANSACTIONS_UNARCHIVE;
            }

            //Show the loading dialog
            progressDialog.show();

            // Each id list is sent as a JSON array string, for example ["a","b"], and an empty
            // selection is sent as [].
            AndroidNetworking.post(url)
                    .addPathParameter("business_id", myApp.myPreferences.getBusinessId())
                    .addBodyParameter("stripe_ids", new Gson().toJson(checkedStripeIds))
                    .addBodyParameter("paypal_ids", new Gson().toJson(checkedPaypalIds))
                    .addBodyParameter("order_ids", new Gson().toJson(checkedOrderIds))
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // The dialog is dismissed in both callbacks so it never stays on
                            // screen after the request ends.
                            progressDialog.dismiss();
                            unSelectAll();
                            fetchTransactions();
                            // The message follows the mode, not the server response; success also
                            // clears the selection and reloads the list.
                            ToastUtils.makeSnackToast(getActivity(), archivedTransactions ? "Transactions unarchived" : "Transactions archived");
                        }

                        @Override
                        public void onError(ANError anError) {
                            progressDialog.dismiss();
                            anError.printStackTrace();
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                            }

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refundTransaction(MerchantTransaction data) {
        try {
            // First step of a refund: asks for an amount, prefilled with the full transaction
            // amount in major units, for example 1250 shown as 12.50.
            EnterAmountDialogFragment enterAmountDialogFragment = EnterAmountDialogFragment.getInstance(
                    MyApp.df.format(data.amount / 100.00f),
                    "Enter amount you want to refund"
            );

            enterAmountDialogFragment.show(getActivity().getSupportFragmentManager(), "enter_amout");
            // The listener fires when the amount dialog closes; only a String result continues, so
            // cancelling or any other result stops the flow.
            enterAmountDialogFragment.setDialogDismissListener(item -> {
                try {
                    if (item instanceof String) {
                        String amount = (String) item;
                        EnterPasswordDialogFragment enterPasswordDialogFragment = EnterPasswordDialogFragment.getInstance(
                                null,
                                "Please enter password",
                                "Please enter password to refund transaction"
                        );

                        // The password dialog is shown by this fragment's child manager, while the
                        // amount dialog used the activity's manager.
                        enterPasswordDialogFragment.show(getChildFragmentManager(), "password");
                        enterPasswordDialogFragment.setDialogDismissListener(password -> {

                            if (password instanceof String) {
                                // Calls the three-argument overload, which performs the request;
                                // the entered amount string is passed through unchanged.
                                refundTransaction(data, amount, (String) password);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refundTransaction(MerchantTransaction transaction, String amount, String password) {
        try {

            //Show the progress dialog
            progressDialog.show();

            // POST to the refund endpoint with the business id and transaction id in the path and
            // the amount and password in the body.
            AndroidNetworking.post(ApiEndPoints.merchant_refund_transaction)
                    .addBodyParameter("amount", amount)
                    .addBodyParameter("password", password)
                    .addPathParameter("business_id", myPreferences.getBusinessId())
                    .addPathParameter("id", transaction.id)
                    .build()
                    .getAsObject(MerchantTransaction.class, new ParsedRequestListener() {
                        @Override
                        public void onResponse(Object response) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> progressDialog.dismiss());
                            }

                            // The row object is changed locally so the receipt reads "Refund": the
                            // Status line says "Approved" only when the category is "charge".
                            transaction.reporting_category = "refund";
                            // The entered major-unit amount is turned back into minor units for
                            // printing, for example "5.00" becomes 500 and prints as 5.00.
                            transaction.amount = Float.parseFloat(amount) * 100;

                            ToastUtils.makeLongToast(getActivity(), "Transaction refunded successfully");
                            // The refund receipt is printed from the locally changed object, and
                            // the list is then reloaded from the server.
                            printTransaction("Merchant Copy", transaction);
                            fetchTransactions();
                        }

                        @Override
                        public void onError(ANError anError) {
                            progressDialog.dismiss();
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeLongToast(getActivity(), apiError.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove checks from all the transactions
     */
    private void unSelectAll() {
        try {
            //Remove checks from all highlighted item
            for (Object item : transactions) {
                // Unticks every row type in place so the adapter redraws them all unchecked on the
                // next refresh.
                if (item instanceof MerchantTransaction) {
                    ((MerchantTransaction) item).checked = false;
                }
                if (item instanceof MerchantOrderTransaction) {
                    ((MerchantOrderTransaction) item).checked = false;
                }
                if (item instanceof MerchantPaypalTransaction) {
                    ((MerchantPaypalTransaction) item).checked = false;
                }
            }

            //Clear the checked
            checkedStripeIds.clear();
            checkedOrderIds.clear();
            checkedPaypalIds.clear();
            //Reset the selected items count label
            tvSelectedTransactions.setText("0 transactions selected");
            //Notify the adapter about changes
            merchantTransactionsAdapter.notifyDataSetChanged();

            // The archive bar is hidden because nothing is selected any more.
            llArchiveActions.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printTransaction(String title, MerchantTransaction merchantTransaction) {
        try {

            // Card amounts are kept in minor units, so 1250 prints as "£12.50" using the app's
            // decimal format.
            String amount = "£" + MyApp.df.format(merchantTransaction.amount / 100.00f);
            String cardName = "Card                 " + merchantTransaction.card_brand;
            String cardNumber = "Account      " + merchantTransaction.card_number;
            String tid = "TID  " + merchantTransaction.txn_id;
            // Fixed runs of spaces line up the label and value columns on the receipt; the status
            // depends only on whether reporting_category equals "charge".
            String scanData = cardName + "\n" + cardNumber + "\n" + tid + "\n" + "Status            " + (merchantTransaction.reporting_category.equalsIgnoreCase("charge") ? "Approved" : "Refund") + "\n";
            // created is treated as seconds and made into milliseconds by appending three zeros
            // before formatting.
            String date = CommonFunctions.formatMiliToDesireFormat(Long.parseLong(merchantTransaction.created + "000"), "dd/MM/yyyy hh:mm a");
            String podInfo = "Please Retain Receipt\nFor Your Record";

            // With no default printer or no model name, nothing is printed and no message is
            // shown.
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                // These model names use the ZoneRich style receipt; whether it goes over Bluetooth
                // or the network depends on whether the printer has an IP address.
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("pos-80")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4")
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80)
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)
                ) {

                    // An empty or missing IP address means the printer is reached over Bluetooth.
                    if (defaultPrinter.ip == null || defaultPrinter.ip.equalsIgnoreCase("")) {
                        try {
                            /**
                             * If bluetooth printer
                             */
                            if (bluetoothPrinter == null) {
                                return;
                            }
                            if (bluetoothPrinter.getConnectedPrinter() != null) {
                                // Prints only when a Bluetooth printer is connected; otherwise a
                                // toast reports that no device was found.
                                bluetoothPrinter.printCardReaderReceiptZoneRich(myApp.businessLogo,
                                        title,
                                        ticketHeaderSetting != null ? ticketHeaderSetting.value : "",
                                        headerAlignment,
                                        amount,
                                        null,
                                        amount,
                                        scanData,
                                        podInfo,
                                        date,
                                        footerASetting != null ? footerASetting.value : "",
                                        footerBSetting != null ? footerBSetting.value : ""
                                );
                                // Only a title containing "merchant" asks about a customer copy;
                                // the copy is printed as "Customer Copy", which does not match, so
                                // the question is asked once per receipt.
                                if (title.toLowerCase().contains("merchant")) {
                                    ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                                            "Print",
                                            "Is Customer Copy required?",
                                            0,
                                            "Confirm",
                                            "Cancel"
                                    );

                                    confirmationDialogFragment.show(getChildFragmentManager(), "action");

                                    // The dialog result "confirm", compared ignoring case,
                                    // reprints the same transaction on the UI thread; any other
                                    // result ends the printing.
                                    confirmationDialogFragment.setDialogDismissListener(data -> {
                                        if (data instanceof String && ((String) data).equalsIgnoreCase("confirm")) {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(() -> printTransaction("Customer Copy", merchantTransaction));
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.makeLongToast(getActivity(), "No bluetooth device found.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        /**
                         * If it is not bluetooth printer.
                         */
                        zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                        // Network ZoneRich path: connects to the stored IP, then prints the same
                        // receipt content as the Bluetooth path.
                        zoneRichPrinter.printCardReaderReceipt(myApp.businessLogo,
                                title,
                                ticketHeaderSetting != null ? ticketHeaderSetting.value : "",
                                headerAlignment,
                                amount,
                                null,
                                amount,
                                scanData,
                                podInfo,
                                date,
                                footerASetting != null ? footerASetting.value : "",
                                footerBSetting != null ? footerBSetting.value : ""
                        );
                        // Same single customer-copy prompt as the Bluetooth branch.
                        if (title.toLowerCase().contains("merchant")) {
                            ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                                    "Print",
                                    "Is Customer Copy required?",
                                    0,
                                    "Confirm",
                                    "Cancel"
                            );

                            confirmationDialogFragment.show(getChildFragmentManager(), "action");

                            confirmationDialogFragment.setDialogDismissListener(data -> {
                                if (data instanceof String && ((String) data).equalsIgnoreCase("confirm")) {

                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> printTransaction("Customer Copy", merchantTransaction));
                                    }
                                }
                            });
                        }

                    }

                } else if (defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80)) {
                    if (defaultPrinter.ip == null || defaultPrinter.ip.equalsIgnoreCase("")) {
                        /**
                         * If bluetooth printer
                         */
                        try {
                            if (bluetoothPrinter == null) {
                                return;
                            }
                            if (bluetoothPrinter.getConnectedPrinter() != null) {
                                CommonFunctions.functionThatDelay(200);
                                bluetoothPrinter.printCardReaderReceipt(myApp.businessLogo,
                                        title,
                                        ticketHeaderSetting != null ? ticketHeaderSetting.value : "",
                                        headerAlignment,
                                        amount,
                                        null,
                                        amount,
                                        scanData,
                                        podInfo,
                                        date,
                                        footerASetting != null ? footerASetting.value : "",
                                        footerBSetting != null ? footerBSetting.value : "",
                                        false
                                );
                                if (title.toLowerCase().contains("merchant")) {
                                    ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                                            "Print",
                                            "Is Customer Copy required?",
                                            0,
                                            "Confirm",
                                            "Cancel"
                                    );

                                    confirmationDialogFragment.show(getChildFragmentManager(), "action");

                                    confirmationDialogFragment.setDialogDismissListener(data -> {
                                        if (data instanceof String && ((String) data).equalsIgnoreCase("confirm")) {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(() -> printTransaction("Customer Copy", merchantTransaction));
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.makeLongToast(getActivity(), "No bluetooth device found.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        /**
                         * if it is not bluetooth printer
                         */
                        CommonFunctions.functionThatDelay(200);
                        wifiPrinter.printCardReaderReceipt(myApp.businessLogo,
                                title,
                                ticketHeaderSetting != null ? ticketHeaderSetting.value : "",
                                headerAlignment,
                                amount,
                                null,
                                amount,
                                scanData,
                                podInfo,
                                date,
                                footerASetting != null ? footerASetting.value : "",
                                footerBSetting != null ? footerBSetting.value : "",
                                false
                        );
                        if (title.toLowerCase().contains("merchant")) {
                            ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                                    "Print",
                                    "Is Customer Copy required?",
                                    0,
                                    "Confirm",
                                    "Cancel"
                            );

                            confirmationDialogFragment.show(getChildFragmentManager(), "action");

                            confirmationDialogFragment.setDialogDismissListener(data -> {
                                if (data instanceof String && ((String) data).equalsIgnoreCase("confirm")) {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> printTransaction("Customer Copy", merchantTransaction));
                                    }
                                }
                            });
                        }
                    }

                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") || defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    // Model names containing "t2" or "sunmi" print through the built-in Sunmi
                    // printer, with no IP or Bluetooth check.
                    sunmiPrinter.printCardReaderReceipt(myApp.businessLogo,
                            title,
                            ticketHeaderSetting != null ? ticketHeaderSetting.value : "",
                            headerAlignment,
                            amount,
                            null,
                            amount,
                            scanData,
                            podInfo,
                            date,
                            footerASetting != null ? footerASetting.value : "",
                            footerBSetting != null ? footerBSetting.value : ""
                    );
                    // The Sunmi path offers the customer copy in the same way, once per merchant
                    // copy.
                    if (title.toLowerCase().contains("merchant")) {
                        ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                                "Print",
                                "Is Customer Copy required?",
                                0,
                                "Confirm",
                                "Cancel"
                        );

                        confirmationDialogFragment.show(getChildFragmentManager(), "action");

                        confirmationDialogFragment.setDialogDismissListener(data -> {
                            if (data instanceof String && ((String) data).equalsIgnoreCase("confirm")) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> printTransaction("Customer Copy", merchantTransaction));
                                }
                            }
                        });
                    }
                }


            }
        } catch (NumberFormatException e) {
            // Only a number format error, such as a non-numeric created value, is caught and
            // logged here.
            e.printStackTrace();
        }
    }
}
