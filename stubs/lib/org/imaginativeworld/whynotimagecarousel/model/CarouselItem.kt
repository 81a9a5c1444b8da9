// Stand-in for org.imaginativeworld.whynotimagecarousel (CarouselItem), written from the app's calls only.
package org.imaginativeworld.whynotimagecarousel.model

/** One carousel image: a URL (with optional request headers) or a drawable resource. */
data class CarouselItem(
    val imageUrl: String? = null,
    val imageDrawable: Int? = null,
    val headers: Map<String, String>? = null
)
