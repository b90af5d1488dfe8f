/*
 * Data holder for a deposit type: id, type name and creation time.
 */
package com.example.epos_2021.models;

public class DepositType {
    public String id;
    public String type;
    public String created_at;
}
