/*
 * A single shared permission callback: when a request ends with permissions that must be granted
 * from system settings, it shows the library's settings dialog listing them, with a fixed message
 * and two button labels.
 */
package app.documents;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class PermissionSettingsPrompt implements ForwardToSettingsCallback {
    public static final PermissionSettingsPrompt INSTANCE = new PermissionSettingsPrompt();

    private PermissionSettingsPrompt() {
    }

    /** Permanently denied: offers the app's settings page. */
    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, "Takvim iznini uygulama ayarlarından vermeniz gerekmektedir.", "Tamam", "Kapat");
    }
}
