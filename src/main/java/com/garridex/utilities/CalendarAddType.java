/*
 * Enum with two constants, MONTH and SELECTED_DAY, and no fields or methods.
 */
package com.garridex.utilities;

public enum CalendarAddType {
    MONTH,
    SELECTED_DAY
}
