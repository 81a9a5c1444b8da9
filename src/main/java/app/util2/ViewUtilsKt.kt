package app.util2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.recycler.dpToPx

/**
 * With densityDpi 320 the divisor is 2.0, and spanCount 3 gives kb 1. Then (0/2 + 1 - 22)/2 = -10
 * dp, since integer division truncates toward zero.
 */
fun calculateSpacing(spanCount: Int, context: Context): Int {
    val displayInches = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    val kb = (spanCount / displayInches).toInt()
    return (((kb / 7) / 2 + 1 - 22) / 2).dpToPx(context)
}

fun Activity.showTapTarget(primaryText: String, secondaryText: String, target: View, mask: Int) {
    h5.d_2.e_2(this)
        .I(primaryText)
        .J(secondaryText)
        .F(H.b_2())
        .H(ContextCompat.getColor(this, R.color.colorPrimary))
        .G(ContextCompat.getColor(this, 2131100304))
        .K(target)
        .L()
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Kind 1 takes the LIVE_DATA branch. The observer is tied to this owner's lifecycle.
 */
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this, ActionObserver(action, 1))
}
