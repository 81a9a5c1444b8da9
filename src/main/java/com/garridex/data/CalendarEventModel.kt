/*
 * Ties a text and a calendar date to a string identifier.
 */
package com.garridex.data

import java.time.LocalDate

data class CalendarEventModel(
    val id: String,
    val text: String,
    val date: LocalDate
)
