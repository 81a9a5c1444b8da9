package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import viewbinding.LayoutBinding;

/**
 * Serves three layouts. The root is a LinearLayout for types 0 and 1 and a ConstraintLayout for
 * type 2. title and subtitle are TextViews in every type.
 */
public final class CalendarBinding implements LayoutBinding {

    private final Object root;
    public final Object first;
    public final Object second;
    public final Object calendar;
    public final TextView title;
    public final Object list;
    public final TextView subtitle;
    public final int type;

    /**
     * Type 0: first and second are image buttons, calendar is the CalendarView, and list is a
     * RecyclerView.
     */
    public CalendarBinding(LinearLayout root, ImageButton first, ImageButton second, CalendarView calendar,
                           TextView title, RecyclerView list, TextView subtitle) {
        this.type = 0;
        this.root = root;
        this.first = first;
        this.second = second;
        this.calendar = calendar;
        this.title = title;
        this.list = list;
        this.subtitle = subtitle;
    }

    /**
     * Type 1: every child, including calendar and list, is a TextView.
     */
    public CalendarBinding(LinearLayout root, TextView title, TextView subtitle, TextView first,
                           TextView second, TextView calendar, TextView list) {
        this.type = 1;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.first = first;
        this.second = second;
        this.calendar = calendar;
        this.list = list;
    }

    /**
     * Type 2: calendar holds a Guideline and list holds an image view.
     */
    public CalendarBinding(ConstraintLayout root, AppCompatImageView first, View second,
                           Guideline calendar, AppCompatImageView list, TextView title, TextView subtitle) {
        this.type = 2;
        this.root = root;
        this.first = first;
        this.second = second;
        this.calendar = calendar;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Valid only for types 0 and 1. A type 2 binding throws ClassCastException here.
     */
    public LinearLayout getLinearRoot() {
        return (LinearLayout) this.root;
    }

    /**
     * Valid only for type 2.
     */
    public ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) this.root;
    }

    @Override
    public View getRootView() {
        // Unknown types are treated like type 2 and cast to ConstraintLayout.
        switch (this.type) {
            case 0:
                return this.getLinearRoot();
            case 1:
                return this.getLinearRoot();
            case 2:
                return this.getConstraintRoot();
        }
        return this.getConstraintRoot();
    }

}
