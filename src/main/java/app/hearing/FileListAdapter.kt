/*
 * Shows paged Dosya records as rows with unit, opening date, number, status and type, and hands a
 * tapped record to the caller's listener. PagingDataAdapter supplies items through getItem,
 * FileDiffCallback decides which rows to keep, move or rebind when new data arrives, and the row
 * background marks whether the record's detail was viewed.
 */
package app.hearing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util2.makeGone
import app.util2.reformatTimestamp
import binding.FileItemBinding
import com.garridex.R
import com.garridex.api.data.Dosya

/**
 * detailClickListener receives the whole Dosya from either of the two detail buttons.
 */
class FileListAdapter(
    private val detailClickListener: (Dosya) -> Unit
) : PagingDataAdapter<Dosya, RecyclerView.ViewHolder>(FileDiffCallback){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileViewHolder(FileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as FileViewHolder){
            // getItem returns null for a placeholder that is not loaded yet; the bind then stops
            // and sets nothing on the row.
            val fileItem = getItem(position) ?: return
            binding.apply {
                birimAdi.text = fileItem.birimAdi
                // A null opening date leaves the view text null instead of calling
                // reformatTimestamp.
                dosyaAcilisTarihi.text = fileItem.dosyaAcilisTarihi?.reformatTimestamp()
                dosyaNo.text = fileItem.dosyaNo
                dosyaDurum.text = fileItem.dosyaDurumAciklama
                dosyaTur.text = fileItem.dosyaTurAciklama
                detailButton.setOnClickListener{ detailClickListener(fileItem) }
                altDetailButton.setOnClickListener{ detailClickListener(fileItem) }
                // Both hearing buttons are hidden on every bind.
                buttonEDurusma.makeGone()
                buttonMazaret.makeGone()
                // Unviewed records get light blue and viewed ones white; both branches set a
                // colour, so a recycled row never keeps the other state.
                if (!fileItem.detailViewed){
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.light_blue
                        )
                    )
                } else {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.white
                        )
                    )
                }
            }
        }
    }

    inner class FileViewHolder(val binding: FileItemBinding) : RecyclerView.ViewHolder(binding.root)

    object FileDiffCallback : DiffUtil.ItemCallback<Dosya>() {
        override fun areItemsTheSame(oldItem: Dosya, newItem: Dosya): Boolean {
            // Identity is dosyaId alone, while contents are compared with Dosya's own equals.
            return oldItem.dosyaId == newItem.dosyaId
        }

        override fun areContentsTheSame(oldItem: Dosya, newItem: Dosya): Boolean {
            return oldItem == newItem
        }
    }
}
