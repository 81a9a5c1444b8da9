/*
 * Helpers for dialogs, bundles, argument checks and input events, each standing alone with no
 * shared state. populateText and invalidateInputMaxLength read and change a MaterialDialog's
 * views, and bundleOf and the Bundle extensions move typed values into and out of a Bundle. The
 * helpers need no call order among themselves.
 */
package app.util

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.utils.MDUtil
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import java.io.Serializable

fun populateText(
    dialog: MaterialDialog,
    view: TextView,
    stringId: Int? = null,
    text: CharSequence? = null,
    fallback: Int = 0,
    textStyle: Typeface?,
    textColor: Int? = null
) {
    // Non-null text wins. Otherwise stringId is used, and fallback only when stringId is null. A
    // resulting id of 0 means no text, so the view is hidden.
    val finalText = text ?: (stringId ?: fallback).let {
        // getText keeps any styling in the resource, unlike getString.
        if (it == 0) null else dialog.windowContext.resources.getText(it)
    }
    if (finalText != null) {
        (view.parent as View).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        view.text = finalText
        // A null style keeps the view's current typeface.
        if (textStyle != null) {
            view.typeface = textStyle
        }
        with(MDUtil) { view.maybeSetTextColor(dialog.windowContext, textColor, null) }
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Picks a put method by the value's runtime type, using the first branch that matches, so the
 * branch order decides the storage type. Bundle comes before Parcelable and CharSequence before
 * Parcelable, so a nested Bundle goes to putBundle and a String goes to putCharSequence.
 * Unsupported types throw IllegalArgumentException, and a duplicate key keeps the later value.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle(pairs.size)
    for (pair in pairs) {
        val key = pair.component1()
        when(val value = pair.component2()){
            // A null value is still stored under its key, as a null String entry.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // The decision rests on the array's declared element type, not on its contents:
                // arrayOf<Any>("a") has component type Object, so it matches none of the branches
                // and throws.
                val componentType = value.javaClass.componentType
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    String::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // An array of any other Serializable element type, such as Integer, is stored
                    // whole as one Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) -> bundle.putSerializable(key, value)
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> {
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return bundle
}

fun checkArgument(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Gives the coroutine scope tied to this owner's lifecycle, which is cancelled when the lifecycle
 * is destroyed.
 */
val LifecycleOwner.asLifecycle: LifecycleCoroutineScope
    get() {
        return lifecycle.coroutineScope
    }

/**
 * Enables the positive button only while the text fits, for example 12 characters with a max of 10
 * disables it. The check is skipped when allowEmpty is false and the field is empty. A max length
 * of 0 or less means no limit.
 */
fun invalidateInputMaxLength(dialog: MaterialDialog, allowEmpty: Boolean) {
    val inputET = dialog.getInputField()
    // A null Editable counts as length 0.
    val inputLength = inputET.text?.length ?: 0
    if (allowEmpty || inputLength > 0) {
        val maxLength = dialog.getInputLayout().counterMaxLength
        if (maxLength > 0) {
            dialog.setActionButtonEnabled(WhichButton.POSITIVE, inputLength  <= maxLength)
        }
    }
}

/**
 * True only when every bit of source is set in the event's source: a source with two bits set
 * needs both. A source of 0 always gives true.
 */
fun hasSource(event: MotionEvent, source: Int): Boolean {
    return (event.source and source) == source
}

/**
 * Returns defaultValue when the key is missing or maps to null. Otherwise the stored value must be
 * an instance of fieldClass, else IllegalStateException. Stored numbers are boxed, so fieldClass
 * must be the boxed class: Integer passes for an Int entry, but the primitive int class throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getValue(key: String, fieldClass: Class<T>, defaultValue: T?): T? {
    val value = get(key) ?: return defaultValue
    if (!fieldClass.isAssignableFrom(value.javaClass)) {
        throw IllegalStateException(
            String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key, fieldClass.canonicalName, value.javaClass.canonicalName
        ))
    }
    return value as T
}

/**
 * Always writes under the fixed key "value". Only Double and Long keep their type; anything else
 * is stored as its toString, so Int 5 becomes the String "5".
 */
fun Bundle.putValue(value: Any) {
    when (value) {
        is Double -> this.putDouble("value", value)
        is Long -> this.putLong("value", value)
        else -> this.putString("value", value.toString())
    }
}
