/*
 * A name and price pair, with the price held as a string.
 */
package com.example.epos_2021.models;

public class Starters {
    public String name;
    public String price;
}
