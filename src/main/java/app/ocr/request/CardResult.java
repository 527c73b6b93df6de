package app.ocr.request;

import result.BaseResult;

/**
 * An ID card reply: the fields of one side. A field the service did not find is null.
 */
public class CardResult extends BaseResult {
    /** "front" or "back", as the request asked. */
    public String side;
    public TextItem name;
    public TextItem gender;
    /** 民族 */
    public TextItem nativePlace;
    public TextItem birthday;
    public TextItem address;
    public TextItem idNumber;
    public TextItem signDate;
    public TextItem expiryDate;
    public TextItem issuingAuthority;

    @Override
    public String toString() {
        return text;
    }
}
