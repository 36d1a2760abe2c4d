package com.jalmerix.ui.patient.appointbooking.module;

/**
 * One reason for a visit: the text shown in the list, the locale reason that is sent with the
 * booking, and whether the row is the chosen one.
 */
public class VisitReasonBean {
    /**
     * id and reasonOfVisitId are stored but have no getter; only reason, localeReason and selected
     * can be read.
     */
    String id, reasonOfVisitId, reason, localeReason;
    boolean selected;

    public VisitReasonBean(boolean selected, String id, String reasonOfVisitId, String reason, String localeReason) {
        this.selected = selected;
        this.id = id;
        this.reasonOfVisitId = reasonOfVisitId;
        this.reason = reason;
        this.localeReason = localeReason;
    }

    /**
     * The display text; the screens also compare it with "Other".
     */
    public String getReason() {
        return reason;
    }

    public String getLocaleReason() {
        return localeReason;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This changes only this row. Keeping a single row chosen is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
