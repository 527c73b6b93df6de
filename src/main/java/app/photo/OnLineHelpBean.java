/*
 * Holds one help entry made of q, title and content strings plus a mutable isOpen flag. The
 * constructor rejects null for the three strings, which lets hashCode call hashCode on them
 * directly. Equality and hashing cover all four fields.
 */
package app.photo;

import kotlin.jvm.internal.Intrinsics;

public final class OnLineHelpBean {

    public final String q;
    public final String title;
    public final String content;
    public boolean isOpen;

    public OnLineHelpBean(String q, String title, String content, boolean isOpen) {
        // Each check throws before any field is assigned, so no half-built instance can be seen.
        Intrinsics.checkNotNullParameter(q, "q");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.q = q;
        this.title = title;
        this.content = content;
        this.isOpen = isOpen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLineHelpBean)) return false;
        OnLineHelpBean o = (OnLineHelpBean) other;
        return Intrinsics.areEqual(q, o.q) &&
                Intrinsics.areEqual(title, o.title) &&
                Intrinsics.areEqual(content, o.content) &&
                isOpen == o.isOpen;
    }

    @Override
    public int hashCode() {
        int result = q.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + content.hashCode();
        // isOpen is mutable yet feeds the hash, so toggling it from false to true adds 1 to the
        // final value.
        result = 31 * result + (isOpen ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OnLineHelpBean(q=" + q + ", title=" + title + ", content=" + content +
                ", isOpen=" + isOpen + ')';
    }
}
