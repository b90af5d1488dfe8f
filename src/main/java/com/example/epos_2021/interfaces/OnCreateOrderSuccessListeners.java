/*
 * Single-method callback that receives an Order object when it is called.
 */
package com.example.epos_2021.interfaces;

import com.example.epos_2021.models.Order;

public interface OnCreateOrderSuccessListeners {
    void onDialogDismiss(Order order);
}
