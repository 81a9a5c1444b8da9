/*
 * Forces the lazy value, which must be a ViewModelStoreOwner, and returns its store. A null store
 * throws NullPointerException naming key.
 */
package app.documents

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelHelper {
    @JvmStatic
    fun viewModelStoreOf(property: Lazy<*>, key: String): ViewModelStore {
        val store: ViewModelStore? = (property.value as ViewModelStoreOwner).viewModelStore
        return store ?: throw NullPointerException("$key must not be null")
    }
}
