package com.jalmerix.ui.common.module;

/**
 * A dial-code entry built from R.raw.countries: country name, upper-case ISO2 code, numeric dial
 * code (without "+"), an icon resource and a checked flag.
 */
public class CountryCode {
    String name, iso2;
    /**
     * dialcode holds no "+"; prefix one when showing it, e.g. 44 as "+44".
     */
    int dialcode, flag;
    /**
     * checked is fixed at construction; there is no setter.
     */
    boolean checked;

    public CountryCode(String name, String iso2, int dialcode, int flag, boolean checked) {
        this.name = name;
        this.iso2 = iso2;
        this.dialcode = dialcode;
        this.flag = flag;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getIso2() {
        return iso2;
    }

    public int getDialcode() {
        return dialcode;
    }

    public boolean isChecked() {
        return checked;
    }
}
