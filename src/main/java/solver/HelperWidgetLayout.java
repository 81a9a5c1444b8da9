package solver;

public class HelperWidgetLayout extends HelperWidget {

    @Override
    public void resolveChildren(LayoutWidgetRoot root) {
        // Only the first widgetCount slots are visited, and null slots are skipped.
        for (int childIndex = 0; childIndex < this.widgetCount; childIndex++) {
            ConstraintWidget widget = this.widgets[childIndex];
            if (widget != null) {
                widget.setInHelperLayout(true);
            }
        }
    }
}
