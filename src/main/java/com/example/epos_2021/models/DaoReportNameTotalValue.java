/*
 * Report row holding a name, a total and a value, all as Strings.
 */
package com.example.epos_2021.models;

public class DaoReportNameTotalValue {
    public String name;
    public String total;
    public String value;
}
