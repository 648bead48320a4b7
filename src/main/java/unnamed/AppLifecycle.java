package unnamed;

/**
 * Interface to manage the application lifecycle.
 */

public interface AppLifecycle {
    /**
     * Callback to notify application of its destruction.
     *
     * @param unconditional destruction flag passed on by the caller
     */
    public void destroyApp(boolean unconditional);

}
