/*
 * Unchecked exception that AppInitializer throws when discovering or creating a component fails.
 */
package app.startup;

/**
 * Startup exception
 */
public final class StartupException extends RuntimeException {

    public StartupException() {
    }

    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }
}
