/*
 * Storage contract for vouchers, written singly or in bulk, looked up by local int id, server
 * string id or voucher number, listed over a date range, and pruned against a list of ids.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Voucher;

import java.util.List;

/**
 * Vouchers, keyed locally by _id and on the server by id.
 */
public interface VoucherDao {

    long insert(Voucher discount);

    void insertMultiple(List<Voucher> discounts);

    void deleteMultiple(List<Voucher> discounts);

    void delete(int id);

    void deleteAll();

    List<Voucher> list();

    List<Voucher> list(String startDate, String endDate);

    Voucher view(int id);

    Voucher view(String id);

    Voucher find(String voucherNo);

    void deleteButNotThisIds(List<String> ids);
}
