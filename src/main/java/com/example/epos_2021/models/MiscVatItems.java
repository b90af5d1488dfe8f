/*
 * Data holder pairing an id with a name.
 */
package com.example.epos_2021.models;

public class MiscVatItems {
    public String id;
    public String name;
}
