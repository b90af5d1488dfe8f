/*
 * Storage contract for staff users, which are cleared and refilled in bulk and listed whole.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.User;

import java.util.List;

/**
 * Staff users, replaced on every pull.
 */
public interface UserDao {

    void deleteAllUser();

    void insertMultiple(List<User> users);

    List<User> list();
}
