package com.jalmerix.ui.common.module;

/**
 * One country the clinic holds a licence in, read by Gson from v1/list/licence-countries/{clinicId}
 * as {"country_id":..,"country_name":"..","is_state_available":0|1}.
 */
public class CountryListClinic {
    int country_id;
    String country_name;
    /**
     * Kept as an int because the server sends 0 or 1; test it against 1, not for truth.
     */
    int is_state_available;

    public int getCountryId() {
        return country_id;
    }

    public String getCountryName() {
        return country_name;
    }

    /**
     * 1 when the clinic is licensed per state in this country, 0 when there are no states.
     */
    public int getIsStateAvailable() {
        return is_state_available;
    }
}
