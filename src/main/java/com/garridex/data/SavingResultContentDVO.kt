/*
 * Value holder pairing a path with its file extension and MIME type.
 */
package com.garridex.data

data class SavingResultContentDVO(val path: String, val fileExtension: String, val mimeType: String)
