/*
 * Handles two kinds of tap on a hearing row, fixed by which secondary constructor built the
 * listener. Both constructors take the same three values in a different order, and that order
 * gives kind 0 or kind 1. Kind 0 either opens the hearing's token as a URL or, when a request is
 * allowed and no token exists, shows a text dialog whose input goes to EDurusmaDialogListener.
 * Kind 1 goes straight to the adapter's excuse dialog when the judge list is empty. Otherwise it
 * shows a warning built from that HTML list, whose positive button continues through
 * MazeretDialogAction.
 */
package app.hearing

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.InputType
import android.view.View
import com.garridex.api.data.Durusma
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input

// kind 0: joining or requesting an e-hearing; kind 1: the judge-on-leave warning before reporting an excuse
class DurusmaClickListener private constructor(private val kind: Int) : View.OnClickListener {
    /**
     * Argument order alone picks the kind: (durusma, holder, adapter) gives kind 0, and (durusma,
     * adapter, holder) below gives kind 1.
     */
    constructor(durusma: Durusma, holder: HearingAdapter.HearingViewHolder, adapter: HearingAdapter) : this(0) {
        this.durusma = durusma
        this.holder = holder
        this.adapter = adapter
    }
    constructor(durusma: Durusma, adapter: HearingAdapter, holder: HearingAdapter.HearingViewHolder) : this(1) {
        this.durusma = durusma
        this.adapter = adapter
        this.holder = holder
    }

    /**
     * Set only by the secondary constructors, right after the private primary one runs; the
     * non-null assertions in onClick rely on that.
     */
    private var durusma: Durusma? = null
    private var holder: HearingAdapter.HearingViewHolder? = null
    private var adapter: HearingAdapter? = null

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A hearing whose join button is active but has no token is not returned from
                // here; it falls through to the request check below.
                if (durusma!!.katilButonAktifMi) {
                    if (!durusma!!.token.isNullOrEmpty()) {
                        val url = durusma!!.token
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        holder!!.itemView.context.startActivity(intent)
                        return
                    }
                }
                if (durusma!!.eDurusmaBirimTalepValid && durusma!!.eDurusmaSaatTalepValid) {
                    // A non-empty token with the join button inactive reaches neither branch, so
                    // the tap then does nothing.
                    if (durusma!!.token.isNullOrEmpty()) {
                        MaterialDialog(holder!!.itemView.context).apply {
                            title(text = "e-Duruşma Talep")
                            // The input takes multi-line text of at most 500 characters and does
                            // not allow an empty entry to be sent.
                            input(
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                                maxLength = 500,
                                allowEmpty = false,
                                callback = EDurusmaDialogListener(
                                    adapter!!, durusma!!
                                )
                            )
                            negativeButton(text = "Vazgeç")
                            positiveButton(text = "Gönder")
                        }.show()
                    }
                }
            }
            else -> {
                if (durusma!!.izinliHakimList.isNullOrEmpty()) {
                    adapter!!.showMazeretDialog(holder!!.itemView.context, durusma!!)
                } else {
                    MaterialDialog(holder!!.itemView.context).apply {
                        title(text = "Uyarı")
                        // Lists containing the "<br><small>" marker get each small section wrapped
                        // in a red paragraph; other lists are shown unchanged after the fixed
                        // heading.
                        message(text = if (!durusma!!.izinliHakimList!!.contains("<br><small>")) {
                            // Android N added the flags overload of Html.fromHtml, so older
                            // versions use the deprecated one-argument call.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                                @Suppress("DEPRECATION") Html.fromHtml(
                                    "Bu birimde izinli hakim bilgisi bulunmaktadır.<br/><br/>${
                                        durusma!!.izinliHakimList
                                    }"
                                )
                            } else {
                                Html.fromHtml(
                                    "Bu birimde izinli hakim bilgisi bulunmaktadır.<br/><br/>${
                                        durusma!!.izinliHakimList
                                    }", Html.FROM_HTML_MODE_COMPACT
                                )
                            }
                        } else {
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                                @Suppress("DEPRECATION") Html.fromHtml(
                                    "Bu birimde izinli hakim bilgisi bulunmaktadır.<br/><br/>${
                                        durusma!!.izinliHakimList!!.replace(
                                            "<br><small>", "<br><small><p style=\"color:red\">"
                                        ).replace("</small><br>", "</p></small><br>")
                                    }"
                                )
                            } else {
                                Html.fromHtml(
                                    "Bu birimde izinli hakim bilgisi bulunmaktadır.<br/><br/>${
                                        durusma!!.izinliHakimList!!.replace(
                                            "<br><small>", "<br><small><p style=\"color:red\">"
                                        ).replace("</small><br>", "</p></small><br>")
                                    }", Html.FROM_HTML_MODE_COMPACT
                                )
                            }
                        })
                        negativeButton(text = "Vazgeç", click = NoOpDialogAction)
                        // The positive button passes the same adapter, holder and hearing on to
                        // MazeretDialogAction.
                        positiveButton(
                            text = "Mazeret Bildir",
                            click = MazeretDialogAction(
                                adapter!!, holder!!, durusma!!
                            )
                        )
                    }.show()
                }
            }
        }
    }

}
