/*
 * Supplies a primitive boolean through getBoolean, which may throw any checked Exception.
 */
package app.function;

public interface ThrowingBooleanSupplier {
  boolean getBoolean() throws Exception;
}
