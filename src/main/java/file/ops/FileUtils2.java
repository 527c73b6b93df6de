/*
 * Moves files by rename and ensures directories exist, reporting failure through IOException
 * subclasses whose cause tells what went wrong. moveFile either renames or throws MoveException;
 * ensureDirectory returns only when the path is a directory.
 */
package file.ops;

import payment.util.TextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

public class FileUtils2 {
    public static void moveFile(final File src, final File dst) throws MoveException {
        Objects.requireNonNull(src);

        // Clears any existing target so renameTo can replace it; the result is ignored, and a
        // failed delete shows up below as TargetExistsException.
        dst.delete();

        if (src.renameTo(dst)) {
            return;
        }

        // The rename failed, so the cause is diagnosed from the file system; it stays null when
        // the parent and source both exist and the target does not.
        IOException cause = null;

        if (!dst.exists()) {
            final File parent = dst.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                cause = new ParentMissingException(parent.getAbsolutePath());
            }
            else if (!src.exists()) {
                cause = new FileNotFoundException(src.getAbsolutePath());
            }
        }
        else {
            cause = new TargetExistsException(dst.getAbsolutePath());
        }

        // The message is the same for every failure; the specific reason travels only in the
        // cause.
        throw new MoveException(
                TextUtil.newBuilder("Unknown error renaming ").append(src.getAbsolutePath())
                        .append(" to ").append(dst.getAbsolutePath()).toString(), cause);
    }

    public static void ensureDirectory(final File dir) throws DirectoryException {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return;
            }
            // A plain file at the path is removed so the directory can take its place.
            if (!dir.delete()) {
                throw new DirectoryException(dir.getAbsolutePath(), new TargetExistsException(dir.getAbsolutePath()));
            }
        }

        // mkdirs returns false when the directory already exists, so isDirectory still accepts one
        // created in the meantime.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new DirectoryException(dir.getAbsolutePath());
        }
    }

    public static class DirectoryException extends IOException {
        public DirectoryException(final String path, final Throwable cause) {
            super(path);
            initCause(cause);
        }

        public DirectoryException(final String path) {
            super(path);
        }
    }

    /**
     * Extends FileNotFoundException, so handlers for that type also catch a missing parent.
     */
    public static class ParentMissingException extends FileNotFoundException {
        public ParentMissingException(final String path) {
            super(path);
        }
    }

    public static class TargetExistsException extends IOException {
        public TargetExistsException(final String path) {
            super(path);
        }
    }

    public static class MoveException extends IOException {
        public MoveException(final String msg, final Throwable cause) {
            super(msg);
            initCause(cause);
        }
    }
}
