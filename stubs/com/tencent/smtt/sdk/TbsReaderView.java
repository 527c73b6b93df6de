// Stand-in for Tencent X5's com.tencent.smtt.sdk.TbsReaderView, the document reader view. The
// served tbssdk (44286) keeps the class only as a shell whose constructor throws ("Current SDK not
// support TbsReaderView"); the reader plugin it opened is not served. This one comes first on the
// class path: an empty view whose preOpen answers that no reader can open the file, as the real one
// does while its plugin is missing, so the screen shows its own "can't preview" text.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** No reader plugin is installed, so no file type can be opened. */
    public boolean preOpen(String ext, boolean download) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }

    /** The reader's events: an action code and two arguments. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
