package com.jalmerix.customizeviews.coverflow.quick_action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup menu shown under an anchor view. Each added ActionItem is a tappable row (icon and
 * title); a tap reports the row's position and action id, then closes the popup. Tapping outside
 * closes it too; either way the dismiss listener is told.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout itemContainer;
    private final List<ActionItem> actionItems = new ArrayList<>();
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    public QuickAction(Context context) {
        this.context = context;
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setBackgroundColor(Color.WHITE);
        // Passing focusable true lets the popup take focus, so the back key can dismiss it.
        popupWindow = new PopupWindow(itemContainer, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for the outside tap to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dp(4));
        // Both closing paths, a row tap and an outside tap, end here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Adds a row at the end; its position is the number of items added before it.
     */
    public void addActionItem(ActionItem actionItem) {
        // Captured per row. Items are only ever appended, so the index stays valid.
        final int pos = actionItems.size();
        actionItems.add(actionItem);

        TextView row = new TextView(context);
        row.setText(actionItem.getTitle());
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinWidth(dp(140));
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        if (actionItem.getIcon() != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(actionItem.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(dp(10));
        }
        TypedValue ripple = new TypedValue();
        // This gives the theme's pressed feedback. A theme without the attribute leaves the row
        // with no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            row.setBackgroundResource(ripple.resourceId);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The dismiss below fires the dismiss listener, so it always comes after
                    // onItemClick.
                    itemClickListener.onItemClick(QuickAction.this, pos, actionItems.get(pos).getActionId());
                }
                popupWindow.dismiss();
            }
        });
        itemContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ActionItem getActionItem(int pos) {
        return actionItems.get(pos);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Shows the menu below the anchor, right edges aligned (the anchors are toolbar icons at the
     * right); it opens above the anchor when there is no room below.
     */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * The int cast rounds down. For example, 4 dp at density 2.625 gives 10.5, stored as 10 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
