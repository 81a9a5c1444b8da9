package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Lookups for the static bind methods. A missing view fails with its resource name, as generated
 * bindings do.
 */
final class RequiredViews {

    private RequiredViews() {
    }

    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** Whether the layout bound at root is the one holding id. */
    static boolean has(View root, int id) {
        return root.findViewById(id) != null;
    }
}
