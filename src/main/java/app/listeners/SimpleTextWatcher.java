package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Leaves only onTextChanged for subclasses to implement.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {}

	@Override
	public void afterTextChanged(Editable sequence) {}

}
