package com.garridex.fragments;

/**
 * Empty and package-private, so only code in com.garridex.fragments can name it.
 */
class FragmentArgsMarkerCalendar { }
