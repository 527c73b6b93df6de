/*
 * Implements each of the four LogSink methods with an empty body, so a subclass overrides only the
 * logging calls it wants and the rest do nothing.
 */
package app.log;

public class LogAdapter<INFO> implements LogSink<INFO> {
    @Override // app.log.LogSink
    public void logWithInfo(String str, INFO info, LogParams logParams) {
    }

    @Override // app.log.LogSink
    public void logObject(String str, Object obj, LogParams logParams) {
    }

    @Override // app.log.LogSink
    public void logError(String str, Throwable th, LogParams logParams) {
    }

    @Override // app.log.LogSink
    public void logEvent(String str, LogParams logParams) {
    }
}
