// Stand-in for the Baidu OCR Android SDK's recognised word, com.baidu.ocr.sdk.model.WordSimple (not
// served): its text.
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
