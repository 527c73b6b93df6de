/*
 * Encodes an NP token from the current time, the app id, the locally stored sequence number and
 * default options. If anything fails it encodes a fallback EX token with time 0 and an empty app
 * id, and returns null if that fails too.
 */
package payment.util;

import android.content.Context;

import envelope.Options;
import envelope.Request;
import envelope.Token;
import font.type3.Base64Token;
import host.AppHolder;
import tracking.Tracker;

public class PayRequestFactory {

    public static Base64Token createRequest() {
        try {
            long timestamp = System.currentTimeMillis();
            Request payRequest = new Request(AppHolder.provider().appId());
            Context context = AppHolder.provider().context;
            long seq;
            //获得本地记录的seq
            synchronized (Tracker.SeqLock.class) {
                // The read is done under the Tracker.SeqLock class monitor, the same lock other
                // holders of it use when touching this sequence value.
                seq = Tracker.Prefs.getLong(context, "alipay_cashier_ap_seq_v");
            }
            // The long sequence is cast to short, so values above 32767 wrap around.
            return Token.encode("NP", timestamp, payRequest, (short) seq, new Options());
        } catch (Exception ex) {
            Token token = null;
            try {
                token = Token.encode("EX", 0L, new Request(""), (short) 0, new Options());
            } catch (Exception ignore) {
            }
            return token;
        }
    }
}
