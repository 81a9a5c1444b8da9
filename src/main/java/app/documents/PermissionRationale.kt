package app.documents

import k4.c_2

/**
 * Takvim erişim izni reddedildiğinde kullanıcıya gösterilecek açıklamayı sağlar.
 */
object PermissionRationale {

    /**
     * Reddedilen izinler için, takvim izninin neden gerektiğini açıklayan pencereyi
     * "Tamam" ve "Kapat" seçenekleriyle gösterir.
     */
    fun showCalendarPermissionRationale(scope: c_2, deniedList: List<String?>) {
        // The message and both button labels are fixed text; the denied list is passed on
        // unchanged.
        scope.d(
            deniedList,
            "Duruşmaları takvime eklemek için takvime erişme izni vermeniz gerekmektedir.",
            "Tamam",
            "Kapat"
        )
    }
}
