package app.res;

// Styleable attribute id arrays of CoordinatorLayout.
public final class AttrIds {
    /**
     * Order matters: attribute values come back indexed by position here.
     */
    public static final int[] CoordinatorLayout = {2130969247, 2130969766};
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969280, 2130969281, 2130969282, 2130969331, 2130969341, 2130969342};
}
