/*
 * Plain data holder of text fields plus an attribute map; every field starts null.
 */
package app.record;

import java.util.Map;

public class RecordDetail {
    public String title;
    public String content;
    public String subtitle;
    public String detailName;
    public String detailId;
    public String note;
    public Map<String, String> attributes;
}
