package unnamed;

/**
 * Interface to be implemented for updating.
 */

public interface Updatable {
    /**
     * Update callback.
     */
    public void update();

}
