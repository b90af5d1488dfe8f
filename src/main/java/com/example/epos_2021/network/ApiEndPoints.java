/*
 * Endpoints live in static, non-final strings shared by the whole app. The static block fills them
 * when the class loads, and setBaseUrl overwrites all of them in one pass. A URL string that a
 * caller copied before a later setBaseUrl keeps the old host. For example, orders + "42" gives the
 * base followed by orders/42.
 */
package com.example.epos_2021.network;

/**
 * Absolute URLs of the back end, all built on one base URL. Constants that callers extend with an
 * id end with "/"; "{name}" parts are filled by addPathParameter. A run or test that serves the back
 * end elsewhere calls setBaseUrl, which recomputes every URL.
 */
public class ApiEndPoints {

    /**
     * Assigning this field directly changes no endpoint; only setBaseUrl rebuilds the endpoints,
     * and it also keeps this field equal to the base they were built from.
     */
    public static String BASE_URL = "http://127.0.0.1:8085/";

    /**
     * All of these are null until the static block below runs; none is final, because setBaseUrl
     * reassigns every one.
     */
    public static String admin_login, user_login, devices, database_pull, restaurant_details, users, user_logout,
            cashdraw_log, orders, order_splits, order_payments, tables, voucher_add, calllogs, customers, postcode,
            category_report, order_help_list, factory_reset, delete_orders, delete_reservations,
            delete_cash_draw_logs, delete_calllogs, online_auto_discounts, online_voucher_codes, PAYMENT_INTENT,
            CAPTURE_PAYMENT_INTENT, merchant_transactions, merchant_refund_transaction, merchant_statements,
            MERCHANT_BUSINESSES_ALL_TRANSACTIONS, MERCHANT_BUSINESS_ALL_TRANSACTIONS_ARCHIVE,
            MERCHANT_BUSINESS_ALL_TRANSACTIONS_UNARCHIVE, online_orders_home, online_orders, online_dinein_orders,
            online_orders_send_rtc, online_orders_status_change, online_dinein_orders_status_change,
            online_orders_history, online_orders_time_slots, CONNECTION_TOKEN, MOTO_PAYMENT, PAYMENT_LINK, full_report,
            product_report, recent_orders, online_reservations;

    static {
        // Static initialisers run in source order, so BASE_URL already holds its default when this
        // line passes it in.
        setBaseUrl(BASE_URL);
    }

    /**
     * Sets the base URL (it must end with "/") and rebuilds every endpoint from it.
     */
    public static void setBaseUrl(String baseUrl) {
        // Nothing here checks the trailing slash: a base without one would join directly onto
        // every path, with no separator before "admin/login" and the rest.
        BASE_URL = baseUrl;
        admin_login = baseUrl + "admin/login";
        user_login = baseUrl + "users/login";
        devices = baseUrl + "devices";
        database_pull = baseUrl + "database-pull";
        restaurant_details = baseUrl + "restaurants/";
        users = baseUrl + "users/";
        user_logout = "/logout";
        cashdraw_log = baseUrl + "cashdraw-logs";
        orders = baseUrl + "orders/";
        order_splits = baseUrl + "order-splits/";
        order_payments = baseUrl + "order-payments/";
        tables = baseUrl + "tables/";
        voucher_add = baseUrl + "vouchers/";
        calllogs = baseUrl + "calllogs/";
        customers = baseUrl + "customers";
        postcode = baseUrl + "postcodes/";
        category_report = baseUrl + "reports/category";
        product_report = baseUrl + "reports/product";
        full_report = baseUrl + "reports/full";
        order_help_list = baseUrl + "order-help/";
        factory_reset = baseUrl + "data/factory-reset";
        delete_orders = baseUrl + "data/orders";
        delete_reservations = baseUrl + "data/reservations";
        delete_cash_draw_logs = baseUrl + "data/cashdraw-logs";
        delete_calllogs = baseUrl + "data/calllogs";
        online_auto_discounts = baseUrl + "online/offers/";
        online_voucher_codes = baseUrl + "online/vouchers/";
        PAYMENT_INTENT = baseUrl + "stripe/payment-intents";
        CAPTURE_PAYMENT_INTENT = baseUrl + "stripe/payment-intents/capture";
        CONNECTION_TOKEN = baseUrl + "stripe/connection-tokens";
        MOTO_PAYMENT = baseUrl + "stripe/moto-payments";
        PAYMENT_LINK = baseUrl + "payment-links";
        // Shared prefix for the merchant business routes; the {business_id} placeholder stays in
        // every URL built from it, so callers supply business_id as a path parameter, plus id for
        // the refund route.
        String business = baseUrl + "merchant/businesses/{business_id}/";
        merchant_transactions = business + "transactions";
        merchant_refund_transaction = business + "transactions/{id}/refund";
        merchant_statements = baseUrl + "merchant/statements";
        MERCHANT_BUSINESSES_ALL_TRANSACTIONS = business + "all-transactions";
        MERCHANT_BUSINESS_ALL_TRANSACTIONS_ARCHIVE = business + "all-transactions/archive";
        MERCHANT_BUSINESS_ALL_TRANSACTIONS_UNARCHIVE = business + "all-transactions/unarchive";
        online_orders_home = baseUrl + "online/orders/home";
        online_orders_history = baseUrl + "online/orders/history";
        online_orders = baseUrl + "online/orders/";
        recent_orders = baseUrl + "online/recent-orders";
        online_reservations = baseUrl + "online/reservations/";
        online_dinein_orders = baseUrl + "online/dinein-orders/";
        // The {id} placeholders in these order routes are filled by the caller;
        // OnlineOrderViewFragment, for example, passes the order id for the status routes.
        online_orders_send_rtc = baseUrl + "online/orders/{id}/send-rtc";
        online_orders_status_change = baseUrl + "online/orders/{id}/status";
        online_dinein_orders_status_change = baseUrl + "online/dinein-orders/{id}/status";
        online_orders_time_slots = baseUrl + "online/orders/{id}/time-slots";
    }
}
