/*
 * A TextItem that also carries its own LabelSettings, created per object.
 */
package app.ocr.request;

import label.LabelSettings;

public class ExtendedLabel extends TextItem{

    public LabelSettings settings = new LabelSettings();
}
