/*
 * Plain data holder for one record; selected starts false, remark and extra start empty, all other
 * fields null.
 */
package app.record;

public class RecordInfo {
    public String name;
    public String code;
    public String date;
    public String source;
    public String type;
    public String path;
    public String owner;
    public boolean selected = false;

    public String remark = "";

    public String extra = "";
    public String size;
}
