/*
 * Resolves the app's distribution channel from the CHANNEL entry in its manifest application
 * meta-data, putting off the PackageManager lookup until the channel property is first read. The
 * constructor stores the Context and wraps a zero-argument loader in a Kotlin lazy holder. Later
 * reads return the cached string once a load has succeeded, and an exception thrown while loading
 * goes to the reader.
 */
package app.channel;

import kotlin.LazyKt;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class ChannelInfo {

    public static final Companion Companion = new Companion(null);

    public final Context context;

    public final Lazy channel;

    public ChannelInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Reads the CHANNEL meta-data of the application on first access
        final class ChannelLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                try {
                    // Without GET_META_DATA metaData would be null. A missing CHANNEL key yields
                    // "um".
                    return ChannelInfo.this.context.getPackageManager()
                            .getApplicationInfo(ChannelInfo.this.context.getPackageName(), PackageManager.GET_META_DATA).metaData
                            .getString("CHANNEL", "um");
                } catch (Throwable thrown) {
                    // rethrow never returns normally, so this outer throw only satisfies the
                    // compiler; the original exception, checked or not, reaches the caller
                    // unwrapped.
                    throw rethrow(thrown);
                }
            }

            public ChannelLoader() {
                // Arity 0 matches Function0, whose invoke takes no arguments.
                super(0);
            }

            // Rethrows checked exceptions without declaring them
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        this.channel = LazyKt.lazy(new ChannelLoader());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
