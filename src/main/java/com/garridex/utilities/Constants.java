/*
 * Shared constants: the notification channel name and id, package names of other apps, string keys
 * and tags, and an authorization URL. It also holds the one mutable setting in this file, a
 * notification flag.
 */
package com.garridex.utilities;

public final class Constants {
    public static final int ErrorMessageConnectException = 2131951616;

    public static final String NotificationChannelName = "Celse Bildirimleri";
    public static final String NotificationChannelID = "celse";

    /**
     * These are package names of other applications, held as plain strings.
     */
    public static final String CALENDAR_PACKAGE = "com.google.android.calendar";
    public static final String UYAP_EDITOR_PACKAGE = "tr.gov.uyap.editor";
    public static final String E_DURUSMA_PACKAGE = "tr.gov.garridex.edurusma";

    public static final String SHARED_KEY_NOTIFICATION = "shared_key_notification";

    /**
     * This is the only mutable state here: a static flag that is true until
     * setRootNotificationSettings changes it for the whole process.
     */
    private static boolean RootNotificationSettings = true;

    public static final boolean getRootNotificationSettings() {
        return RootNotificationSettings;
    }

    public static final void setRootNotificationSettings(boolean enabled) {
        RootNotificationSettings = enabled;
    }

    /**
     * A complete authorization request URL. Every query parameter is fixed at compile time, and
     * none is filled in at runtime.
     */
    public static final String EDEVLET_URL = "https://giris.turkiye.gov.tr/OAuth2AuthorizationServer/AuthorizationController?response_type=code&scope=Kimlik-Dogrula;Ad-Soyad&redirect_uri=https://mobile.portal.example/portaldmz/avukat.html&client_id=YOUR_CLIENT_ID&state=1179&loginTypeIndex=1";
    public static final String KeyCookies = "key_cookies";
    public static final String IntentTagNotificationModel = "notification";
    public static final String IntentTagEDevlet = "e_devlet";
    public static final String StateResponseAvukatUser = "response_avukat_user";
    public static final String StateResponseMobilDuyuru = "response_mobil_duyuru";
    public static final String FILES_DIR = "files";
}
