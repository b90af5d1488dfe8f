/*
 * Builds the merchant payments screen: a vertical menu of payment, transaction and report entries
 * plus a child container that shows the page for the selected entry. onViewCreated runs initView,
 * which creates the menu adapter over paymentList, and then setUpPayments. setUpPayments rebuilds
 * that list from the selected business, the stored merchant role and app-wide user permissions,
 * and opens a default page. Menu taps, the dashboard's callback and the login and logout dialogs
 * all go through changeFragment. Logging in or out reruns setUpPayments so the menu matches the
 * new role.
 */
package com.example.epos_2021.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.UploadOrdersActivity;
import com.example.epos_2021.adapters.MenuAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.merchant.fragments.MerchantDashboardFragment;
import com.example.epos_2021.merchant.fragments.MerchantTransactionsFragment;
import com.example.epos_2021.merchant.fragments.PaymentLinkFragment;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.ExclusionModel;
import com.example.epos_2021.models.MerchantUserPermission;
import com.example.epos_2021.online.fragments.EnterPasswordDialogFragment;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class PaymentFragment extends BaseFragment {

    /**
     * Menu entries shown by menuAdapter; setUpPayments clears and refills this list, and the order
     * entries are added in is the order they are displayed.
     */
    private ArrayList<ExclusionModel> paymentList = new ArrayList<>();

    private RecyclerView rvPayments;
    private MenuAdapter menuAdapter;
    /**
     * Permission set for the current role: supervisor_permissions at role 1, admin_permissions at
     * role 2 and null at role 0, which is why every permission check below also tests for null.
     */
    private MerchantUserPermission permission;
    private MaterialButton btnPayment;

    private Chip chipBack;

    /**
     * Merchant role as stored in preferences: 0 when not logged in, 1 after the supervisor
     * password, 2 after the admin password.
     */
    private int merchantRole = 0;

    /**
     * The reference is taken once, when the fragment object is constructed, and every menu and
     * password check in this instance uses it.
     */
    private Business selectedBusiness = myPreferences.getLoggedInAdmin().selected_business;

    /**
     * Factory with no arguments; all state comes from preferences and MyApp when the view is
     * created.
     */
    public static PaymentFragment getInstance() {
        return new PaymentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // initView must run first, because setUpPayments writes menuAdapter.checkedId and
            // notifies the adapter that initView creates.
            initView(view);
            setUpPayments();

            btnPayment.setOnClickListener(view1 -> {
                try {
                    // Unlike changeFragment, this replaces the activity-level nav_host_fragment
                    // rather than the child container, so the payment link screen covers this
                    // whole fragment; the back stack entry lets Back return here.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.nav_host_fragment, PaymentLinkFragment.getInstance(), "payment_sms");
                    transaction.addToBackStack("can_go_back");
                    transaction.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // The back chip behaves like the system Back key for the hosting activity.
            chipBack.setOnClickListener(view1 -> getActivity().onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        try {
            // Cached here only; setUpPayments reads the role again before using it.
            merchantRole = myPreferences.getMerchantRole();
            btnPayment = view.findViewById(R.id.btnPayment);
            rvPayments = view.findViewById(R.id.rvPayments);
            chipBack = view.findViewById(R.id.chipBack);

            // The click callback receives the tapped item as Object and casts it. Ids are matched
            // ignoring case, and an id with no branch does nothing.
            menuAdapter = new MenuAdapter(paymentList, true, true, (i, o) -> {
                try {
                    ExclusionModel model = (ExclusionModel) o;
                    if (model.id.equalsIgnoreCase("overview")) {
                        // The dashboard reports its links as strings. "transactions" or
                        // "statements" first moves the menu highlight to that entry and then opens
                        // the page, so the list and the content stay in step.
                        changeFragment(MerchantDashboardFragment.getInstance(s -> {
                            if (s.equalsIgnoreCase("transactions")) {
                                menuAdapter.checkedId = "transactions";
                                menuAdapter.notifyDataSetChanged();
                                changeFragment(MerchantTransactionsFragment.getInstance("normal"));
                            }
                            if (s.equalsIgnoreCase("statements")) {
                                menuAdapter.checkedId = "statements";
                                menuAdapter.notifyDataSetChanged();
                                changeFragment(MerchantStatementFragment.getInstance());
                            }
                        }));
                    } else if (model.id.equalsIgnoreCase("payment_link")) {
                        changeFragment(PaymentLinkFragment.getInstance());
                    } else if (model.id.equalsIgnoreCase("moto_payment")) {
                        changeFragment(PaymentMotoFragment.getInstance());
                    } else if (model.id.equalsIgnoreCase("card_reader_payment")) {
                        changeFragment(PaymentCardReaderFragment.getInstance());
                    } else if (model.id.equalsIgnoreCase("report")) {
                        changeFragment(ReportListFragment.getInstance());
                    } else if (model.id.equalsIgnoreCase("transactions")) {
                        // The three transaction entries share one fragment and differ only in the
                        // mode string they pass: normal, refunded or archived.
                        changeFragment(MerchantTransactionsFragment.getInstance("normal"));
                    } else if (model.id.equalsIgnoreCase("refunded_transactions")) {
                        changeFragment(MerchantTransactionsFragment.getInstance("refunded"));
                    } else if (model.id.equalsIgnoreCase("archived_transactions")) {
                        changeFragment(MerchantTransactionsFragment.getInstance("archived"));
                    } else if (model.id.equalsIgnoreCase("statements")) {
                        changeFragment(MerchantStatementFragment.getInstance());
                    } else if (model.id.equalsIgnoreCase("logout")) {
                        // Login and logout are the entries that cannot be checked, and they open
                        // dialogs instead of a page.
                        askForLogout();
                    } else if (model.id.equalsIgnoreCase("login")) {
                        passwordFragment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            rvPayments.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvPayments.setAdapter(menuAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to true once the upload activity returns RESULT_OK.
     */
    boolean ordersUploaded = false;
    private void uploadOrders() {
        ToastUtils.makeSnackToast(getActivity(), "Please wait, Report will generate after orders uploading");
        // Starts the upload activity with the "finish" extra under Constants.CODE_REFRESH;
        // onActivityResult then opens the report list.
        startActivityForResult(new Intent(getActivity(), UploadOrdersActivity.class).putExtra("finish", true), Constants.CODE_REFRESH);
    }

    private void askForLogout() {
        try {
            ConfirmationDialogFragment instance = ConfirmationDialogFragment.getInstance("Logout",
                    "Are you sure you want to logout?", 0, "Confirm", "Cancel");
            instance.show(getChildFragmentManager(), "logout");
            // Only a String equal to "confirm", in any case, logs out. Storing role 0 and
            // rerunning setUpPayments swaps Logout for Login and drops the entries that need a
            // role.
            instance.setDialogDismissListener(o -> {
                if (o instanceof String) {
                    if (((String) o).equalsIgnoreCase("confirm")){
                        myPreferences.saveMerchantRole(0);
                        setUpPayments();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void passwordFragment() {
        try {
            EnterPasswordDialogFragment instance = EnterPasswordDialogFragment.getInstance(null, "Enter password", "Please enter password to login");
            instance.show(getChildFragmentManager(), "password");
            instance.setDialogDismissListener(o -> {
                try {
                    if (o instanceof String) {
                        String s = (String) o;
                        // The admin password is tested first, so text that matches both passwords
                        // gives role 2. Each success stores the role, rebuilds the menu and shows
                        // a toast. A result that is not a String is ignored.
                        if (s.equals(selectedBusiness.admin_password)) {
                            myPreferences.saveMerchantRole(2);
                            merchantRole = 2;
                            setUpPayments();
                            ToastUtils.makeSnackToast(getActivity(), "Login successful");
                        } else if (s.equals(selectedBusiness.supervisor_password)) {
                            myPreferences.saveMerchantRole(1);
                            merchantRole = 1;
                            setUpPayments();
                            ToastUtils.makeSnackToast(getActivity(), "Login successful");
                        } else {
                            ToastUtils.makeSnackToast(getActivity(), "Invalid password");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setUpPayments() {
        try {
            // Read again from preferences so that changes made by the login and logout dialogs
            // take effect here.
            merchantRole = myPreferences.getMerchantRole();
            if (merchantRole == 1) {
                permission = selectedBusiness.supervisor_permissions;
            } else if (merchantRole == 2) {
                permission = selectedBusiness.admin_permissions;
            } else {
                permission = null;
            }

            paymentList.clear();
            // The same variable is reassigned before each entry, so every list item is a separate
            // object.
            ExclusionModel model = new ExclusionModel();
            if (selectedBusiness.merchant_service) {

                // Overview needs a merchant role or the app user's payment_overview list action.
                // When it is added it comes first and is added already checked.
                if (merchantRole > 0 || (MyApp.userPermission.payment_overview != null && MyApp.userPermission.payment_overview.actions.list)) {
                    model.id = "overview";
                    model.name = "Overview";
                    model.isCheckable = true;
                    model.isChecked = true;
                    paymentList.add(model);
                }

                // Payment SMS is always listed when merchant_service is on, so in that case the
                // list is never empty.
                model = new ExclusionModel();
                model.id = "payment_link";
                model.name = "Payment SMS";
                model.isCheckable = true;
                model.isChecked = true;
                paymentList.add(model);

                // Moto and card reader entries show for role 0. Once a merchant is logged in they
                // depend on moto_service and payworks in that role's permissions.
                if (merchantRole == 0 || (permission != null && permission.moto_service)) {
                    model = new ExclusionModel();
                    model.id = "moto_payment";
                    model.name = "Moto payment";
                    model.isCheckable = true;
                    paymentList.add(model);
                }

                if (merchantRole == 0 || (permission != null && permission.payworks)) {
                    model = new ExclusionModel();
                    model.id = "card_reader_payment";
                    model.name = "Card reader payment";
                    model.isCheckable = true;
                    paymentList.add(model);
                }

                // Archived, refunded and statement entries need a role permission, so they never
                // appear at role 0, where permission is null.
                if (permission != null && permission.archive_list) {
                    model = new ExclusionModel();
                    model.id = "archived_transactions";
                    model.name = "Archived Transactions";
                    model.isCheckable = true;
                    paymentList.add(model);
                }

                if (permission != null && permission.refund_list) {
                    model = new ExclusionModel();
                    model.id = "refunded_transactions";
                    model.name = "Refunded transactions";
                    model.isCheckable = true;
                    paymentList.add(model);
                }

                // Transactions are listed for any merchant role, or otherwise when the app user
                // has the transaction_list list action.
                if (merchantRole > 0  || MyApp.userPermission.transaction_list.actions.list) {
                    model = new ExclusionModel();
                    model.id = "transactions";
                    model.name = "Transactions";
                    model.isCheckable = true;
                    paymentList.add(model);
                }

                if (permission != null && permission.statement) {
                    model = new ExclusionModel();
                    model.id = "statements";
                    model.name = "Statements";
                    model.isCheckable = true;
                    paymentList.add(model);
                }
            }

            // Report is added in every case, so with merchant_service off the menu holds only
            // Report.
            model = new ExclusionModel();
            model.id = "report";
            model.name = "Report";
            model.isCheckable = true;
            paymentList.add(model);

            if (selectedBusiness.merchant_service) {
                // Reads the stored role again; it matches merchantRole, which was read at the top
                // of this method.
                if (myPreferences.getMerchantRole() == 0) {
                    model = new ExclusionModel();
                    model.id = "login";
                    model.name = "Login";
                    model.isCheckable = false;
                    paymentList.add(model);
                } else {
                    model = new ExclusionModel();
                    model.id = "logout";
                    model.name = "Logout";
                    model.isCheckable = false;
                    paymentList.add(model);
                }
            }

            if (selectedBusiness.merchant_service) {
                // Default page. The condition is the same one that added Overview, so when
                // Overview is listed it is highlighted and the dashboard opens with the same
                // callback a menu tap uses.
                if ((merchantRole) > 0 || (MyApp.userPermission.payment_overview != null && MyApp.userPermission.payment_overview.actions.list)) {
                    menuAdapter.checkedId = "overview";
                    menuAdapter.notifyDataSetChanged();
                    changeFragment(MerchantDashboardFragment.getInstance(s -> {
                        if (s.equalsIgnoreCase("transactions")) {
                            menuAdapter.checkedId = "transactions";
                            menuAdapter.notifyDataSetChanged();
                            changeFragment(MerchantTransactionsFragment.getInstance("normal"));
                        }

                        if (s.equalsIgnoreCase("statements")) {
                            menuAdapter.checkedId = "statements";
                            menuAdapter.notifyDataSetChanged();
                            changeFragment(MerchantStatementFragment.getInstance());
                        }
                    }));
                } else {
                    // Overview is absent in this branch, so the first entry is payment_link and
                    // the chain below opens PaymentLinkFragment. Example: role 0 without
                    // payment_overview gives payment_link, moto_payment, card_reader_payment,
                    // transactions (if allowed), report, login, and Payment SMS opens.
                    menuAdapter.checkedId = paymentList.get(0).id;
                    menuAdapter.notifyDataSetChanged();
                    if (menuAdapter.checkedId.equalsIgnoreCase("moto_payment")) {
                        changeFragment(new PaymentMotoFragment());
                    } else if (menuAdapter.checkedId.equalsIgnoreCase("card_reader_payment")) {
                        changeFragment(new PaymentCardReaderFragment());
                    } else if (menuAdapter.checkedId.equalsIgnoreCase("payment_link")) {
                        changeFragment(new PaymentLinkFragment());
                    }
                }
            } else {
                // With merchant_service off, the report list is the only page, so it is selected
                // and opened directly.
                menuAdapter.checkedId = "report";
                changeFragment(ReportListFragment.getInstance());
            }

            // This final notify covers the rebuilt list and the report branch, which sets
            // checkedId without notifying.
            menuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * replace fragment at nav_payment_fragment
     */
    private void changeFragment(Fragment fragment) {
        try {
            // Uses the child fragment manager, so pages swap inside nav_payment_fragment. Each
            // swap is pushed under "can_go_back", so Back steps through the pages opened before.
            // invalidateOptionsMenu makes the activity rebuild its options menu for the new page.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.nav_payment_fragment, fragment);
            transaction.addToBackStack("can_go_back");
            transaction.commit();
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the upload request that ends with RESULT_OK moves on to the report list; any
            // other result leaves the current page.
            if (requestCode == Constants.CODE_REFRESH) {
                if (resultCode == Activity.RESULT_OK) {
                    ordersUploaded = true;
                    changeFragment(ReportListFragment.getInstance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
