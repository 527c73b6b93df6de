/*
 * Declares four logging calls, each taking a message string and a LogParams bundle; three of them
 * also take a payload, which is a generic INFO, any object or a Throwable.
 */
package app.log;

import java.util.Map;

public interface LogSink<INFO> {

    /**
     * Carries four string-keyed maps and one value that travel with each logging call.
     */
    public static class LogParams {
        public Map<String, Object> extras;
        public Object value;
        public Map<String, Object> headers;
        public Map<String, Object> params;
        public Map<String, Object> tags;
    }

    void logError(String str, Throwable th, LogParams logParams);

    void logEvent(String str, LogParams logParams);

    void logObject(String str, Object obj, LogParams logParams);

    void logWithInfo(String str, INFO info, LogParams logParams);
}
