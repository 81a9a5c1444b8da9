/*
 * One listener class serves the calendar's three buttons: the kind fixed at construction picks
 * which fragment handler receives the clicked view.
 */
package app.documents;

import android.view.View;

import com.garridex.fragments.CalendarFragment;

// Forwards clicks to the CalendarFragment handler selected by kind.
public final class CalendarClickListener implements View.OnClickListener {
    public final int kind;
    public final CalendarFragment fragment;

    public CalendarClickListener(CalendarFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 moves to the previous month and 1 jumps to today; every other value, such as 2 or
        // -1, falls to the next-month handler.
        switch (this.kind) {
            case 0:
                this.fragment.onPreviousMonthClick(view);
                return;
            case 1:
                this.fragment.onTodayClick(view);
                return;
            default:
                this.fragment.onNextMonthClick(view);
                return;
        }
    }
}
