/*
 * Mutable record for one questionnaire row: a problemName and text, a values flag, separate left
 * and right flags, a comment and a date string, all set by the constructor and later changed
 * through accessors.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

public class FollowingProblem {
    String problemName, commentString,dateString,text;
    boolean leftLegs, rightLegs, values;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    /**
     * Arguments come in a different order from the field declarations, with text first and
     * dateString last, so positional callers must follow this signature exactly.
     */
    public FollowingProblem(String text,String problemName, boolean values, boolean leftLegs, boolean rightLegs, String commentString,String dateString) {
        this.problemName = problemName;
        this.values = values;
        this.leftLegs = leftLegs;
        this.rightLegs = rightLegs;
        this.commentString = commentString;
        this.dateString=dateString;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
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
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException; the matching getter autoboxes and never returns null.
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
