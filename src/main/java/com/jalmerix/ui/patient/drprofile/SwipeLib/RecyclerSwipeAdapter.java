package com.jalmerix.ui.patient.drprofile.SwipeLib;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of RecyclerView adapters whose rows are SwipeLayouts. Subclasses call
 * mItemManger.bind(holder.itemView, position) in onBindViewHolder; the manager then keeps which
 * positions are open, so a recycled row shows its own position's state, and in Mode.Single
 * (the default) opening one row closes the others.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {

    public final ItemManger mItemManger = new ItemManger(this);

    @Override
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    /**
     * Tracks open rows by adapter position and the SwipeLayouts currently bound to rows ("shown").
     */
    public static class ItemManger implements SwipeItemMangerInterface {
        private final SwipeAdapterInterface adapter;
        private Attributes.Mode mode = Attributes.Mode.Single;
        private final Set<Integer> openPositions = new LinkedHashSet<>();
        private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();
        /** The position each layout was last bound to; its listener reads it from here. */
        private final Map<SwipeLayout, Integer> boundPositions = new WeakHashMap<>();

        ItemManger(SwipeAdapterInterface adapter) {
            this.adapter = adapter;
        }

        /**
         * Ties the row's SwipeLayout to the position and shows that position's open state. The layout
         * is looked up by getSwipeLayoutResourceId; when that gives none, the row itself or its first
         * SwipeLayout descendant is used.
         */
        public void bind(View itemView, int position) {
            SwipeLayout layout = findSwipeLayout(itemView, adapter.getSwipeLayoutResourceId(position));
            if (layout == null) {
                throw new IllegalStateException("No SwipeLayout in the row at position " + position);
            }
            // A recycled layout keeps its listener, so it gets one only the first time it is seen.
            // Without this check every rebind would add another listener. The weak map drops a
            // layout once nothing else holds it.
            if (!boundPositions.containsKey(layout)) {
                layout.addSwipeListener(new PositionListener());
            }
            // The position is recorded before the state is applied, so a listener fired by open or
            // close below already reads the new position and not the one the layout was last bound
            // to.
            boundPositions.put(layout, position);
            shownLayouts.add(layout);
            // Applied without animation so a recycled row jumps straight to its own position's
            // state instead of sliding from the old row's state.
            if (isOpen(position)) {
                layout.open(false);
            } else {
                layout.close(false);
            }
        }

        /**
         * Search order: the view with resId (0 means none), then the view itself, then its
         * children depth-first. The first SwipeLayout found in child order wins, and null comes
         * back if there is none.
         */
        private SwipeLayout findSwipeLayout(View view, int resId) {
            if (resId != 0) {
                View found = view.findViewById(resId);
                if (found instanceof SwipeLayout) {
                    return (SwipeLayout) found;
                }
            }
            if (view instanceof SwipeLayout) {
                return (SwipeLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeLayout layout = findSwipeLayout(group.getChildAt(i), 0);
                    if (layout != null) {
                        return layout;
                    }
                }
            }
            return null;
        }

        @Override
        public void openItem(int position) {
            // Single mode keeps at most one open position.
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
            }
            openPositions.add(position);
            // No layout is moved here. The rebind of every row applies the new state through bind.
            adapter.notifyDatasetChanged();
        }

        @Override
        public void closeItem(int position) {
            openPositions.remove(position);
            adapter.notifyDatasetChanged();
        }

        @Override
        public void closeAllExcept(SwipeLayout layout) {
            // Only the layouts move here. Their positions leave openPositions through onClose as
            // each one comes to rest.
            for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
                if (shown != layout) {
                    shown.close(true);
                }
            }
        }

        @Override
        public void closeAllItems() {
            // Cleared first, so the onClose reports from the animated closes find nothing left to
            // remove.
            openPositions.clear();
            for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
                shown.close(true);
            }
        }

        @Override
        public List<Integer> getOpenItems() {
            // A copy, in the order the positions were opened.
            return new ArrayList<>(openPositions);
        }

        @Override
        public List<SwipeLayout> getOpenLayouts() {
            List<SwipeLayout> open = new ArrayList<>();
            for (SwipeLayout shown : shownLayouts) {
                // Uses each layout's own rest state, which can differ from openPositions while a
                // slide is running.
                if (shown.isOpened()) {
                    open.add(shown);
                }
            }
            return open;
        }

        /**
         * Forgets a layout, e.g. one whose row is being removed; it is tracked again when bound.
         */
        @Override
        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }

        @Override
        public boolean isOpen(int position) {
            return openPositions.contains(position);
        }

        @Override
        public Attributes.Mode getMode() {
            return mode;
        }

        /**
         * Changing the mode forgets the open positions and closes the shown rows.
         */
        @Override
        public void setMode(Attributes.Mode mode) {
            this.mode = mode;
            closeAllItems();
        }

        /**
         * Follows a layout's user swipes: records the position of the layout it is told about.
         */
        private class PositionListener implements SwipeLayout.SwipeListener {

            @Override
            public void onOpen(SwipeLayout layout) {
                Integer position = boundPositions.get(layout);
                // A layout never passed to bind has no position and is ignored.
                if (position == null) {
                    return;
                }
                if (mode == Attributes.Mode.Single) {
                    openPositions.clear();
                    closeAllExcept(layout);
                }
                openPositions.add(position);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                Integer position = boundPositions.get(layout);
                if (position != null) {
                    openPositions.remove(position);
                }
            }
        }
    }
}
