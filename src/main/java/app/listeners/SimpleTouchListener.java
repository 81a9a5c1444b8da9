package app.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * A simple class that implements {@link androidx.recyclerview.widget.RecyclerView.OnItemTouchListener} so that it's only
 * necessary to override {@link androidx.recyclerview.widget.RecyclerView.OnItemTouchListener#onInterceptTouchEvent(RecyclerView, MotionEvent)}
 * </p>
 */
public abstract class SimpleTouchListener implements RecyclerView.OnItemTouchListener {

	/**
	 * Both callbacks are left empty, so subclasses implement only onInterceptTouchEvent; later
	 * touch events and disallow requests are ignored.
	 */
	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

}
