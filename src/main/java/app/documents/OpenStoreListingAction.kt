/*
 * Dialog action that opens the app's store listing. It first tries the https web address and, if
 * no activity can handle that intent, tries again with the market scheme.
 */
package app.documents

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog

class OpenStoreListingAction(val fragment: DocumentListFragment) :
    Function1<MaterialDialog, Unit> {

    override fun invoke(it: MaterialDialog) {

        try {
            // startActivity throws ActivityNotFoundException when no installed app resolves the
            // intent, which leads to the market-scheme fallback below.
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=tr.gov.uyap.editor")
                )
            )
        } catch (e: ActivityNotFoundException) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=tr.gov.uyap.editor")
                )
            )
        }


    }

}
