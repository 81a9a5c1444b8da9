/*
 * Routes item clicks from the search screen's lists to one of three static SearchFileFragment
 * handlers, passing along the fragment, a BirimSpinnerAdapter and the click details.
 */
package app.documents;

import android.view.View;
import android.widget.AdapterView;

import app.hearing.BirimSpinnerAdapter;
import com.garridex.fragments.SearchFileFragment;

// Forwards item clicks to the SearchFileFragment handler selected by kind.
public final class SearchFileItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Set by which constructor ran: 0, 1 or 2; the unused third parameter only picks the overload.
     */
    public final int kind;
    public final SearchFileFragment fragment;
    public final Object adapter;

    public SearchFileItemClickListener(SearchFileFragment fragment, BirimSpinnerAdapter adapter) {
        kind = 0;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * A literal null third argument selects this Void overload, since Void is more specific than
     * Object; reaching kind 2 needs a non-Void value or a cast to Object.
     */
    public SearchFileItemClickListener(SearchFileFragment fragment, BirimSpinnerAdapter adapter, Void marker) {
        kind = 1;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public SearchFileItemClickListener(SearchFileFragment fragment, BirimSpinnerAdapter adapter, Object marker) {
        kind = 2;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                SearchFileFragment.onYargiTuruSelected(this.fragment, (BirimSpinnerAdapter) this.adapter, adapterView, view, position, id);
                return;
            case 1:
                SearchFileFragment.onBirimListesiSelected(this.fragment, (BirimSpinnerAdapter) this.adapter, adapterView, view, position, id);
                return;
            // Only kind 2 reaches this branch, since the constructors set no other value.
            default:
                SearchFileFragment.onYargiBirimiSelected(this.fragment, (BirimSpinnerAdapter) this.adapter, adapterView, view, position, id);
                return;
        }
    }
}
