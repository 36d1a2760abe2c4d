/*
 * Holds one prescribed drug's name, strength and frequency, set once in the constructor and read
 * back through getters, with no setters.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

/**
 * One prescribed drug: name, strength and frequency; strength and frequency may be "".
 */
public class DrugPrescriptionBean {
    String drugName, drugStrength, drugFrequency;

    public DrugPrescriptionBean(String drugName, String drugStrength, String drugFrequency) {
        this.drugName = drugName;
        this.drugStrength = drugStrength;
        this.drugFrequency = drugFrequency;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugStrength() {
        return drugStrength;
    }

    public String getDrugFrequency() {
        return drugFrequency;
    }
}
