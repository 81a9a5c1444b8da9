/*
 * Inflates the notification row detached and adds it to the parent when asked. It then wraps the
 * root and the two text views, which RequiredViews must find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garridex.R;

/**
 * Notification row (R.layout.item_notification): title holds the date, subtitle the heading.
 */
public final class NotificationItemBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;

    private NotificationItemBinding(LinearLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the row the parent's layout params
        // without attaching it.
        View view = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root cast needs a LinearLayout root, and either missing id throws
        // NullPointerException naming it.
        return new NotificationItemBinding((LinearLayout) view,
                (TextView) RequiredViews.find(view, R.id.notification_item_date),
                (TextView) RequiredViews.find(view, R.id.notification_item_title));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
