/*
 * Mutable pair of a significantProblem string and a genderSelect flag; the flag's false
 * initializer is always overwritten by whatever value the only constructor receives.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

public class SiblingBean {

    String  significantProblem;
    boolean genderSelect=false;

    public SiblingBean(String significantProblem, boolean genderSelect) {
        this.significantProblem = significantProblem;
        this.genderSelect = genderSelect;
    }

    public String getSignificantProblem() {
        return significantProblem;
    }

    public void setSignificantProblem(String significantProblem) {
        this.significantProblem = significantProblem;
    }

    public boolean isGenderSelect() {
        return genderSelect;
    }

    public void setGenderSelect(boolean genderSelect) {
        this.genderSelect = genderSelect;
    }
}
