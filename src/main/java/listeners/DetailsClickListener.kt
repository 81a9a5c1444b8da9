package listeners

import android.content.Intent
import android.view.View
import com.garridex.activities.FileDetailsActivity
import com.garridex.activities.NotificationDetailActivity
import com.garridex.api.data.ResponseBildirimMesaj

/**
 * Opens the file of a notification. The message carries no type code, so 0 (getInt's default) is
 * sent.
 */
class DetailsClickListener(
    private val activity: NotificationDetailActivity,
    private val message: ResponseBildirimMesaj
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, FileDetailsActivity::class.java)
        intent.putExtra("dosyaNo", message.dosyaNo ?: "")
        intent.putExtra("dosyaId", message.dosyaId ?: "")
        intent.putExtra("dosyaTurKod", 0)
        activity.startActivity(intent)
    }
}
