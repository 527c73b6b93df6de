/*
 * A three-argument function returning a result through invoke, which may throw any Exception.
 */
package app.function;

public interface ThrowingTriFunction<T1, T2, T3, R> {
  R invoke(T1 t1, T2 t2, T3 t3) throws Exception;
}
