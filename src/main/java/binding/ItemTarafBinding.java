/*
 * Finds the four party text views by id inside the item_taraf layout and keeps them with the
 * LinearLayout root. TarafAdapter creates one per row holder.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garridex.R;

/**
 * Row of the parties list (layout item_taraf).
 */
public final class ItemTarafBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView adi;
    public final TextView rol;
    public final TextView kisiKurum;
    public final TextView vekil;

    private ItemTarafBinding(LinearLayout root, TextView adi, TextView rol, TextView kisiKurum, TextView vekil) {
        this.root = root;
        this.adi = adi;
        this.rol = rol;
        this.kisiKurum = kisiKurum;
        this.vekil = vekil;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemTarafBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater here, whereas the other bindings inflate
        // detached and add the view themselves.
        View view = inflater.inflate(R.layout.item_taraf, parent, attachToParent);
        // ViewBindings.findChildViewById returns null for an absent id instead of throwing, so a
        // missing child reaches its field as null. The constructor checks nothing.
        return new ItemTarafBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.taraf_adi),
                ViewBindings.findChildViewById(view, R.id.taraf_rol),
                ViewBindings.findChildViewById(view, R.id.taraf_kisi_kurum),
                ViewBindings.findChildViewById(view, R.id.taraf_vekil));
    }
}
