/*
 * Same role and flags as MerchantSupervisorPermission plus a statement flag; Business uses this
 * type for both its admin and supervisor permissions.
 */
package com.example.epos_2021.models;

public class MerchantUserPermission {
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


    public boolean statement;
}
