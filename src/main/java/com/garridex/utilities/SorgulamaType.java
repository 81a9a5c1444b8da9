/*
 * Enum with three constants and no fields or methods.
 */
package com.garridex.utilities;

public enum SorgulamaType {
    DurusmaSorgulama,
    IhaleSorgulama,
    DurusmaTakipSorgulama
}
