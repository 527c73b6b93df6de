/*
 * Tests one value and returns a boolean; test may throw any checked Exception.
 */
package app.function;

public interface ThrowingPredicate<T> {
  boolean test(T t) throws Exception;
}
