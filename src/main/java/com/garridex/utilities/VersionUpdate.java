/*
 * Enum with two constants, FORCE_UPDATE and OPTIONAL_UPDATE, and no fields or methods.
 */
package com.garridex.utilities;

public enum VersionUpdate {
    FORCE_UPDATE,
    OPTIONAL_UPDATE
}
