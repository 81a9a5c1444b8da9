/*
 * Contract a dependency component implements to fill a CalendarFragment's injected members.
 */
package app.documents;

import com.garridex.fragments.CalendarFragment;

public interface CalendarFragmentInjector {
    void injectCalendarFragment(CalendarFragment fragment);
}
