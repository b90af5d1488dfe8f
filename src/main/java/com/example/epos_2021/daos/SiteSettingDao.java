/*
 * Declares bulk upsert of site settings and reading all of them back.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.SiteSetting;

import java.util.List;

/**
 * Settings of the site, stored on each pull on top of what is there.
 */
public interface SiteSettingDao {

    void insertMultiple(List<SiteSetting> siteSettings);

    List<SiteSetting> list();
}
