/*
 * Reads and writes stored add-ons by id, and lists the children of one add-on for display.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Addon;

import java.util.List;

/**
 * Add-ons; an add-on's children are the add-ons whose parent_id is its id.
 */
public interface AddonDao {

    void insertMultiple(List<Addon> addons);

    Addon view(String id);

    /**
     * The enabled children of the add-on with this id, in sequence order.
     */
    List<Addon> list(String parentId);
}
