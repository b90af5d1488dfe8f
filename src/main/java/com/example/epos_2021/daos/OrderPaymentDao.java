/*
 * Declares the data-access operations for OrderPayment records. Payments are listed by order or by
 * split id, each as int or String, and can be looked up by id, transaction id, method or voucher
 * code. Other methods re-point payments to a new order id, update their split ids, and total the
 * paid amounts as floats.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.OrderPayment;

import java.util.List;

public interface OrderPaymentDao {

    List<OrderPayment> list(int order_id);

    List<OrderPayment> list(String order_id);

    List<OrderPayment> listBySplit(int split_id);

    List<OrderPayment> listBySplit(String split_id);

    OrderPayment view(String id);

    OrderPayment view(int id);

    OrderPayment viewByTransactionId(String id);

    OrderPayment findByMethod(int orderId, String methodId);

    OrderPayment findVoucher(String orderId, String voucherCode);

    void deleteAll(int order_id);

    void deleteAll(String order_id);

    long insert(OrderPayment orderPayment);

    void insertMultiple(List<OrderPayment> orderPayments);

    void update(OrderPayment orderPayment);

    void delete(OrderPayment orderPayment);

    void updateOrderId(int orderId, String newOrderId);

    void deletePaymentMethodPayment(int orderId, String methodId);

    void updateSplitIds(int orderId, int id, String splitIds);

    float getTotalPaidAmount(int orderId);

    /**
     * Takes two int arguments, both named as order ids, and returns a float total.
     */
    float getSplitTotalPaidAmount(int orderId, int orderId2);

    void deleteOtherIdsButNotThis(int order_id, List<String> ids);
}
