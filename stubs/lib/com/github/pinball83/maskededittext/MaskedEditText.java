// Stand-in for com.github.pinball83:masked-edittext (MaskedEditText), written from the app's calls only.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText that shows a mask whose placeholder symbols are filled in order by the given text. */
public class MaskedEditText extends AppCompatEditText {
    private String mask = "";
    private String notMaskedSymbol = "*";

    public MaskedEditText(Context context) { super(context); }

    public MaskedEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Fills the placeholders with the characters of text; unfilled ones keep the placeholder. */
    public void setMaskedText(String text) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (notMaskedSymbol.indexOf(mask.charAt(i)) >= 0 && text != null && next < text.length()) {
                out.append(text.charAt(next++));
            } else {
                out.append(mask.charAt(i));
            }
        }
        setText(out.toString());
    }

    public static class Builder {
        private final Context context;
        private String mask = "";
        private String notMaskedSymbol = "*";

        public Builder(Context context) { this.context = context; }

        public Builder mask(String mask) {
            this.mask = mask;
            return this;
        }

        public Builder notMaskedSymbol(String symbol) {
            this.notMaskedSymbol = symbol;
            return this;
        }

        public MaskedEditText build() {
            MaskedEditText view = new MaskedEditText(context);
            view.mask = mask;
            view.notMaskedSymbol = notMaskedSymbol;
            view.setMaskedText(null);
            return view;
        }
    }
}
