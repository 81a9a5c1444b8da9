/*
 * Holds the views of one of three layouts in a single object, with type recording which
 * constructor filled the shared fields: 0 for the calendar screen, 1 for the auction row, 2 for a
 * ConstraintLayout of images, a guideline and two texts. inflate chooses the layout from the
 * parent's class and passes the new view to bind, which tells the calendar screen from the auction
 * row by looking for the calendar view id. The named getters cast a shared field or the root back
 * to one layout's class, so each suits only the type it names.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.haibin.calendarview.CalendarView;

import androidx.viewbinding.ViewBinding;

public final class CalendarBinding implements ViewBinding {

    /**
     * Object because types 0 and 1 store a LinearLayout and type 2 a ConstraintLayout; getRoot
     * picks the cast that matches type.
     */
    private final Object root;
    // Typed as the class every layout shares; callers cast calendar and list by type.
    public final View first;
    public final View second;
    public final View calendar;
    public final TextView title;
    public final View list;
    public final TextView subtitle;
    /**
     * Fixed by the constructor used (0, 1 or 2) and read by getRoot to choose the root cast.
     */
    public final int type;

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
     * Parameters arrive in a different order from the fields they fill, and bind relies on this
     * order, handing the unit id in as first and the date id as calendar, so the two must change
     * together.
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
     * Inflates the auction row (type 1) into a list, the calendar screen (type 0) elsewhere.
     */
    public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent's class picks the layout: a RecyclerView parent yields the auction row, and
        // any other parent, null included, yields the calendar screen. The view is inflated
        // detached and added by hand only when attachToParent is true.
        View view = inflater.inflate(parent instanceof RecyclerView ? R.layout.item_auction : R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the calendar screen (type 0) or the auction row (R.layout.item_auction, type 1).
     */
    public static CalendarBinding bind(View root) {
        // calendar_view marks the calendar layout and selects type 0; any root without it is bound
        // as an auction row and cast to LinearLayout.
        if (RequiredViews.has(root, R.id.calendar_view)) {
            return new CalendarBinding((LinearLayout) root,
                    (ImageButton) RequiredViews.find(root, R.id.calendar_previous),
                    (ImageButton) RequiredViews.find(root, R.id.calendar_next),
                    (CalendarView) RequiredViews.find(root, R.id.calendar_view),
                    (TextView) RequiredViews.find(root, R.id.calendar_empty),
                    (RecyclerView) RequiredViews.find(root, R.id.calendar_list),
                    (TextView) RequiredViews.find(root, R.id.calendar_month));
        }
        return new CalendarBinding((LinearLayout) root,
                (TextView) RequiredViews.find(root, R.id.auction_dosya_no),
                (TextView) RequiredViews.find(root, R.id.auction_extra),
                (TextView) RequiredViews.find(root, R.id.auction_birim),
                (TextView) RequiredViews.find(root, R.id.auction_yer),
                (TextView) RequiredViews.find(root, R.id.auction_tarih),
                (TextView) RequiredViews.find(root, R.id.auction_mal_tipi));
    }

    /** Type 0: the text shown when the day has no hearings. */
    public TextView getEmptyTextview() {
        // On an auction row the same title field holds the file number text instead.
        return title;
    }

    /** Type 1: the selling unit. */
    public TextView getSatisYapanBirim() {
        return (TextView) first;
    }

    /** Type 1: the place of sale. */
    public TextView getSatisYeri() {
        return (TextView) second;
    }

    public LinearLayout getLinearRoot() {
        return (LinearLayout) this.root;
    }

    public ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) this.root;
    }

    @Override
    public View getRoot() {
        // Types 0 and 1 take the LinearLayout cast; type 2 and any other value take the
        // ConstraintLayout cast, which throws ClassCastException if the stored root is not one.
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
