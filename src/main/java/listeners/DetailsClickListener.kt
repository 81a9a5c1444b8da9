package listeners

import android.content.Intent
import android.view.View
import com.garridex.activities.FileDetailsActivity
import com.garridex.activities.NotificationDetailActivity
import com.garridex.api.data.ResponseBildirimMesaj

/**
 * Opens the file of a notification. The message carries no type code, so FileDetailsActivity's
 * NO_DOSYA_TUR_KOD (not given) is sent.
 */
class DetailsClickListener(
    private val activity: NotificationDetailActivity,
    private val message: ResponseBildirimMesaj
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, FileDetailsActivity::class.java)
        intent.putExtra("dosyaNo", message.dosyaNo ?: "")
        intent.putExtra("dosyaId", message.dosyaId ?: "")
        intent.putExtra("dosyaTurKod", FileDetailsActivity.NO_DOSYA_TUR_KOD)
        activity.startActivity(intent)
    }
}
