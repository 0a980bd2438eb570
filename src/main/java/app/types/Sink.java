package app.types;

/**
 * Takes values of {@code R}.
 */
public interface Sink<R> {
}
