/*
 * Small stand-in for com.github.gfranks.collapsible.calendar.CollapsibleCalendarView (the
 * collapsible-calendarview library), not served by any registry here. Written from the app's caller
 * (DrHomeFragment: setListener, getSelectedDate, toggle, and the Listener it implements). A month
 * grid (weeks start on Monday) with a header to page through months; toggle() collapses it to the
 * row of the selected week and back. Tapping a day selects it and tells the listener.
 */
package com.github.gfranks.collapsible.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CollapsibleCalendarView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFBBBBBB;

    private final TextView titleView;
    private final LinearLayout weekDaysRow;
    private final LinearLayout weeksLayout;
    private final float density;
    private Listener<?> listener;
    private LocalDate selectedDate = LocalDate.now();
    // A day of the month shown (expanded) or of the week shown (collapsed).
    private LocalDate shownDate = selectedDate;
    private boolean collapsed = false;

    public CollapsibleCalendarView(Context context) {
        this(context, null);
    }

    public CollapsibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        density = getResources().getDisplayMetrics().density;

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell(context, "\u2039", 40);
        previous.setTextSize(24);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate(collapsed ? shownDate.minusWeeks(1) : shownDate.minusMonths(1));
            }
        });
        titleView = cell(context, "", 40);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeaderClick();
                }
            }
        });
        TextView next = cell(context, "\u203A", 40);
        next.setTextSize(24);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate(collapsed ? shownDate.plusWeeks(1) : shownDate.plusMonths(1));
            }
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDaysRow = new LinearLayout(context);
        weekDaysRow.setOrientation(HORIZONTAL);
        addView(weekDaysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weeksLayout = new LinearLayout(context);
        weeksLayout.setOrientation(VERTICAL);
        addView(weeksLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        build();
    }

    public <T> void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    /** The selected day, today until the user taps another one. */
    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /** Collapses the month to the selected day's week, or expands the week to its month. */
    public void toggle() {
        collapsed = !collapsed;
        if (collapsed) {
            showDate(selectedDate);
        } else {
            build();
        }
    }

    private void showDate(LocalDate date) {
        boolean monthChanged = date.getYear() != shownDate.getYear() || date.getMonthOfYear() != shownDate.getMonthOfYear();
        shownDate = date;
        build();
        if (monthChanged && listener != null) {
            listener.onMonthChanged(date.withDayOfMonth(1));
        }
    }

    private void select(LocalDate date) {
        selectedDate = date;
        showDate(date);
        if (listener != null) {
            notifyDateSelected(listener, date);
        }
    }

    private static <T> void notifyDateSelected(Listener<T> listener, LocalDate date) {
        // No events are kept by this calendar, so the day's list is always empty.
        listener.onDateSelected(date, new ArrayList<T>());
    }

    private void build() {
        Context context = getContext();
        Locale locale = getResources().getConfiguration().locale;
        titleView.setText(shownDate.monthOfYear().getAsText(locale) + " " + shownDate.getYear());

        weekDaysRow.removeAllViews();
        LocalDate monday = shownDate.withDayOfWeek(DateTimeConstants.MONDAY);
        for (int i = 0; i < 7; i++) {
            TextView name = cell(context, monday.plusDays(i).dayOfWeek().getAsShortText(locale), 24);
            name.setTextColor(OTHER_MONTH_COLOR);
            weekDaysRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        weeksLayout.removeAllViews();
        LocalDate firstDay;
        LocalDate lastDay;
        if (collapsed) {
            firstDay = monday;
            lastDay = monday.plusDays(6);
        } else {
            firstDay = shownDate.withDayOfMonth(1).withDayOfWeek(DateTimeConstants.MONDAY);
            lastDay = shownDate.dayOfMonth().withMaximumValue().withDayOfWeek(DateTimeConstants.SUNDAY);
        }
        LocalDate today = LocalDate.now();
        LinearLayout row = null;
        for (LocalDate day = firstDay; !day.isAfter(lastDay); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DateTimeConstants.MONDAY) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                weeksLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final LocalDate date = day;
            TextView dayView = cell(context, String.valueOf(day.getDayOfMonth()), 40);
            if (day.equals(selectedDate)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                dayView.setBackgroundDrawable(circle);
                dayView.setTextColor(Color.WHITE);
            } else if (!collapsed && day.getMonthOfYear() != shownDate.getMonthOfYear()) {
                dayView.setTextColor(OTHER_MONTH_COLOR);
            }
            if (day.equals(today)) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            dayView.setSelected(day.equals(selectedDate));
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(date);
                }
            });
            row.addView(dayView, new LayoutParams(0, (int) (40 * density), 1));
        }
    }

    private TextView cell(Context context, String text, int heightDp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setMinHeight((int) (heightDp * density));
        return textView;
    }

    /** Told when a day is tapped, when the shown month changes and when the title is tapped. */
    public interface Listener<T> {
        void onDateSelected(LocalDate date, List<T> events);

        void onMonthChanged(LocalDate date);

        void onHeaderClick();
    }
}
