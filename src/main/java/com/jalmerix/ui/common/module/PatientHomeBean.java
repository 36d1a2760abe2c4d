package com.jalmerix.ui.common.module;

/**
 * One tile of the patient dashboard: its label, icon and whether its dot (with ripple) is shown.
 */
public class PatientHomeBean {
    String name;
    int icon;
    boolean enable;
    boolean dotTrue;

    public PatientHomeBean(String name, int icon, boolean enable, boolean dotTrue) {
        this.name = name;
        this.icon = icon;
        this.enable = enable;
        this.dotTrue = dotTrue;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isDotTrue() {
        return dotTrue;
    }

    /**
     * The only field that can change after construction, so the dot can be shown or hidden on an
     * existing tile.
     */
    public void setDotTrue(boolean dotTrue) {
        this.dotTrue = dotTrue;
    }
}
