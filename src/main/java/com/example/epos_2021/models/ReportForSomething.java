/*
 * Report row pairing a name with its total and count, both stored as strings.
 */
package com.example.epos_2021.models;

public class ReportForSomething {
    public String name;
    public String total;
    public String count;
}
