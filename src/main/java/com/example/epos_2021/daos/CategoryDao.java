/*
 * Declares the category store: clearing it, saving a category tree and reading the tree back.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Category;

import java.util.List;

/**
 * Product categories, replaced on every pull.
 */
public interface CategoryDao {

    void deleteAll();

    void insertMultiple(List<Category> categories);

    List<Category> list();
}
