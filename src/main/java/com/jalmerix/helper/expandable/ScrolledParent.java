package com.jalmerix.helper.expandable;

import android.view.ViewGroup;

/**
 * Represent one level of scroll view (ListView, ScrollView).
 * Include scroll view and the number of children until next scroll view
 */
public class ScrolledParent {
    ViewGroup scrolledView;
    /**
     * Number of child views between this scroll view and the next one.
     */
    int childBetweenParentCount;

}
