// Stand-in for the Baidu OCR Android SDK's bank card result (com.baidu.ocr.sdk.model.BankCardResult,
// not served), under its minified name: lIliii1iii is the card number, IIil111llI the card type and
// I1i1I1I1I1 the issuing bank.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI;

public class I1i1I1I1I1_2 extends IIIiliIIIi_2 {
    /** The card types the service tells apart. */
    public enum CardType {
        Unknown, Debit, Credit
    }

    public String lIliii1iii;
    public CardType IIil111llI;
    public String I1i1I1I1I1;
}
