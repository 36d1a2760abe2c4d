/*
 * Adapter contract: signal data changes and give each position's swipe layout resource id.
 */
package com.jalmerix.ui.patient.drprofile.SwipeLib;

public interface SwipeAdapterInterface {
    void notifyDatasetChanged();

    int getSwipeLayoutResourceId(int position);
}
