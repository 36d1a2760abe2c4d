package com.jalmerix.ui.doctor.schedule.module;

import java.io.Serializable;

/**
 * A clinic the doctor can schedule in (v1/doctor/clinic-list-api). Serializable because the list
 * is passed to DrAddSchedule as an intent extra; select is the pick flag of the clinic dialog.
 */
public class DrClinicListBean implements Serializable {
    /**
     * All fields are String or boolean so the list can travel as a Serializable extra. A field of
     * another type would also have to be Serializable.
     */
    String clinicName;
    String clinicLogo;
    String clinicId;
    /**
     * select is serialized along with the rest, so DrAddSchedule receives whatever picks were set
     * before the list was passed.
     */
    boolean select;

    public DrClinicListBean(String clinicName, String clinicLogo, String clinicId, boolean select) {
        this.clinicName = clinicName;
        this.clinicLogo = clinicLogo;
        this.clinicId = clinicId;
        this.select = select;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getClinicLogo() {
        return clinicLogo;
    }

    public String getClinicId() {
        return clinicId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
