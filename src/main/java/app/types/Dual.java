package app.types;

/**
 * Both a {@link Source} of {@code T} and a {@link Sink} of {@code R}.
 */
public interface Dual<T, R> extends Source<T>, Sink<R> {
}
