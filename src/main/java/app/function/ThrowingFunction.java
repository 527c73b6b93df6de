/*
 * A one-argument function producing a result, whose apply may throw any checked Exception.
 */
package app.function;

public interface ThrowingFunction<T, R> {
  R apply(T t) throws Exception;
}
