/*
 * Holds an id, a name and an integer sequence for a print block.
 */
package com.example.epos_2021.models;

public class PrintBlock {
    public String id;
    public String name;
    public int sequence;
}
