/*
 * A Payload of kind 0, starting with empty string and file maps.
 */
package app.ocr.request;

public class EmptyHolder extends Payload {
    public EmptyHolder() {
        super(0);
    }
}
