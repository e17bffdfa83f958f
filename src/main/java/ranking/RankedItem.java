package ranking;

/**
 * An item with a rank; ItemComparator kinds 1 and 2 put higher ranks first.
 */
public class RankedItem {
    public final Integer rank;

    public RankedItem(Integer rank) {
        this.rank = rank;
    }
}
