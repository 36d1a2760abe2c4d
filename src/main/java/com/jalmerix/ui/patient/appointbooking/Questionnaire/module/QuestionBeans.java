package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

/**
 * One question enabled by the doctor or clinic, filled by Gson from the questionnaire list, so
 * the field names are the server keys. questionnaire_id (1 to 16) picks the section to show, and
 * id is sent back with the answer.
 */
public class QuestionBeans {
    /**
     * Gson sets these fields by name without a constructor. Renaming them stops parsing, leaving
     * both at 0.
     */
    int id;
    int questionnaire_id;

    public int getId() {
        return id;
    }

    public int getQuestionnaireId() {
        return questionnaire_id;
    }
}
