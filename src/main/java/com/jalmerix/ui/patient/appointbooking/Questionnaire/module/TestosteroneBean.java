/*
 * Mutable questionnaire row holding text, problemName, a values flag, an editTextBoolean flag and
 * an inputTextValue string, set together by the constructor and changed one at a time through
 * accessors.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

public class TestosteroneBean {
    String problemName, text,inputTextValue;
    boolean editTextBoolean, values;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Parameters run text, problemName, values, editTextBoolean, inputTextValue, which differs
     * from the field declaration order, so positional callers must follow this sequence.
     */
    public TestosteroneBean(String text,String problemName, boolean values, boolean editTextBoolean, String inputTextValue) {
        this.problemName = problemName;
        this.values = values;
        this.text = text;
        this.editTextBoolean = editTextBoolean;
        this.inputTextValue = inputTextValue;
    }

    public String getInputTextValue() {
        return inputTextValue;
    }

    public void setInputTextValue(String inputTextValue) {
        this.inputTextValue = inputTextValue;
    }

    public boolean isValues() {
        return values;
    }

    public boolean isEditTextBoolean() {
        return editTextBoolean;
    }

    public void setEditTextBoolean(boolean editTextBoolean) {
        this.editTextBoolean = editTextBoolean;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public void setValues(boolean values) {
        this.values = values;
    }
}
