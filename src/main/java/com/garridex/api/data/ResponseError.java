/*
 * Holds an error body that Gson decodes by these JSON keys, with getters and setters from Lombok;
 * because the default constructor runs, status stays 200 when the key is absent.
 */
package com.garridex.api.data;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

public class ResponseError /* default constructor */ {

    @SerializedName("title")
    @Getter
    @Setter
    private String title;
    @SerializedName("message")
    @Getter
    @Setter
    private String message;
    @SerializedName("status")
    @Getter
    @Setter
    private int status = 200;
    @SerializedName("path")
    @Getter
    @Setter
    private String path;
    @SerializedName("errorCode")
    @Getter
    @Setter
    private String errorCode;
}
