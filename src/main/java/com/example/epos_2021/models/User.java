/*
 * User account record holding permissions both as a string and as an EposUserPermission object.
 */
package com.example.epos_2021.models;

public class User {
    public String id, username, name, thumb_url, image_url, mobile, email, password;
    public String user_type_id;
    public String user_group_id;
    public boolean disabled;
    public String string_permission;
    public EposUserPermission permissions;

    /**
     * Returns the username, so code that prints a User shows only that name, or null if it is
     * unset.
     */
    @Override
    public String toString() {
        return username;
    }
}
