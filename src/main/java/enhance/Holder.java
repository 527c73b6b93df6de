package enhance;

/** The one enhancement request shared by the enhancement screen's clicks, made on first use. */
public class Holder extends EnhanceRequest {
    public static Holder instance;
}
