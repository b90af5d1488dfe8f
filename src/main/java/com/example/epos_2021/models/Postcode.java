/*
 * Carries one postcode lookup result, with coordinates and address parts all kept as plain
 * strings.
 */
package com.example.epos_2021.models;

public class Postcode {
    //Response parameters
    public String latitude, longitude;

    public String street, dependent_locality, double_dependent_locality,
            thorough_fare, post_town, post_code_type,
            post_code, status;
}
