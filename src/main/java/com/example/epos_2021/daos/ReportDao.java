/*
 * Declares report queries whose SQL, filters and arguments all come from a caller-built
 * SupportSQLiteQuery, so one method can serve many report variants. Each scalar method returns the
 * first column of the first result row as an int or float.
 */
package com.example.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.example.epos_2021.models.DaoReportNameTotalValue;

import java.util.List;

@Dao
public interface ReportDao {
    @RawQuery
    public int totalOrders(SupportSQLiteQuery query);

    @RawQuery
    public int totalTables(SupportSQLiteQuery query);

    @RawQuery
    public int totalDiners(SupportSQLiteQuery query);

    @RawQuery
    public float totalProductsAmount(SupportSQLiteQuery query);

    @RawQuery
    public int totalProducts(SupportSQLiteQuery query);

    @RawQuery
    public float totalServiceCharge(SupportSQLiteQuery query);

    @RawQuery
    public float totalGratuity(SupportSQLiteQuery query);

    @RawQuery
    public float totalDiscount(SupportSQLiteQuery query);

    @RawQuery
    public int totalAllottedVouchers(SupportSQLiteQuery query);

    @RawQuery
    public float totalAllottedVouchersAmount(SupportSQLiteQuery query);

    /**
     * Each result row maps into DaoReportNameTotalValue by column name, so the caller's SELECT
     * must name its columns after that type's fields.
     */
    @RawQuery
    public List<DaoReportNameTotalValue> getOrderStatusReport(SupportSQLiteQuery query);

    @RawQuery
    public List<DaoReportNameTotalValue> getOrderTypeReport(SupportSQLiteQuery query);

    @RawQuery
    public List<DaoReportNameTotalValue> getOrderPaymentTypeReport(SupportSQLiteQuery query);


}
