/*
 * Mutable, serializable record describing one photo specification: an int id plus nine string
 * attributes covering sizes, resolution, background, type and spec id. All fields are public, and
 * strings that are never set stay null.
 */
package app.photo;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    public int id;
    public String specificationTitle;
    public String pixelSize;
    public String printSize;
    public String fileSize;
    public String resolution;
    public String background;
    public String moreInformation;
    public String photoType;
    public String specId;

    @Override
    public String toString() {
        // Labels are snake_case rather than the field names, and each string is wrapped in single
        // quotes, so a null field prints as 'null'.
        return "PhotoInfo{" +
                "id=" + id +
                ", specification_title='" + specificationTitle + '\'' +
                ", pixel_size='" + pixelSize + '\'' +
                ", print_size='" + printSize + '\'' +
                ", file_size='" + fileSize + '\'' +
                ", resolution='" + resolution + '\'' +
                ", background='" + background + '\'' +
                ", more_information='" + moreInformation + '\'' +
                ", photo_type='" + photoType + '\'' +
                ", spec_id='" + specId + '\'' +
                '}';
    }
}
