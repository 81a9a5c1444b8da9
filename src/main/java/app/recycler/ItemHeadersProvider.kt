/*
 * Hands Glide the item's headers, reading item.headers on every getHeaders call.
 */
package app.recycler

import com.bumptech.glide.load.model.Headers
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class ItemHeadersProvider(val item: CarouselItem): Headers {
    override fun getHeaders(): Map<String, String>? {
        return item.headers
    }
}
