/*
 * Message-settings callback that makes a MaterialDialog render its message text as HTML.
 */
package app.documents

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal object MessageBuilderLambda : Function1<DialogMessageSettings, Unit> {
    override fun invoke(it: DialogMessageSettings) {
        it.html()
    }
}
