/*
 * Functional interface that consumes two values and returns nothing.
 */
package app.internal;

public interface PairConsumer<T, U> {
    void accept(T t, U u);
}
