/*
 * Subclasses implement running; run adds nothing before or after it.
 */
package unnamed;

/** A Runnable whose work is {@link #running()}. */
public abstract class TaskRunnable implements Runnable {
    @Override
    public void run() {
        running();
    }

    public abstract void running();
}
