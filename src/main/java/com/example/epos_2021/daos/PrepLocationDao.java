/*
 * Declares bulk upsert of preparation locations and reading every stored location back.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.PrepLocation;

import java.util.List;

/**
 * Preparation locations (kitchen, bar, ...) that order items are printed to.
 */
public interface PrepLocationDao {

    void insertMultiple(List<PrepLocation> prepLocations);

    List<PrepLocation> list();
}
