package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

/**
 * One "other problem" row: the label shown, whether it is ticked, the reason the patient typed,
 * and the answer key (for example "skin_text"), which getText returns and never changes.
 */
public class OtherProblemBean {
    /**
     * problemText is the typed reason and text is the answer key. Both setText and setProblemText
     * write problemText, so text stays as constructed.
     */
    String problemName, problemText, text;
    boolean selected;

    /**
     * Argument order is label, tick, reason, then key. The three Strings can be swapped without a
     * compile error.
     */
    public OtherProblemBean(String problemName, boolean selected, String problemText, String text) {
        this.problemName = problemName;
        this.selected = selected;
        this.problemText = problemText;
        this.text = text;
    }

    public String getProblemName() {
        return problemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The answer key; the reason is sent under it and the tick under the key without "_text".
     */
    public String getText() {
        return text;
    }

    /**
     * Replaces the typed reason. The screen calls it with "" when a row is unticked, which clears
     * the reason and keeps the answer key for a later tick.
     */
    public void setText(String problemText) {
        this.problemText = problemText;
    }

    public String getProblemText() {
        return problemText;
    }

    public void setProblemText(String problemText) {
        this.problemText = problemText;
    }
}
