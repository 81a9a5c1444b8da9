/*
 * Binds either the notification detail screen (type 0, ConstraintLayout root) or a LinearLayout of
 * four TextViews (type 1). Only type 0 has an inflate here; it looks up the button, title, message
 * and toolbar and calls the type 0 constructor. getRoot casts the Object root to the class that
 * type's constructor stored.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garridex.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

    private final Object root;
    public final TextView title;
    public final TextView subtitle;
    /**
     * Object since type 0 stores a MaterialButton and a MaterialToolbar in these slots while type
     * 1 stores TextViews.
     */
    public final Object button;
    public final Object toolbar;
    public final int type;

    /**
     * The notification detail screen (type 0).
     */
    public static LinearTextBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and never attached, so the caller must attach getRoot()
        // itself.
        View root = inflater.inflate(R.layout.activity_notification_detail, null, false);
        return new LinearTextBinding((ConstraintLayout) root,
                (MaterialButton) RequiredViews.find(root, R.id.btn_details),
                (TextView) RequiredViews.find(root, R.id.notification_title),
                (TextView) RequiredViews.find(root, R.id.notification_message),
                (MaterialToolbar) RequiredViews.find(root, R.id.toolbar));
    }

    public LinearTextBinding(ConstraintLayout root, MaterialButton button, TextView title,
                             TextView subtitle, MaterialToolbar toolbar) {
        this.type = 0;
        this.root = root;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    public LinearTextBinding(LinearLayout root, TextView title, TextView subtitle, TextView button,
                             TextView toolbar) {
        this.type = 1;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
        this.toolbar = toolbar;
    }

    public LinearLayout getLinearRoot() {
        return (LinearLayout) root;
    }

    public ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) root;
    }

    /** Type 0: the details button. */
    public MaterialButton getBtnDetails() {
        return (MaterialButton) button;
    }

    @Override
    public View getRoot() {
        // Any type other than 0 is treated as type 1 and cast to LinearLayout.
        switch (this.type) {
            case 0:
                return this.getConstraintRoot();
        }
        return this.getLinearRoot();
    }

}
