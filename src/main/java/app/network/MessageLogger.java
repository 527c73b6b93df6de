package app.network;

import iI1ill1lil.IliIiii1ll_2;

public class MessageLogger implements LoggingInterceptor.Logger {
    // Only checks the message; nothing is written anywhere.
    @Override
    public void log(String msg) {
        IliIiii1ll_2.l1liIlI1ll(msg, "msg");
    }
}
