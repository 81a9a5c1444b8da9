/*
 * Extension helpers for views and lifecycle owners: a grid spacing value, a tap-target prompt over
 * a view, visibility setters and LiveData observation. Most have a plain-function twin that Java
 * callers reach under its JvmName.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.recycler.dpToPx
import com.garridex.R
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

/**
 * With densityDpi 320 the divisor is 2.0, and spanCount 3 gives kb 1. Then (0/2 + 1 - 22)/2 = -10
 * dp, since integer division truncates toward zero.
 */
fun calculateSpacing(spanCount: Int, context: Context): Int {
    // The density divided by the 160-dpi default gives the scale factor, e.g. 480 dpi gives 3.0.
    val displayInches = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    // Truncates toward zero, so spanCount 2 at factor 3.0 gives 0.
    val kb = (spanCount / displayInches).toInt()
    return (((kb / 7) / 2 + 1 - 22) / 2).dpToPx(context)
}

fun Activity.showTapTarget(primaryText: String, secondaryText: String, target: View, mask: Int = 0) {
    // The prompt is built and shown at once, with a rectangle focal and the app's primary colour
    // as its background.
    MaterialTapTargetPrompt.Builder(this)
        .setPrimaryText(primaryText)
        .setSecondaryText(secondaryText)
        .setPromptFocal(RectanglePromptFocal())
        .setBackgroundColour(ContextCompat.getColor(this, R.color.colorPrimary))
        .setFocalColour(ContextCompat.getColor(this, 2131100304))
        .setTarget(target)
        .show()
}

/**
 * The JvmName keeps this wrapper from clashing with the extension, which compiles to the same
 * static JVM signature.
 */
@JvmName("showTapTargetOn")
fun showTapTarget(activity: Activity, primaryText: String, secondaryText: String, target: View, mask: Int = 0) =
    activity.showTapTarget(primaryText, secondaryText, target, mask)

/**
 * Passes no mask, so the default 0 is used.
 */
fun Activity.applyTooltip(primaryText: String, secondaryText: String, target: View) =
    showTapTarget(primaryText, secondaryText, target)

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
 * Same JvmName reason: the extension and this wrapper would otherwise share one JVM signature.
 */
@JvmName("makeGoneView")
fun makeGone(view: View) = view.makeGone()

@JvmName("makeVisibleView")
fun makeVisible(view: View) = view.makeVisible()

/**
 * Kind 1 takes the LIVE_DATA branch. The observer is tied to this owner's lifecycle.
 */
fun <T : Any> LifecycleOwner.observeLiveData(liveData: LiveData<out T?>, action: (T) -> Unit) {
    liveData.observe(this, ActionObserver(action, 1))
}

@JvmName("observeLiveDataOf")
fun <T : Any> observeLiveData(owner: LifecycleOwner, liveData: LiveData<out T?>, action: (T) -> Unit) =
    owner.observeLiveData(liveData, action)

/**
 * Another name for observeLiveData with the same arguments.
 */
fun <T : Any> LifecycleOwner.handle(liveData: LiveData<out T?>, action: (T) -> Unit) = observeLiveData(liveData, action)
