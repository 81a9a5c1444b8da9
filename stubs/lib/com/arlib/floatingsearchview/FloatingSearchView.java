// Stand-in for com.arlib:floatingsearchview (FloatingSearchView), written from the app's calls only.
package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A search field that reports each change of its query text. */
public class FloatingSearchView extends FrameLayout {

    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    private final EditText input;
    private OnQueryChangeListener listener;
    private String oldQuery = "";

    public FloatingSearchView(Context context) { this(context, null); }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                if (listener != null) listener.onSearchTextChanged(oldQuery, newQuery);
                oldQuery = newQuery;
            }
        });
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) { this.listener = listener; }
}
