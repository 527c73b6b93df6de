/*
 * Keeps a fixed table of supported translation languages and the chosen source and target codes as
 * shared static state. The Companion setters change those codes, and getLanguagePair turns them
 * into a display label by looking them up in the table.
 */
package app.translate;

import com.valrobex.androidscanner.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Language {
    public  static  String sourceLanguage = "zh";

    public  static  String targetLanguage = "en";
    public static final Companion companion = new Companion(null);
    /**
     * Codes here are matched against sourceLanguage and targetLanguage by exact string equality.
     */
    public static final Language[] languages = {new Language("zh", "中文", R.mipmap.ic_flag_zh), new Language("en", "英语", R.mipmap.ic_flag_en), new Language("jp", "日语", R.mipmap.ic_flag_jp), new Language("kor", "韩语", R.mipmap.ic_flag_kor), new Language("pt", "葡萄牙语", R.mipmap.ic_flag_pt), new Language("fra", "法语", R.mipmap.ic_flag_fra), new Language("de", "德语", R.mipmap.ic_flag_de), new Language("it", "意大利语", R.mipmap.ic_flag_it), new Language("spa", "西班牙语", R.mipmap.ic_flag_spa), new Language("ru", "俄语", R.mipmap.ic_flag_ru)};


    public final String code;
    public final String displayName;
    public final int resId;


    public Language(String code, String displayName, int resId) {
        this.code = code;
        this.displayName = displayName;
        this.resId = resId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getLanguagePair() {
            // "auto" has no entry in the table, so the loop leaves this preset label in place; any
            // other unmatched source code leaves an empty string.
            String sourceChinese = Intrinsics.areEqual(Language.sourceLanguage, "auto") ? "自动" : "";
            String targetChinese = "";
            for (Language lang : Language.languages) {
                if (Intrinsics.areEqual(lang.code, Language.sourceLanguage)) {
                    sourceChinese = lang.displayName;
                }
                if (Intrinsics.areEqual(lang.code, Language.targetLanguage)) {
                    targetChinese = lang.displayName;
                }
            }
            // For example, the defaults zh and en give the first two display names joined by a
            // slash, while an unknown target code gives the source name followed by a bare slash.
            return sourceChinese + "/" + targetChinese;
        }

        public final void setSourceLanguage(String string) {
            // A null argument throws, so the shared codes never become null through these setters.
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            Language.sourceLanguage = string;
        }

        public final void setTargetLanguage(String string) {
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            Language.targetLanguage = string;
        }
    }
}
