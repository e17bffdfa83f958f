package sorting;

/**
 * An item sorted by its label; ItemComparator's default kind orders by it.
 */
public class SortableLabel {
    public final String label;

    public SortableLabel(String label) {
        this.label = label;
    }
}
