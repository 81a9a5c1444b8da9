package app.documents

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Takvim erişim izni reddedildiğinde kullanıcıya gösterilecek açıklamayı sağlar.
 */
object PermissionRationale : ExplainReasonCallback {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) =
        showCalendarPermissionRationale(scope, deniedList)

    /**
     * Reddedilen izinler için, takvim izninin neden gerektiğini açıklayan pencereyi
     * "Tamam" ve "Kapat" seçenekleriyle gösterir.
     */
    fun showCalendarPermissionRationale(scope: ExplainScope, deniedList: List<String>) {
        // The message and both button labels are fixed text; the denied list is passed on
        // unchanged.
        scope.showRequestReasonDialog(
            deniedList,
            "Duruşmaları takvime eklemek için takvime erişme izni vermeniz gerekmektedir.",
            "Tamam",
            "Kapat"
        )
    }
}
