/*
 * Mutable questionnaire row with the same fields, constructor order and accessor types as
 * FollowingProblem: problemName, text, a values flag, left and right flags, a comment and a date
 * string.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

public class LegSymptomsBean {
    String  problemName, commentString,dateString,text;
    boolean leftLegs,rightLegs,values;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    /**
     * Parameter order differs from the field order, with text first and dateString last, so
     * positional callers must match this signature.
     */
    public LegSymptomsBean(String text,String problemName, boolean values, boolean leftLegs, boolean rightLegs, String commentString,String dateString) {
        this.problemName = problemName;
        this.values = values;
        this.leftLegs = leftLegs;
        this.rightLegs = rightLegs;
        this.commentString = commentString;
        this.dateString=dateString;
        this.text = text;

    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public boolean isValues() {
        return values;
    }

    public void setValues(boolean values) {
        this.values = values;
    }

    public Boolean getLeftLegs() {
        return leftLegs;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so null throws
     * NullPointerException, while the getter boxes and never yields null.
     */
    public void setLeftLegs(Boolean leftLegs) {
        this.leftLegs = leftLegs;
    }

    public Boolean getRightLegs() {
        return rightLegs;
    }

    public void setRightLegs(Boolean rightLegs) {
        this.rightLegs = rightLegs;
    }

    public String getCommentString() {
        return commentString;
    }

    public void setCommentString(String commentString) {
        this.commentString = commentString;
    }
}
