/*
 * A stateless helper that turns one setting string into a list of names, returning a new list on
 * each call.
 */
package com.example.epos_2021;

import java.util.ArrayList;
import java.util.List;

public class Links {

    /**
     * Splits a comma separated setting value such as "Dine in, Collection" into trimmed names;
     * empty parts are dropped.
     */
    public static List<String> split_funcation(String value) {
        List<String> parts = new ArrayList<>();
        // A null value gives an empty, modifiable list rather than null, so callers can loop over
        // the result without a check.
        if (value == null) {
            return parts;
        }
        for (String part : value.split(",")) {
            // Parts of only whitespace count as empty: " a , ,b" splits into " a ", " " and "b",
            // which gives [a, b].
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }
}
