/*
 * Constants with no behaviour of their own. NotificationUtils parses push time stamps with
 * PHP_DATE_TIME_FORMAT, and the action strings name broadcasts sent and received inside the app.
 */
package com.example.epos_2021.utils;

/**
 * Shared date patterns, printer model fragments, request codes and local broadcast actions. Every
 * action is a distinct string, because one screen may register several of them.
 */
public class Constants {

    /**
     * Server stamps such as created_at; local orders are stamped in UTC with the same pattern.
     */
    public static final String PHP_DATE_TIME_FORMAT_ZULU = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Plain local form without zone or milliseconds, e.g. "2024-01-05 10:15:30".
     */
    public static final String PHP_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * For a Zulu stamp whose colons were removed, e.g. "2024-01-05T101530+0100".
     */
    public static final String PHP_DATE_TIME_FORMAT_ZULU_SHORT = "yyyy-MM-dd'T'HHmmssZ";

    /**
     * Matched against lower-cased printer model names, so both stay lower case.
     */
    public static final String KP80 = "kp80";
    public static final String KP_80 = "kp-80";

    /**
     * Request codes must differ so a screen can tell which result came back.
     */
    public static final int CODE_REFRESH = 101;
    public static final int CODE_IMAGE_PICKER = 102;

    public static final String EPOS_ORDER_UPDATE = "epos_order_update";
    public static final String EPOS_NEW_ORDER = "epos_new_order";
    /**
     * Same action ProductsFragment listens to for items added to the cart.
     */
    public static final String EPOS_CART_UPDATE = "cart_update";
    public static final String NOTIFICATION = "notification";
    public static final String PUSH_NOTIFICATION = "push_notification";
    public static final String PAYMENT_NOTIFICATION = "payment_notification";
    public static final String CARD_READER_MESSAGE = "card_reader_message";
    public static final String FRAGMENT_CHANGE = "fragment_change";
    public static final String ORDER_STATUS_CHANGE = "order_status_change";
}
