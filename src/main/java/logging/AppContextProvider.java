/*
 * Hands out a new CutItem logger on every call, tagged with the owner's simple class name.
 */
package logging;

/** Hands out loggers. */
public final class AppContextProvider {

    private AppContextProvider() {
    }

    public static CutItem getLogger(Class<?> owner) {
        return new CutItem(owner.getSimpleName());
    }
}
