/*
 * Offers two static helpers for constraint solving. applyMatchParent fixes the edges of a
 * MATCH_PARENT widget to absolute positions in the root by adding equalities to the linear system,
 * then records the resulting position and size on the widget. hasFlag tests whether a bit mask is
 * fully set.
 */
package solver;

import static androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
import static androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public class MatchConstraintSolver {

    static boolean[] flags = new boolean[3];

    // Pins MATCH_PARENT sides straight to the root's edges when the root itself is not WRAP_CONTENT.
    static void applyMatchParent(ConstraintWidgetContainer root, LinearSystem solver, ConstraintWidget widget) {
        // UNKNOWN stays on any axis not pinned below. Each axis pinned here sets its value to
        // DIRECT instead.
        widget.mHorizontalResolution = ConstraintWidget.UNKNOWN;
        widget.mVerticalResolution = ConstraintWidget.UNKNOWN;
        if (root.mListDimensionBehaviors[0] != WRAP_CONTENT && widget.mListDimensionBehaviors[0] == MATCH_PARENT) {
            int leftMargin = widget.mLeft.mMargin;
            // Both edges are measured from the root's left: with a root 1080 wide and margins of
            // 16 on each side, the right edge is 1064, mX is 16 and the width is 1048.
            int rightMargin = root.getWidth() - widget.mRight.mMargin;
            widget.mLeft.mSolverVariable = solver.createObjectVariable(widget.mLeft);
            // Pinning both edges to constants fixes them in the solver; this is done only when the
            // root is not WRAP_CONTENT on this axis, since the right edge is computed from
            // root.getWidth().
            widget.mRight.mSolverVariable = solver.createObjectVariable(widget.mRight);
            solver.addEquality(widget.mLeft.mSolverVariable, leftMargin);
            solver.addEquality(widget.mRight.mSolverVariable, rightMargin);
            widget.mHorizontalResolution = ConstraintWidget.DIRECT;
            widget.mX = leftMargin;
            int width = rightMargin - leftMargin;
            widget.mWidth = width;
            // Only the stored width is raised to mMinWidth. The two edge equalities stay as they
            // are.
            if (width < widget.mMinWidth) {
                widget.mWidth = widget.mMinWidth;
            }
        }
        // The vertical block mirrors the horizontal one and runs independently, so a widget that
        // is MATCH_PARENT on one axis is pinned on that axis only.
        if (root.mListDimensionBehaviors[1] != WRAP_CONTENT && widget.mListDimensionBehaviors[1] == MATCH_PARENT) {
            int topMargin = widget.mTop.mMargin;
            int bottomMargin = root.getHeight() - widget.mBottom.mMargin;
            widget.mTop.mSolverVariable = solver.createObjectVariable(widget.mTop);
            widget.mBottom.mSolverVariable = solver.createObjectVariable(widget.mBottom);
            solver.addEquality(widget.mTop.mSolverVariable, topMargin);
            solver.addEquality(widget.mBottom.mSolverVariable, bottomMargin);
            if (widget.mBaselineDistance > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
                widget.mBaseline.mSolverVariable = solver.createObjectVariable(widget.mBaseline);
                // The baseline is placed mBaselineDistance below the pinned top edge.
                solver.addEquality(widget.mBaseline.mSolverVariable, topMargin + widget.mBaselineDistance);
            }
            widget.mVerticalResolution = ConstraintWidget.DIRECT;
            widget.mY = topMargin;
            int height = bottomMargin - topMargin;
            widget.mHeight = height;
            if (height < widget.mMinHeight) {
                widget.mHeight = widget.mMinHeight;
            }
        }
    }

    /**
     * True only when every bit of flag is set in value: hasFlag(6, 2) is true, hasFlag(6, 3) is
     * false because the low bit is missing, and a flag of 0 always yields true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

}
