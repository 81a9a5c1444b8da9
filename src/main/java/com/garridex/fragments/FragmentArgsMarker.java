package com.garridex.fragments;

/**
 * Empty and package-private, with no state or behaviour. Only code in com.garridex.fragments can
 * name it.
 */
class FragmentArgsMarker { }
