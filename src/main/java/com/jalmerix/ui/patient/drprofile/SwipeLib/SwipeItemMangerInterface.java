/*
 * Contract for opening, closing and querying swipe items, either by position or by SwipeLayout
 * instance, plus reading and setting the Attributes.Mode in use.
 */
package com.jalmerix.ui.patient.drprofile.SwipeLib;

import java.util.List;

public interface SwipeItemMangerInterface {
    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(SwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);
}
