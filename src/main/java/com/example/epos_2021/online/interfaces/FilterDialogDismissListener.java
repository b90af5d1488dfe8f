/*
 * Three overloads of a filter-dialog callback; the date range picker calls the two-string one.
 */
package com.example.epos_2021.online.interfaces;

import java.util.Date;

public interface FilterDialogDismissListener {
    void onDialogDismiss(String form,String to,String status);
    void onDialogDismiss(String from,String to);
    void onDialogDismiss(Date from, Date to);
}
