package com.jalmerix.helper.expandable;

public class Settings {
    /** true allows the item being expanded to scroll along with expandable section's parent */
    boolean expandWithParentScroll;
    /**
     * If true, allows expanding with expanding or collapsing with collapsing of outer
     * scroll view
     */
    boolean expandScrollTogether;

    /** Animation duration for expand and collapse */
    int expandDuration = EXPAND_DURATION;
    /**
     * In milliseconds, assuming the usual Android animation units.
     */
    static final int EXPAND_DURATION = 300;

}
