package model;

import crop.CropView;

/**
 * One picture on the crop screen: its crop view, the file it came from, and whether its frame is
 * the detected document (true) or the whole picture (false).
 */
public class CutItem {
    public final CropView cropView;
    public final String path;
    public boolean autoScan;

    public CutItem(CropView cropView, String path, boolean autoScan) {
        this.cropView = cropView;
        this.path = path;
        this.autoScan = autoScan;
    }
}
