package unnamed;

/**
 * A labeled item
 */

public interface Labeled {
    /**
     * Retrieves the label of this item.
     *
     * @return the label of this item
     */
    public String getLabel();
    /**
     * Retrieve the index of this item's label.
     *
     * @return the index of this item's label
     */
    public int getLabelId();
}
