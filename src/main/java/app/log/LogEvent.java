/*
 * A marker interface that declares no methods, so it serves only as a type.
 */
package app.log;

public interface LogEvent {
}
