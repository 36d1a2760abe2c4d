/*
 * Declares an empty class with no fields or methods.
 */
package com.jalmerix.ui.patient.drprofile.SwipeLib;

public class Swipe {
}
