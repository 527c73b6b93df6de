package message;

/**
 * The SMS code as typed so far into the code boxes, posted on the event bus to the code screen.
 */
public class CutItem {
    public final int type;
    public final String text;

    public CutItem(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
