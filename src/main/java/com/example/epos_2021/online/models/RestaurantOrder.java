/*
 * Holds one order with many of the same field names as OrderDetail, plus a ref_number and a
 * java.util.Date. It has public fields only and no logic. Unfilled strings and the list stay null,
 * and unfilled floats read 0.0.
 */
package com.example.epos_2021.online.models;

import java.util.ArrayList;
import java.util.Date;

public class RestaurantOrder {
   /**
    * The order's item lines, using the same OrderProductDetail type as OrderDetail.cart_view. It
    * is null until something sets it.
    */
   public ArrayList<OrderProductDetail> productdetail;
   public float order_grand_total;
   public float order_sub_total;
   public float tax;
   public String order_number;
   public String customer_name;
   public String customer_phone;
   public String customer_email;
   public String status;
   public String type;
   public String ref_number;
   public float wallet_amount;
   public String id;
   public String order_type;
   public String order_description;
   public String address;
   public String flat_no;
   public String delivery_date;
   public String delivery_time;
   public String no_of_guest;
   public String email_verify;
   public String phone_verify;
   public String payment_status;
   public String payment_wallet;
   /**
    * A Date value kept beside the created string; nothing here keeps the two in step.
    */
   public Date orderDate;
   public float charity_amount;
   public float gratuity;
   public float voucher_amount;
   public String card_brand;
   public String card_number;
   public String payment_method;
   public float offer_amount;
   public String assoonas;
   public String table_no;
   /**
    * Charges, tips and percentages are floats, so an absent amount reads 0.0.
    */
   public float delivery_charge;
   public String distance;
   public String delivery_instruction;
   public float offer_percentage;
   public String service_charge_status;
   public float service_charge;
   public float voucher_percentage;
   public float tax_percentage;
   public String dinein_service_charge_status;
   public String failed_reason;
   public float reward_offer;
   public String reward_offer_percentage;
   public String charity_message;
   public float driver_tip;
   public String dont_bell;
   public String dont_cutlery;
   public String is_favourite;
   public String created;
   public String split_payment;
   public String preparation;
}
