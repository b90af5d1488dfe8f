/*
 * Role plus flags for merchant actions such as refund, archive, print and tips; every flag is
 * false until set.
 */
package com.example.epos_2021.models;

public class MerchantSupervisorPermission {
    public String role;
    public boolean refund;
    public boolean archive_list;
    public boolean transaction_list;
    public boolean refund_list;
    public boolean print;
    public boolean payworks;
    public boolean moto_service;
    public boolean archive;
    public boolean tips;
}
