/*
 * Wraps a value so that getContentIfNotHandled() hands it out only on the first call, while
 * peekContent() always returns it whatever the handled state.
 */
package com.garridex.utilities;

public class SingleEvent<T> {
    private final T content;
    /**
     * Starts false and is set only by getContentIfNotHandled(); nothing resets it.
     */
    private boolean hasBeenHandled;
    public SingleEvent(T content) {
        this.content = content;
    }

    // Hands out the content only once; later calls get null.
    public final T getContentIfNotHandled() {
        // If the content itself is null, the first call also returns null, so callers cannot tell
        // that case from an already handled event.
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }

    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    public final T peekContent() {
        return content;
    }
}
