/*
 * Data holder for a country's name, ISO codes and currency code, symbol and name.
 */
package com.example.epos_2021.models;

public class Country {
    public String id;
    public String name;
    public String iso;
    public String iso3;
    public String currency_code;
    public String currency_symbol;
    public String currency_name;
}
