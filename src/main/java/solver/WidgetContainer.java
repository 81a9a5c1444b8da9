/*
 * A ConstraintWidget that owns a list of child widgets and passes work down to them: adding itself
 * to a solver also adds every child, updateChildren recurses into nested containers, and reset
 * empties the list before resetting the widget itself.
 */
package solver;

import java.util.ArrayList;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class WidgetContainer extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void updateChildren() {
        ArrayList<ConstraintWidget> childList = this.children;
        // children is public and not final, so it can be null here.
        if (childList == null) {
            return;
        }
        int size = childList.size();
        for (int index = 0; index < size; index++) {
            // Only nested containers are visited; plain children are left unchanged.
            ConstraintWidget widget = this.children.get(index);
            if (widget instanceof WidgetContainer) {
                ((WidgetContainer) widget).updateChildren();
            }
        }
    }

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        // The container's own variables go into the system before any child's.
        super.addToSolver(system, optimize);
        int size = this.children.size();
        for (int index = 0; index < size; index++) {
            this.children.get(index).addToSolver(system, optimize);
        }
    }

}
