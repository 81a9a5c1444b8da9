/*
 * The inflate overload that is called fixes the layout. Each overload passes the constructor's row
 * flag itself rather than reading it from the views, and that flag picks which group of ids
 * RequiredViews must find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garridex.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Serves two layouts: the calendar day's hearing row (R.layout.item_durusma, 3-argument inflate)
 * and the notification settings screen (R.layout.activity_notification_settings, 1-argument
 * inflate). The fields of the other layout stay null.
 */
public final class ItemDurusmaBinding implements ViewBinding {

    /**
     * Typed as View because the two layouts' roots are not cast to one class.
     */
    private final View root;
    // Row.
    public final TextView dosyaNoText;
    public final TextView birimText;
    public final ImageView calendarButton;
    // Screen.
    public final MaterialToolbar toolbar;
    public final SwitchButton switchButton;
    public final View stickyHeader;
    public final RecyclerView recyclerView;

    /**
     * A row value of true requires the three row ids and nulls the screen fields; false does the
     * reverse. Any missing required id throws NullPointerException naming it.
     */
    private ItemDurusmaBinding(View root, boolean row) {
        this.root = root;
        this.dosyaNoText = row ? (TextView) RequiredViews.find(root, R.id.dosyaNoText) : null;
        this.birimText = row ? (TextView) RequiredViews.find(root, R.id.birimText) : null;
        this.calendarButton = row ? (ImageView) RequiredViews.find(root, R.id.calendarButton) : null;
        this.toolbar = row ? null : (MaterialToolbar) RequiredViews.find(root, R.id.toolbar);
        this.switchButton = row ? null : (SwitchButton) RequiredViews.find(root, R.id.switchButton);
        this.stickyHeader = row ? null : RequiredViews.find(root, R.id.stickyHeader);
        this.recyclerView = row ? null : (RecyclerView) RequiredViews.find(root, R.id.recyclerView);
    }

    /** The notification settings screen. */
    public static ItemDurusmaBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return new ItemDurusmaBinding(inflater.inflate(R.layout.activity_notification_settings, null, false), false);
    }

    /** The hearing row. */
    public static ItemDurusmaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here and handled below, so the returned view is the row.
        View view = inflater.inflate(R.layout.item_durusma, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemDurusmaBinding(view, true);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
