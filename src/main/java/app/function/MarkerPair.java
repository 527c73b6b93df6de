/*
 * Declares an empty generic interface with two type parameters and no methods.
 */
package app.function;

public interface MarkerPair<T1, T2> {

}
