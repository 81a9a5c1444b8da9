package solver;

import static solver.ConstraintWidget.DimensionBehavior.MATCH_PARENT;
import static solver.ConstraintWidget.DimensionBehavior.WRAP_CONTENT;

import engine.Solver;

/**
 * Helpers for widgets whose sides are MATCH_PARENT. Each axis is pinned only when the root's size
 * on that axis is not WRAP_CONTENT.
 */
public class MatchConstraintSolver {

    static boolean[] flags = new boolean[3];

    // Pins MATCH_PARENT sides straight to the root's edges when the root itself is not WRAP_CONTENT.
    static void applyMatchParent(LayoutWidgetRoot root, Solver solver, ConstraintWidget widget) {
        // -1 stays on any axis not pinned below. Each axis pinned here sets its value to 2
        // instead.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        if (root.dimensionBehaviors[0] != WRAP_CONTENT && widget.dimensionBehaviors[0] == MATCH_PARENT) {
            int leftMargin = widget.leftAnchor.margin;
            // The right edge is an absolute position. For example, a root width of 400 with
            // margins 16 and 24 gives left 16, right 376 and width 360.
            int rightMargin = root.getWidth() - widget.rightAnchor.margin;
            widget.leftAnchor.solverVariable = solver.createObjectVariable(widget.leftAnchor);
            widget.rightAnchor.solverVariable = solver.createObjectVariable(widget.rightAnchor);
            solver.addEquality(widget.leftAnchor.solverVariable, leftMargin);
            solver.addEquality(widget.rightAnchor.solverVariable, rightMargin);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int width = rightMargin - leftMargin;
            widget.width = width;
            // Only the stored width is raised to minWidth. The two edge equalities stay as they
            // are.
            if (width < widget.minWidth) {
                widget.width = widget.minWidth;
            }
        }
        if (root.dimensionBehaviors[1] != WRAP_CONTENT && widget.dimensionBehaviors[1] == MATCH_PARENT) {
            int topMargin = widget.topAnchor.margin;
            int bottomMargin = root.getHeight() - widget.bottomAnchor.margin;
            widget.topAnchor.solverVariable = solver.createObjectVariable(widget.topAnchor);
            widget.bottomAnchor.solverVariable = solver.createObjectVariable(widget.bottomAnchor);
            solver.addEquality(widget.topAnchor.solverVariable, topMargin);
            solver.addEquality(widget.bottomAnchor.solverVariable, bottomMargin);
            // 8 is the GONE visibility
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baselineAnchor.solverVariable = solver.createObjectVariable(widget.baselineAnchor);
                // The baseline is placed baselineDistance below the pinned top edge.
                solver.addEquality(widget.baselineAnchor.solverVariable, topMargin + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int height = bottomMargin - topMargin;
            widget.height = height;
            if (height < widget.minHeight) {
                widget.height = widget.minHeight;
            }
        }
    }

    /**
     * True only when every bit of flag is set in value. For example, 6 and 2 gives true, 4 and 3
     * gives false. A flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

}
