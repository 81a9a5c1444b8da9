/*
 * Glide target that sets a loaded bitmap as the icon of the settings item in HomeFragment's menu,
 * wrapping it in a BitmapDrawable built with the fragment's resources.
 */
package com.garridex.fragments

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import com.garridex.R

class MenuIconTarget(private val menu: Menu, private val fragment: HomeFragment) :
    CustomTarget<Bitmap>() {
    /**
     * Nothing is reset here, so the icon set earlier stays in the menu.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // findItem returns null when the menu lacks R.id.action_settings; the bitmap is then dropped.
        menu.findItem(R.id.action_settings)?.setIcon(BitmapDrawable(fragment.resources, resource))
    }
}
