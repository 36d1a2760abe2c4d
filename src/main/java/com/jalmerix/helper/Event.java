package com.jalmerix.helper;

/**
 * Calendar event type of DrHomeFragment's CollapsibleCalendarView.Listener. The screen shows no
 * events on the calendar, so the type carries nothing.
 */
public class Event {
}
