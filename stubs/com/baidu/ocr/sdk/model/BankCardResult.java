// Stand-in for the Baidu OCR Android SDK's bank card result, com.baidu.ocr.sdk.model.BankCardResult
// (not served): the card number, the card type and the issuing bank.
package com.baidu.ocr.sdk.model;

public class BankCardResult extends ResponseResult {
    /** The card types the service tells apart. */
    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private String bankCardNumber;
    private BankCardType bankCardType;
    private String bankName;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(BankCardType bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
