package app.ruler.model;

/**
 * A coin whose size is known: its name and its diameter in millimetres.
 */
public final class CoinItem {
    public static final CoinItem RMB_1 = new CoinItem("1元", 25.0f);
    public static final CoinItem RMB_0_5 = new CoinItem("5角", 20.5f);
    public static final CoinItem RMB_0_1 = new CoinItem("1角", 19.0f);

    public final String name;
    public final float length;

    public CoinItem(String name, float length) {
        this.name = name;
        this.length = length;
    }
}
