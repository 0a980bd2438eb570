package app.types;

/**
 * Gives values of {@code T}.
 */
public interface Source<T> {
}
