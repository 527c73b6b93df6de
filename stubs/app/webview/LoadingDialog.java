// Stands in for AgentWeb's default progress indicator (the app's renamed copy
// app.webview.LoadingDialog; AgentWeb is not served): a spinner over the web view, shown while a
// page loads.
package app.webview;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class LoadingDialog {
    final ProgressBar bar;

    LoadingDialog(Context context) {
        bar = new ProgressBar(context);
        bar.setVisibility(View.GONE);
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }

    void hide() {
        bar.setVisibility(View.GONE);
    }
}
