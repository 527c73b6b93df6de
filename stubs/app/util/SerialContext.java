package app.util;

/**
 * Stands in for the app's renamed copy of fastjson's SerialContext (package app.util): where in
 * the written tree an object sits.
 */
public class SerialContext {
    public final SerialContext parent;
    public final Object object;
    public final Object fieldName;
    public final int features;

    public SerialContext(SerialContext parent, Object object, Object fieldName, int features) {
        this.parent = parent;
        this.object = object;
        this.fieldName = fieldName;
        this.features = features;
    }

    /** The path of the object: "$" for the root, then ".name" or "[index]" a level. */
    public String path() {
        if (parent == null) {
            return "$";
        }
        return fieldName instanceof Integer ? parent.path() + "[" + fieldName + "]" : parent.path() + "." + fieldName;
    }
}
