/*
 * Holds one title string, set through the constructor.
 */
package com.example.epos_2021.models;

public class Dategroup {
    public String title;

    public Dategroup(String title) {
        this.title = title;
    }
}
