// Stand-in for the Baidu OCR Android SDK's text result, com.baidu.ocr.sdk.model.GeneralResult (not
// served): the recognised words in order (none until set).
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult extends ResponseResult {
    private List<? extends WordSimple> wordList = new ArrayList<>();

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }

    public void setWordList(List<? extends WordSimple> wordList) {
        this.wordList = wordList;
    }
}
