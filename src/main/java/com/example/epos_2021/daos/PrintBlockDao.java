/*
 * Declares bulk storage of print blocks; nothing here reads them back.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.PrintBlock;

import java.util.List;

/**
 * Print blocks group categories on kitchen tickets; stored on each pull on top of what is there.
 */
public interface PrintBlockDao {

    void insertMultiple(List<PrintBlock> printBlocks);
}
