/*
 * Holds the server's error text; OnlineOrderViewFragment reads it for HTTP 400 replies.
 */
package com.example.epos_2021.models;

/**
 * Error body sent by the server, e.g. {"message": "..."}.
 */
public class ApiError {
    public String message;

    public String getMessage() {
        return message;
    }
}
