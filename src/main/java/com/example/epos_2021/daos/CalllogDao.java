package com.example.epos_2021.daos;

import com.example.epos_2021.models.CallLogs;

import java.util.List;

/**
 * Incoming calls seen by the caller-id device.
 */
public interface CalllogDao {

    /**
     * Returns the row id; a log that already has an _id replaces its row.
     */
    long insert(CallLogs callLogs);

    /**
     * The logs with this status (e.g. "parked").
     */
    List<CallLogs> list(String status);
}
