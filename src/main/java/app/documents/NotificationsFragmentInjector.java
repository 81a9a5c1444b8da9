/*
 * Contract a dependency component implements to inject a NotificationsFragment's members.
 */
package app.documents;

import com.garridex.fragments.NotificationsFragment;

public interface NotificationsFragmentInjector {
    void injectNotificationsFragment(NotificationsFragment fragment);
}
