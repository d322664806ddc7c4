/*
 * Declares an empty nested Listener inside an empty Observer interface.
 */
package app.media.clip;

public interface Observer {

    public interface Listener {
    }
}
