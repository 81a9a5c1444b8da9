/*
 * Provides carousel helpers: a dp-to-pixel conversion, the adapter position of the view a
 * SnapHelper snaps to, and Glide loading of a CarouselItem into an ImageView. Both ImageView
 * extensions delegate to bindImage, which picks the image source from the item and adds a
 * placeholder only when one is given.
 */
package app.recycler

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

/**
 * applyDimension multiplies by the screen density and toInt truncates, so 10 at density 2.625
 * gives 26.25, returned as 26.
 */
fun Int.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Yields NO_POSITION when there is no layout manager or findSnapView finds no view; otherwise the
 * layout manager's position of the snapped view.
 */
fun SnapHelper.findAdapterPosition(layoutManager: RecyclerView.LayoutManager?) =
    when (layoutManager) {
        null -> RecyclerView.NO_POSITION
        else -> findSnapView(layoutManager)
            ?.let(layoutManager::getPosition)
            ?: RecyclerView.NO_POSITION
    }

fun ImageView.loadImage(item: CarouselItem) {
    bindImage(this, item)
}

fun ImageView.loadImageWithPlaceholder(
    item: CarouselItem,
    placeholderDrawable: Drawable?
) {
    bindImage(this, item, placeholderDrawable)
}

/**
 * Headers decide the branch: any non-null headers go through a GlideUrl built from
 * imageUrl.toString(), a URL without headers loads directly, and otherwise imageDrawable is
 * loaded.
 */
private fun bindImage(
    imageView: ImageView,
    item: CarouselItem,
    placeHolderDrawable: Drawable? = null,
    @DrawableRes placeholderResId: Int? = null
) {

    // Binding Glide to the application context keeps the request off any activity or fragment
    // lifecycle.
    val glide = Glide.with(imageView.context.applicationContext)
    var requestBuilder = when {
        item.imageUrl != null && item.headers == null -> {
            glide.asDrawable().load(item.imageUrl)
        }
        item.headers != null -> {
            glide.asDrawable().load(
                GlideUrl(item.imageUrl.toString(), ItemHeadersProvider(item))
            )
        }

        else -> {
            glide.asDrawable().load(item.imageDrawable)
        }
    }


    // loadImage passes no placeholder, so only loadImageWithPlaceholder reaches this.
    placeHolderDrawable?.let {
        requestBuilder = requestBuilder.placeholder(it)
    }

    requestBuilder.into(imageView)

}
