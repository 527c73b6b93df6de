package app.json;

/**
 * What is known of one type id; TypeCache keeps one per id.
 */
public class TypeInfo {
    public final int type;

    public TypeInfo(int type) {
        this.type = type;
    }
}
