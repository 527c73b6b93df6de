/*
 * Lists card and capture types, each pairing a display label with a lookup key. The constructor
 * takes the label first, so the second string in each entry is the key that getKey returns.
 */
package app.cardtype;

public enum CardType {

    /**
     * The only constant with an empty label.
     */
    DanZhangTake("","danZ_WD"),
    DuoZhangTake("批量","duoZ_WD"),
    ShouXieTake("手写识别","shouX"),
    BaiduTake("百度计数","baidu_recognition"),
    IDCordDan("仅单面","IDCordDan"),
    IDCord("身份证","IDCord"),
    YingHK("银行卡","YingHK"),
    YingYeZhiZ("营业执照","YingYeZhiZ"),
    HuKouBen("户口本","HuKouBen"),
    HuZhao("护照","HuZhao"),
    SheBaoKe("社保卡","SheBaoKe"),
    JiaShiZ("驾驶证","JiaShiZ"),
    XinShiZ("行驶证","XinShiZ"),
    /**
     * Shares its label with XinShiZ, so only the key tells the two apart.
     */
    XinShiZX2("行驶证","Xin_ShiZ_X2"),
    IDCordAndYingHk("组合","IDCordAndYingHk");

    public final String key;
    public final String label;

    private CardType(String label, String key){
        this.label = label;
        this.key = key;
    }

    public final String getKey(){
        return key;
    }
}
