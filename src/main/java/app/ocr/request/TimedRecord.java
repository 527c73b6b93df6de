/*
 * Holds key, value and name strings plus a volatile timestamp starting at -1.
 */
package app.ocr.request;

public class TimedRecord {

    public String key;
    public String value;

    public String name;
    public volatile long timestamp = -1;
}
