/*
 * Each time the helper's constraints are updated, every widget it references is marked as part of
 * a virtual layout; the helper adds no constraints of its own.
 */
package solver;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.HelperWidget;

public class HelperWidgetLayout extends HelperWidget {

    @Override
    public void updateConstraints(ConstraintWidgetContainer root) {
        // Only the first mWidgetsCount slots are visited, and null slots are skipped.
        for (int childIndex = 0; childIndex < this.mWidgetsCount; childIndex++) {
            ConstraintWidget widget = this.mWidgets[childIndex];
            if (widget != null) {
                widget.setInVirtualLayout(true);
            }
        }
    }
}
