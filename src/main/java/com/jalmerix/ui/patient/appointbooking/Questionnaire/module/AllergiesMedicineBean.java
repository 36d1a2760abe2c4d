/*
 * Mutable holder pairing a drug name with the reaction text recorded for it; the constructor sets
 * both, and each can then be read or replaced on its own.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

public class AllergiesMedicineBean {
    String drugName,reactionHad;

    public AllergiesMedicineBean(String drugName, String reactionHad) {
        this.drugName = drugName;
        this.reactionHad = reactionHad;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getReactionHad() {
        return reactionHad;
    }

    public void setReactionHad(String reactionHad) {
        this.reactionHad = reactionHad;
    }
}
