package com.garridex.fragments

import C1.c_2
import D1.b_2
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import com.garridex.R

class MenuIconTarget(private val menu: Menu, private val fragment: HomeFragment) :
    c_2<android.graphics.Bitmap>() {
    /**
     * Nothing to clear, so the menu item keeps its current icon.
     */
    override fun h(placeholder: Drawable?) {}

    override fun f(resource: Bitmap, transition: b_2<in android.graphics.Bitmap>?) {
        // findItem returns null when the menu lacks R.id.show; the bitmap is then dropped.
        menu.findItem(R.id.show)?.setIcon(BitmapDrawable(fragment.resources, resource))
    }
}
