/*
 * Parameterless notification callback; implementers decide what a change means.
 */
package com.example.epos_2021.online.interfaces;

public interface ProfileChangeListener {
    public void onChange();
}
