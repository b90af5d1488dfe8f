/*
 * A static helper that is called without creating an instance.
 */
package com.example.epos_2021.comman;

public class Validators {

    /**
     * True for null or "" only; whitespace counts as text.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
