/*
 * Each named constant holds the code string from its declaration, which getErrorCode() returns;
 * this enum offers no lookup from a string back to a constant.
 */
package com.garridex.utilities;

public enum ServerErrorCode {
    TokenExpire("FRM_GNL_10001"),
    UndefinedError("PRTL_GNL_1-1"),
    EImzaEdurusmaTalepError("PRTL_MOBIL_10004");

    private final String errorCode;

    ServerErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
