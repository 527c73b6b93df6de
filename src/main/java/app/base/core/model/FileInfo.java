package app.base.core.model;

/**
 * A file or folder the rename dialog names: its name, path, type ("dir" for a folder) and size.
 */
public class FileInfo {
    public String name;
    public String path;
    public String type;
    public String size;
}
