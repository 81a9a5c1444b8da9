/*
 * Enum with two constants, LoginActivity and MainActivity, and no fields or methods.
 */
package com.garridex.utilities;

public enum RootingActivityType {
    LoginActivity,
    MainActivity
}
