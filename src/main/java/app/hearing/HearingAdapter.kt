/*
 * Binds a read-only list of Durusma records to RecyclerView rows inflated from item_hearing. Each
 * bind fills the text fields, colours the islemSonucuAciklama text, and shows or hides the judge,
 * mazeret and e-Duruşma controls for that record. onBindViewHolder sets visibility, colours and
 * click listeners again on every bind, because one holder is reused for many rows. User actions
 * leave through the constructor callbacks: the detail buttons call detailClickListener,
 * showMazeretDialog passes entered text to mazeretListener, and edurusmaListener is internal so
 * EDurusmaDialogListener can call it.
 */
package app.hearing

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.makeGone
import app.util2.makeVisible
import app.util2.reformatTimestamp
import binding.FileItemBinding
import com.garridex.R
import com.garridex.api.data.Durusma
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input

/**
 * When hideActions is true, the whole mazeret and e-Duruşma block in onBindViewHolder is skipped,
 * so those buttons get no listeners and only the earlier hiding applies.
 */
class HearingAdapter(
    private val durusmaList: List<Durusma>,
    private val hideActions: Boolean,
    private val detailClickListener: (Durusma) -> Unit,
    private val mazeretListener: (Durusma, String) -> Unit,
    internal val edurusmaListener: (Durusma, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself. Every
     * holder created here is a HearingViewHolder, which the cast in onBindViewHolder depends on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HearingViewHolder(
            FileItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_hearing, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return durusmaList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast cannot fail, because onCreateViewHolder creates no other holder type.
        val hearingHolder: HearingViewHolder = holder as HearingViewHolder
        val currentDurusma: Durusma = durusmaList[position]
        val binding: FileItemBinding = hearingHolder.binding
        binding.yerelBirimAdText.text = currentDurusma.yerelBirimAd
        binding.tarihSaatText.text = currentDurusma.tarihSaat
        binding.dosyaNoText.text = currentDurusma.dosyaNo
        binding.dosyaTurKodAciklamaText.text = currentDurusma.dosyaTurKodAciklama
        // The date field ends up showing the reformatted tarihSaat, which overwrites the raw value
        // set just above.
        currentDurusma.tarihSaat.reformatTimestamp().also {
            binding.tarihSaatText.text = it
        }

        binding.islemTuruAciklamaText.text = currentDurusma.islemTuruAciklama
        binding.islemSonucuAciklamaText.text = currentDurusma.islemSonucuAciklama
        val linearDurum: LinearLayout = binding.linearDurum
        // The status row is hidden at the start of every bind, so a reused holder never shows the
        // previous row's state.
        linearDurum.makeGone()
        val islemSonucuAciklama: String? = currentDurusma.islemSonucuAciklama
        // Only a non-null result text gets a colour here. A null result leaves the text colour as
        // it is.
        if (islemSonucuAciklama == null) {
            // do nothing
        } else {
            binding.islemSonucuAciklamaText.also {
                    // Durum işlem sonucu açıklamasına göre renk değişikliği
                    it.setTextColor(
                        when {
                            // The branches are tested in order and the first matching substring
                            // wins. For example, "Duruşma Yapıldı, Günü Verildi" matches this
                            // first branch and gets blue_a200, even though it also contains other
                            // phrases. Text that matches no branch falls through to text_dark.
                            islemSonucuAciklama.contains("Günü Verildi") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.blue_a200
                            )

                            islemSonucuAciklama.contains("Duruşma Yapıldı") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.blue_a200
                            )

                            islemSonucuAciklama.contains("Görev Listesi Çıkarıldı") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.blue_a200
                            )

                            islemSonucuAciklama.contains("Keşif Yapıldı") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.blue_a200
                            )

                            islemSonucuAciklama.contains("Duruşma Evrakı Hazırlandı") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.blue_a200
                            )

                            islemSonucuAciklama.contains("Ertelendi") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.redA700
                            )

                            islemSonucuAciklama.contains("Keşif Ertelendi") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.redA700
                            )

                            islemSonucuAciklama.contains("İptal Edildi") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.redA700
                            )

                            islemSonucuAciklama.contains("Keşif Yapılmadı") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.redA700
                            )

                            islemSonucuAciklama.contains("Müzakere Yapılmadı") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.redA700
                            )

                            islemSonucuAciklama.contains("Müzakere Devam Ediyor") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_dark
                            )

                            islemSonucuAciklama.contains("Duruşma Devam Ediyor") -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_dark
                            )

                            else -> ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.text_dark
                            )
                        }
                    )
                }
        }
        // A null or empty izinliHakimList hides both the judge section and its button. Any other
        // value shows a fixed red notice, and the full list is only shown in the dialog.
        if (currentDurusma.izinliHakimList.isNullOrEmpty()) {
            binding.izinliHakimText.text = "--"
            binding.linearHakim.makeGone()
            binding.buttonIzinliHakim.makeGone()
        } else {
            binding.izinliHakimText.text = "Bu birimde izinli Hakim bulunmaktadır"
            binding.buttonIzinliHakim.makeVisible()
            binding.izinliHakimText.setTextColor(Color.RED)
            binding.linearHakim.makeVisible()
        }
        // The listener is attached on every bind, even when the button is hidden. The !! below
        // relies on the button being visible only when izinliHakimList is non-empty.
        binding.buttonIzinliHakim.setOnClickListener {

            MaterialDialog(holder.itemView.context).apply {
                title(text = "İzinli Hakim")
                val izinliHakimList: String = currentDurusma.izinliHakimList!!
                // set html
                val spanned: Spanned = if (!izinliHakimList.contains("<br><small>")) {
                    // Before API 24 (N), only the single-argument Html.fromHtml exists. From N on,
                    // the overload with a flags argument is used with compact mode.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Html.fromHtml(currentDurusma.izinliHakimList)
                    } else {
                        Html.fromHtml(currentDurusma.izinliHakimList, Html.FROM_HTML_MODE_COMPACT)
                    }
                } else {
                    // the part inside <small> is shown in red
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        currentDurusma.izinliHakimList.replace(
                            "<br><small>",
                            "<br><small><p style=\"color:red\">",
                        ).replace(
                            "</small><br>",
                            "</p></small><br>",
                        ).let {
                            Html.fromHtml(it)
                        }
                    } else {
                        currentDurusma.izinliHakimList.replace(
                            "<br><small>",
                            "<br><small><p style=\"color:red\">",
                        ).replace(
                            "</small><br>",
                            "</p></small><br>",
                        ).let {
                            Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
                        }
                    }
                }
                message(text = spanned)
                // CloseDialogAction does nothing itself, so the button adds no behaviour of its
                // own on click.
                positiveButton(text = "Kapat", click = CloseDialogAction)
            }.show()
        }
        // The label is chosen by an exact match on islemTuruAciklama. A null value or any other
        // text, such as "Duruşma ", gives "Tarih".
        binding.tarihLabel.text = when (currentDurusma.islemTuruAciklama) {
            "Duruşma" -> "Duruşma Tarihi"
            "Keşif" -> "Keşif Tarihi"
            "Ön İnceleme" -> "Ön İnceleme Tarihi"
            else -> "Tarih"
        }
        // those two always visible
        binding.linearIslem.makeVisible()
        binding.linearSonuc.makeVisible()

        // A row without a file id is greyed and loses its detail, file, e-hearing, excuse, judge,
        // operation and status views.
        if(currentDurusma.dosyaId.isNullOrEmpty()) {
            binding.buttonDetails.makeGone()
            binding.buttonSecondary.makeGone()
            binding.buttonEDurusma.makeGone()
            binding.buttonMazaret.makeGone()
            binding.linearHakim.makeGone()
            binding.linearIslem.makeGone()
            binding.linearDurum.makeGone()
            // Both branches set the background colour, so a reused holder never keeps the grey of
            // the row it showed before.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.grey_light))
        } else {
            binding.buttonDetails.makeVisible()
            binding.buttonSecondary.makeVisible()
            holder.itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.grey_light_item))
            // The detail button and the secondary button both send the same record to
            // detailClickListener.
            binding.buttonDetails.setOnClickListener { detailClickListener(currentDurusma) }
            binding.buttonSecondary.setOnClickListener { detailClickListener(currentDurusma) }
        }
        // The e-Duruşma button starts hidden on every bind. The branches below may show it again,
        // and when hideActions is true it stays hidden.
        binding.buttonEDurusma.makeGone()
        if (!hideActions) {
            // There are three mazeret cases. With an active button and no status, the button is
            // shown. With any non-null status, the status text is shown instead of the button.
            // Otherwise both are hidden.
            if (currentDurusma.mazaretButonAktifmi && currentDurusma.mazaretDurumuAciklama == null) {
                binding.buttonMazaret.makeVisible()
                binding.linearMazeret.makeGone()
            } else if (currentDurusma.mazaretDurumuAciklama != null) {
                binding.buttonMazaret.makeGone()
                binding.linearMazeret.makeVisible()
                binding.mazeretDurumuText.text = currentDurusma.mazaretDurumuAciklama
            } else {
                binding.linearMazeret.makeGone()
                binding.buttonMazaret.makeGone()
            }
            // Joining needs both katilButonAktifMi and a non-empty token. A missing token sends
            // the record on to the request-status checks below.
            if (currentDurusma.katilButonAktifMi && !currentDurusma.token.isNullOrEmpty()) {
                binding.buttonEDurusma.makeVisible()
                binding.buttonEDurusma.text = "e-Duruşmaya Katıl"
                binding.linearEDurusma.makeGone()
            } else if (currentDurusma.talepDurumu?.replace(Regex("\\<.*?\\>"), "")?.trim()
                    .let { it.isNullOrEmpty() || it == "Diğer" }
            ) {
                // This branch is reached when talepDurumu, after the lazy regex removes each tag
                // and the result is trimmed, is null, empty or exactly "Diğer". For example,
                // "<b>Diğer</b>" becomes "Diğer" and lands here.
                binding.linearEDurusma.makeGone()
                // The request button appears only when both validity flags are true and there is
                // no token yet. In every other case it stays hidden.
                if (currentDurusma.eDurusmaBirimTalepValid && currentDurusma.eDurusmaSaatTalepValid) {
                    if (currentDurusma.token.isNullOrEmpty()) {
                        binding.buttonEDurusma.makeVisible()
                        binding.buttonEDurusma.text = "e-Duruşma Talep Et"
                    } else {
                        binding.buttonEDurusma.makeGone()
                    }
                } else {
                    binding.buttonEDurusma.makeGone()
                }
            } else {
                // The stripped text is computed again here for display. For example, "Talep
                // reddedildi Neden" contains "reddedildi", so it turns red and reads "Talep
                // reddedildi.\n Neden".
                val s : String? = currentDurusma.talepDurumu?.replace(Regex("\\<.*?\\>"), "")?.trim()
                if (s != null && s.contains("reddedildi")) {
                    binding.talepDurumuText.setTextColor(Color.RED)
                    binding.talepDurumuText.text = s.replace("reddedildi", "reddedildi.\n")
                } else {
                    binding.talepDurumuText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_dark))
                    binding.talepDurumuText.text = s
                }
                binding.linearEDurusma.makeVisible()
            }
            // Listeners are attached even when the buttons ended up hidden. Each listener captures
            // this row's record and holder.
            binding.buttonEDurusma.setOnClickListener(
                DurusmaClickListener(
                    currentDurusma,
                    hearingHolder,
                    this,
                )
            )
            // The same listener class is built here with the holder and the adapter in the reverse
            // order from the e-Duruşma button.
            binding.buttonMazaret.setOnClickListener(
               DurusmaClickListener(
                    currentDurusma,
                    this,
                    hearingHolder,
                )
            )
        }
    }

    /**
     * The holder keeps the item binding, so onBindViewHolder reaches every view without looking
     * them up again.
     */
    inner class HearingViewHolder(val binding: FileItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    /**
     * Opens a multi-line text input limited to 500 characters, with allowEmpty false so an empty
     * text cannot be submitted. On submit, the dialog is dismissed first and then the text goes to
     * mazeretListener. "Vazgeç" only closes the dialog.
     */
    fun showMazeretDialog(context: Context, durusma: Durusma) {
        MaterialDialog(context).apply {
            title(text = "Mazeret Bildir")
            input(
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                maxLength = 500,
                allowEmpty = false,
            ) { dialog, message ->
                dialog.dismiss()
                mazeretListener(durusma, message.toString())
            }
            negativeButton(text = "Vazgeç")
            positiveButton(text = "Gönder")
        }.show()
    }
}
