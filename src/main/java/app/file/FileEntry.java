/*
 * Mutable record for one file, holding its path, a title that may be null, two id strings and an
 * index; the path and both ids are checked non-null on construction.
 */
package app.file;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry {
    public String filePath;

    public String title;

    public String feiId;

    public String nFeiId;

    public int index;

    public FileEntry(String filePath, String title, String feiD, String nFeiD, int index) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(feiD, "feiD");
        Intrinsics.checkNotNullParameter(nFeiD, "nFeiD");
        this.filePath = filePath;
        this.title = title;
        this.feiId = feiD;
        this.nFeiId = nFeiD;
        this.index = index;
    }

    // Bits set in the mask replace feiD, nFeiD and index with their defaults.
    public FileEntry(String filePath, String title, String feiD, String nFeiD, int index, int i) {
        // Example: mask 20 (bits 4 and 16) keeps nFeiD, sets feiD to the empty string and index to
        // 1; any other bits have no effect.
        this(filePath, title, (i & 4) != 0 ? "" : feiD, (i & 8) != 0 ? "" : nFeiD, (i & 16) != 0 ? 1 : index);
    }

}
