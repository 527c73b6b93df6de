package app.json;

/** An object that carries a set of bit flags. */
public class FlagHolder {
    public int flags;
}
