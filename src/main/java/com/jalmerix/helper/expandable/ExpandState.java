package com.jalmerix.helper.expandable;

/**
 * State of item or parent view's expand status
 * @see ScrolledParent
 */
class ExpandState {
    /** In creation of view */
    static final int PRE_INIT = -1;
    /** Completely invisible to user */
    static final int CLOSED = 0;
    /** Completely able to see to user */
    static final int EXPANDED = 1;

    /** In expanding period */
    static final int EXPANDING = 2;

    /** In closing period */
    static final int CLOSING = 3;


}
