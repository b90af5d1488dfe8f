/*
 * Declares payment method storage: a batch insert, lookup of one id and lookup of several ids.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.PaymentMethod;

import java.util.List;

/**
 * Payment methods; callers check disabled themselves.
 */
public interface PaymentMethodDao {

    void insertMultiple(List<PaymentMethod> paymentMethods);

    PaymentMethod view(String id);

    List<PaymentMethod> list(List<String> ids);
}
