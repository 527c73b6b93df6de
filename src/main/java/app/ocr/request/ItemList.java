/*
 * A BaseResult holding a list of TextItem or any TextItem subtype.
 */
package app.ocr.request;

import java.util.List;

import result.BaseResult;

public class ItemList extends BaseResult {

    public List<? extends TextItem> items;
}
