/*
 * Permission tree for a user: one PermissionPage per screen or action, each wrapping an Actions
 * object whose single list flag holds the setting. Every page and its Actions are built by field
 * initializers, so a read such as pay_bill.actions.list on a new instance never meets null and
 * gives false until set. Gson takes the field names as JSON keys, with one exception bound through
 * SerializedName. PermissionPage and Actions are non-static inner classes, so each instance keeps
 * a reference to its enclosing object.
 */
package com.example.epos_2021.models;

import com.google.gson.annotations.SerializedName;

public class EposUserPermission {

    /**
     * Each field below follows one pattern: a page created up front with its own Actions, read
     * through field.actions.list.
     */
    public PermissionPage vouchers = new PermissionPage();

    public PermissionPage order_option = new PermissionPage();
    public PermissionPage send_order = new PermissionPage();
    public PermissionPage send_message = new PermissionPage();
    public PermissionPage messages = new PermissionPage();
    public PermissionPage option = new PermissionPage();
    public PermissionPage pay_bill = new PermissionPage();
    public PermissionPage cash_draw = new PermissionPage();
    public PermissionPage last_order = new PermissionPage();
    public PermissionPage cancel_order = new PermissionPage();
    public PermissionPage incomplete_order = new PermissionPage();
    public PermissionPage add_qty = new PermissionPage();
    public PermissionPage modify = new PermissionPage();
    public PermissionPage discount = new PermissionPage();
    public PermissionPage addons = new PermissionPage();
    public PermissionPage comment = new PermissionPage();
    public PermissionPage dinein = new PermissionPage();
    public PermissionPage collection = new PermissionPage();
    public PermissionPage take_away = new PermissionPage();
    public PermissionPage delivery = new PermissionPage();
    public PermissionPage waiting = new PermissionPage();
    public PermissionPage pre_orders = new PermissionPage();
    public PermissionPage all_items = new PermissionPage();
    public PermissionPage bar = new PermissionPage();
    public PermissionPage kitchen = new PermissionPage();
    public PermissionPage manager = new PermissionPage();
    public PermissionPage table_map = new PermissionPage();
    public PermissionPage stock = new PermissionPage();
    public PermissionPage supplies = new PermissionPage();
    /**
     * Spelled gratutity; since the field name is the JSON key, renaming it changes which key is
     * read.
     */
    public PermissionPage gratutity = new PermissionPage();
    public PermissionPage misc = new PermissionPage();
    public PermissionPage setting = new PermissionPage();
    public PermissionPage reservation = new PermissionPage();
    public PermissionPage web_orders = new PermissionPage();
    public PermissionPage order_history = new PermissionPage();
    public PermissionPage notification = new PermissionPage();
    public PermissionPage view_stats = new PermissionPage();
    public PermissionPage cancel_order_after_payment = new PermissionPage();
    public PermissionPage clear_database = new PermissionPage();
    public PermissionPage convert_order = new PermissionPage();
    public PermissionPage dashboard = new PermissionPage();
    /**
     * total_no_table and total_no_guest share their names with FullReport figures, one page per
     * figure.
     */
    public PermissionPage total_no_table = new PermissionPage();
    public PermissionPage total_no_guest = new PermissionPage();
    public PermissionPage swap_table = new PermissionPage();
    public PermissionPage print_bill = new PermissionPage();
    public PermissionPage print_all = new PermissionPage();
    public PermissionPage split_bill = new PermissionPage();
    public PermissionPage bar_option = new PermissionPage();
    /**
     * void is a reserved word in Java and cannot name a field, so the field is void_page and
     * SerializedName binds it to the key void for both writing and parsing.
     */
    @SerializedName("void")
    public PermissionPage void_page = new PermissionPage();
    /**
     * Spelled print_lable; as with every field here, the name is the key, so renaming it would
     * stop the matching value from loading.
     */
    public PermissionPage print_lable = new PermissionPage();
    public PermissionPage home_info = new PermissionPage();
    public PermissionPage customer_info = new PermissionPage();
    public PermissionPage change_user = new PermissionPage();
    public PermissionPage customers = new PermissionPage();
    public PermissionPage transaction_list = new PermissionPage();
    public PermissionPage archive_order = new PermissionPage();
    public PermissionPage archive_card_history = new PermissionPage();
    public PermissionPage payment_link_history = new PermissionPage();
    /**
     * order_count down to total_discount repeat the names of FullReport fields, giving one page
     * per report figure.
     */
    public PermissionPage order_count = new PermissionPage();
    public PermissionPage order_type_wise = new PermissionPage();
    public PermissionPage order_status_wise = new PermissionPage();
    public PermissionPage order_payment_wise = new PermissionPage();
    public PermissionPage orders_amount_product = new PermissionPage();
    public PermissionPage orders_total_product = new PermissionPage();
    public PermissionPage total_discount = new PermissionPage();


    /**
     * Pages for the online-order figures, again named like the FullReport fields such as
     * online_order_count and online_order_type.
     */
    public PermissionPage online_order_count = new PermissionPage();
    public PermissionPage online_reservation_count = new PermissionPage();
    public PermissionPage online_order_total_business = new PermissionPage();
    public PermissionPage online_order_type = new PermissionPage();
    public PermissionPage online_order_payment = new PermissionPage();
    public PermissionPage online_order_calculated_commission = new PermissionPage();
    public PermissionPage cancel_order_report = new PermissionPage();
    public PermissionPage product_wise = new PermissionPage();
    public PermissionPage product_category_wise = new PermissionPage();
    public PermissionPage payment_overview = new PermissionPage();




    /**
     * Non-static inner class: an instance needs an enclosing EposUserPermission, which the field
     * initializers above supply implicitly through this.
     */
    public class PermissionPage {
        /**
         * Built at once, so actions is never null after construction.
         */
        public Actions actions = new Actions();

        /**
         * Also a non-static inner class, tied to the PermissionPage that creates it.
         */
        public class Actions {
            /**
             * The only flag per page; it is false by default, so every page reads false until set
             * true.
             */
            public boolean list;
        }


    }

}
