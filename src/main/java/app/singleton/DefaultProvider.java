/*
 * Empty Provider that ProviderHolder creates when no instance was set.
 */
package app.singleton;

public class DefaultProvider implements ProviderHolder.Provider {
}
