/*
 * Lists the report screens the current user may open and opens the chosen one on top of the
 * current screen. Full Report and Selected User Report are always shown. The archived, product
 * sales and category sales reports appear only when MyApp.userPermission exists and grants the
 * list action for that area. Tapping an entry maps its id to a report fragment, hides this
 * fragment's parent, and adds the report to the activity's nav_host_fragment container with a
 * back-stack entry.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.MenuAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.ExclusionModel;

import java.util.ArrayList;

public class ReportListFragment extends BaseFragment {

    private RecyclerView rvReports;
    private MenuAdapter menuAdapter;
    private ArrayList<ExclusionModel> paymentList = new ArrayList<>();

    /**
     * Takes no arguments; the menu depends only on MyApp.userPermission at view creation.
     */
    public static ReportListFragment getInstance() {
        ReportListFragment chooseTypeFragment = new ReportListFragment();
        return chooseTypeFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The adapter is attached with the still-empty list, and setUpPayments fills that same
            // list in this call before the view is first drawn, so no notify call follows.
            initView(view);
            setUpPayments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View v) {
        try {
            rvReports = v.findViewById(R.id.rvReports);
            // Ids are compared ignoring case. Each id maps to one screen, and every
            // FullReportFragment entry passes its own title and flag arguments to a different
            // getInstance overload.
            menuAdapter = new MenuAdapter(paymentList, (view, data) -> {
                try {
                    ExclusionModel payment = (ExclusionModel) data;
                    if(payment.id.equalsIgnoreCase("full_report")){
                        changeFragment(FullReportFragment.getInstance("Full Report",false));
                    }
                    if(payment.id.equalsIgnoreCase("full_archived_report")){
                        changeFragment(FullReportFragment.getInstance("Full Archived Report",true));
                    }
                    if(payment.id.equalsIgnoreCase("online_order_report")){
                        changeFragment(FullReportFragment.getInstance("Online Order Report",false,true));
                    }
                    if(payment.id.equalsIgnoreCase("selected_user_report")){
                        changeFragment(FullReportFragment.getInstance(true));
                    }
                    if(payment.id.equalsIgnoreCase("product_sales_report")){
                        changeFragment(ProductSalesReportFragment.getInstance());
                    }
                    if(payment.id.equalsIgnoreCase("product_category_sales_report")){
                        changeFragment(CategorySalesReportFragment.getInstance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            rvReports.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvReports.setAdapter(menuAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setUpPayments() {
        try {
            // Clearing first keeps entries from being added twice if the menu is rebuilt. The
            // result has two to five entries, with Full Report first and Selected User Report
            // last.
            paymentList.clear();
            ExclusionModel fullReport = new ExclusionModel();
            fullReport.id = "full_report";
            fullReport.name = "Full Report";
            paymentList.add(fullReport);

            // Each gated entry checks for a null permission object first. The nested permission
            // fields themselves are read without a null check.
            if(MyApp.userPermission != null){
                if(MyApp.userPermission.archive_order.actions.list){
                    ExclusionModel fullArchiveReport = new ExclusionModel();
                    fullArchiveReport.id = "full_archived_report";
                    fullArchiveReport.name = "Full Archived Report";
                    paymentList.add(fullArchiveReport);
                }
            }
            if(MyApp.userPermission != null){
                if(MyApp.userPermission.product_wise.actions.list){
                    ExclusionModel fullProductSalesReport = new ExclusionModel();
                    fullProductSalesReport.id = "product_sales_report";
                    fullProductSalesReport.name = "Product Sales Report";
                    paymentList.add(fullProductSalesReport);
                }
            }
            if(MyApp.userPermission != null){
                if(MyApp.userPermission.product_category_wise.actions.list){
                    ExclusionModel fullProductSalesReportCategoryWise = new ExclusionModel();
                    fullProductSalesReportCategoryWise.id = "product_category_sales_report";
                    fullProductSalesReportCategoryWise.name = "Product Category Report";
                    paymentList.add(fullProductSalesReportCategoryWise);
                }
            }
            ExclusionModel fullProductSalesReportUserWiseReport = new ExclusionModel();
            fullProductSalesReportUserWiseReport.id = "selected_user_report";
            fullProductSalesReportUserWiseReport.name = "Selected User Report";
            paymentList.add(fullProductSalesReportUserWiseReport);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeFragment(Fragment fragment) {
        try {
            // The activity's fragment manager is used, not a child manager, so the report goes
            // into the activity's container. Hiding the parent, not removing it, keeps it and its
            // state for when Back pops the report.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.hide(getParentFragment());
            transaction.add(R.id.nav_host_fragment, fragment);
            // The report covers the payments screen as a screen of its own; adding the transaction
            // to the back stack makes Back return to this list. The menu is
            // then invalidated so the activity can rebuild its options for the new screen.
            transaction.addToBackStack("can_go_back");
            transaction.commit();
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
