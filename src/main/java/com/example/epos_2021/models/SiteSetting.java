/*
 * A named, grouped key/value setting with an editable flag and hint text; equality and hashing use
 * the key alone.
 */
package com.example.epos_2021.models;

import java.util.Objects;

public class SiteSetting {
    public String id;
    public String name;
    public String key;
    public String value;
    public String setting_group;
    public String sequence;
    public boolean is_editable;
    public String data_type;
    public String hint;
    public String comment;
    public String expected_values;
    public String created_at;

    /**
     * Compares keys only, so two settings with the same key but different values are equal; this
     * setting's key must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SiteSetting that = (SiteSetting) o;
        return key.equals(that.key);
    }

    /**
     * Hashes the key alone, consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
