/*
 * Gives empty beforeTextChanged and afterTextChanged, so subclasses need only implement
 * onTextChanged.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable sequence) {}

}
