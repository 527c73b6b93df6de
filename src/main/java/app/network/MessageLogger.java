package app.network;

import kotlin.jvm.internal.Intrinsics;

public class MessageLogger implements LoggingInterceptor.Logger {
    // Only checks the message; nothing is written anywhere.
    @Override
    public void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
