/*
 * Glide target that shows a loaded bitmap in ProfileFragment's image view. The onLoadCleared
 * callback is empty, so the image stays as it is when the load is cleared.
 */
package com.garridex.fragments

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

class ProfileImageTarget(val fragment: ProfileFragment) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
        (fragment.binding.image as ImageView).setImageBitmap(resource)
}
