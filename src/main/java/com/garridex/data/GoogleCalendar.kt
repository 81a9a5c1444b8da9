/*
 * Mutable calendar event record; every field has a default, so it can be filled piecewise.
 */
package com.garridex.data

data class GoogleCalendar(
    var event_id:Int = 0,
    var title:String? = null,
    var organizer:String? = null,
    var dtstart:String? = null,
    var dtend:String? = null,
    var description:String? = null
)
