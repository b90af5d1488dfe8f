/*
 * Feeds a ViewPager with one page per scheduled payment, each showing the payment's title, its
 * scheduled date and the week it covers. Pages are inflated as the pager asks for them, from the
 * list handed in. The page view itself is the key the pager uses to match pages and later remove
 * them.
 */
package com.example.epos_2021.merchant.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.merchant.models.SchedulePayments;

import java.util.ArrayList;

public class ScheduledPaymentViewPagerAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * Stored by reference and not copied, so the page count and contents follow whatever the owner
     * later puts in this list.
     */
    private ArrayList<SchedulePayments> payments ;
    private LayoutInflater layoutInflater;

    public ScheduledPaymentViewPagerAdapter(Activity activity,ArrayList<SchedulePayments> payments) {
        this.activity =activity;
        this.payments =payments;
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View viewItem = null;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewItem = layoutInflater.inflate(R.layout.items_merchant_scheduled_payment, null);
        TextView tvTitle =  viewItem.findViewById(R.id.tvTitle);
        TextView tvDate =  viewItem.findViewById(R.id.tvDate);
        TextView tvWeekRange =  viewItem.findViewById(R.id.tvWeekRange);

        SchedulePayments schedulePayments =  payments.get(position);

        // Dates arrive as yyyy-MM-dd, so 2024-03-15 is shown as 15/03/2024.
        tvDate.setText(CommonFunctions.formatUnknownDateTime(schedulePayments.scheduleDate,"yyyy-MM-dd","dd/MM/yyyy"));
        tvTitle.setText(schedulePayments.title);
        // Both ends of the week drop the year, so 2024-03-04 and 2024-03-10 become "04/03 -
        // 10/03".
        tvWeekRange.setText(CommonFunctions.formatUnknownDateTime(schedulePayments.weekFrom,"yyyy-MM-dd","dd/MM")+" - "+CommonFunctions.formatUnknownDateTime(schedulePayments.weekTo,"yyyy-MM-dd","dd/MM"));

        container.addView(viewItem);
        // Returning the view as the page key lets isViewFromObject match by identity and lets
        // destroyItem remove the same object.
        return viewItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
