/*
 * Holds a title and an optional body as one mutable pair.
 */
package com.garridex.data

data class AvukatProfileModel(var title:String,var body:String?)
