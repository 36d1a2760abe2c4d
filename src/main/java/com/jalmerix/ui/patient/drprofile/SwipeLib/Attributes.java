/*
 * Defines the Single and Multiple modes exchanged through the swipe manager's getMode and setMode.
 */
package com.jalmerix.ui.patient.drprofile.SwipeLib;

public class Attributes {
    public enum Mode {Single, Multiple}
}
