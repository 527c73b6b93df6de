package logging;

/**
 * The marker type of CipherWrapper's empty constructor; CipherWrapper is only ever built with a
 * null one, which leaves it without a delegate.
 */
public final class LogUtils {
}
