/*
 * Carries a text to translate, its two language codes and the translated result between Android
 * components as a Parcelable. writeToParcel stores the four strings in a fixed order, and CREATOR
 * reads them back in that same order, so the two methods must change together. The OCR region in
 * options is not written, so a request rebuilt from a parcel has options set to null.
 */
package app.translate;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import ocr.TextRegion;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TranslateRequest implements Parcelable {


    public final String fromText;

    public final String fromLanguage;
    public final String toLanguage;

    public String toText;

    public TextRegion options;

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final RequestCreator CREATOR = new RequestCreator(null);

    public TranslateRequest(String fromText, String toText, String fromLanguage, String toLanguage, TextRegion options) {
        // Each of the four strings must be non-null or an exception is thrown; options alone may
        // be null.
        Intrinsics.checkNotNullParameter(fromText, "fromText");
        Intrinsics.checkNotNullParameter(toText, "toText");
        Intrinsics.checkNotNullParameter(fromLanguage, "fromLanguage");
        Intrinsics.checkNotNullParameter(toLanguage, "toLanguage");
        this.fromText = fromText;
        this.toText = toText;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.options = options;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.fromText);
        parcel.writeString(this.toText);
        parcel.writeString(this.fromLanguage);
        parcel.writeString(this.toLanguage);
    }

    public static final class RequestCreator implements Parcelable.Creator {
        public RequestCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each null read becomes an empty string, which keeps the constructor's non-null
            // checks from throwing.
            String fromText = parcel.readString();
            if (fromText == null) {
                fromText = "";
            }
            String toText = parcel.readString();
            if (toText == null) {
                toText = "";
            }
            String fromLanguage = parcel.readString();
            if (fromLanguage == null) {
                fromLanguage = "";
            }
            String toLanguage = parcel.readString();
            if (toLanguage == null) {
                toLanguage = "";
            }
            return new TranslateRequest(fromText, toText, fromLanguage, toLanguage, null);
        }

        @Override
        public Object[] newArray(int i) {
            // The slots start out null and are filled by the caller.
            return new TranslateRequest[i];
        }
    }
}
