package app.cardtype;

public class Constants {
    /**
     * A boxed Long of one second.
     */
    public  static final Long timeoutMillis = 1000L;
    /**
     * Lower-case extensions, each with a leading dot.
     */
    public static final String[] imageExtensions = {".jpg", ".jpeg", ".png", ".raw", ".gif", ".svg"};
}
