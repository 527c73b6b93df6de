/*
 * Handles clicks on the photo translation screen: mode 0 sends the recognized text to the text
 * translation screen, and any other mode opens the language menu.
 */
package app.translate.ui;

import android.content.Intent;

import AdChecks.Intrinsics;

import app.translate.TranslateRequest;
import com.cx.translate.activity.MTranslateActivity;
import com.cx.translate.activity.PhotoTranslationActivity;

public final class TranslateClickListener implements android.view.View.OnClickListener {
    public final int mode; 
    public final PhotoTranslationActivity activity; 
    
     public TranslateClickListener(PhotoTranslationActivity activity,int type) {
        this.mode = type;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(android.view.View v) {
        switch (mode) { 
            case 0: {
                PhotoTranslationActivity activity = this.activity;
                int i = PhotoTranslationActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no recognized blocks yet, the click does nothing.
                if (activity.textBlocks != null) {
                    StringBuilder data = new StringBuilder();
                    Iterable<TranslateRequest> object = activity.textBlocks;
                    if (object != null) {
                        for (TranslateRequest request : object) {
                            // Each block's source text is added with a "\n" separator through
                            // concatLine, in iteration order.
                            data.append(Intrinsics.concatLine(request.fromText, "\n"));
                        }
                    }
                    Intent intent = new Intent(activity, MTranslateActivity.class);
                    // The joined text goes under the translate extra, and a fixed label goes under
                    // UseCamera for the receiving activity.
                    intent.putExtra("translate", data.toString());
                    intent.putExtra("UseCamera", "拍照翻译");
                    activity.startActivity(intent);
                }
                break; 
            }
            // Every mode other than 0 lands here.
            default: {
               PhotoTranslationActivity activity = this.activity;
            int i = PhotoTranslationActivity.DEFAULT_MODE;Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.showLanguageMenu();
                break;
            }
        }
    }
}
