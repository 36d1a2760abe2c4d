package com.jalmerix.ui.common.module;

/**
 * One country of GET v1/list/country, read by Gson. The field names are the server's JSON keys.
 * SplashScreen stores the list under the COUNTRY_LIST preference.
 */
public class CountryBean {
    /**
     * Filled only by Gson; a missing key leaves 0 or null.
     */
    int id;
    String country_name;

    public int getId() {
        return id;
    }

    public String getCountry_name() {
        return country_name;
    }
}
