package com.garridex.fragments

import C1.c_2
import D1.b_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

class ProfileImageTarget(val fragment: ProfileFragment) : c_2<Bitmap>() {
    override fun h(placeholder: Drawable?) {}

    /**
     * The cast throws ClassCastException if binding.image is not an ImageView.
     */
    override fun f(resource: Bitmap, transition: b_2<in Bitmap>?) =
        (fragment.binding.image as ImageView).setImageBitmap(resource)
}
