/*
 * Joins both callback interfaces, so an implementer must provide onRequest and onEvent.
 */
package app.callback3;

@Deprecated
public interface CombinedListener extends ContextCallback, ContextListener {
}
