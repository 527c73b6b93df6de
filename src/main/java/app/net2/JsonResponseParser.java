/*
 * Turns the JSON text of a recognition API response into a result object, choosing the shape by
 * the type given at construction. Type 0 reads a bank-card result into RecognitionOptions, and any
 * other value reads a list of text lines into ItemList. Both paths first turn a top-level
 * error_code into an ApiException carrying the server code and message. Malformed JSON becomes an
 * ApiException with code 283505 that includes the raw text.
 */
package app.net2;

import java.util.ArrayList;
import java.util.List;

import app.ocr.request.ItemList;
import app.ocr.request.RecognitionOptions;
import app.ocr.request.TextItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser implements ResponseParser {
    public final int type;

    public JsonResponseParser(int type) {
        this.type = type;
    }

    /** 解析json为领域对象 */
    @Override
    public Object parse(String json) {
        switch (type) {
            case 0:
                return parseJsonBankCard(json);
            default:
                return parseJsonWord(json);
        }
    }

    /** 解析文字识别接口返回的数据 */
    private ItemList parseJsonWord(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (root.has("error_code")) {
                ApiErrors.ApiException ex = new ApiErrors.ApiException(root.optInt("error_code"), root.optString("error_msg"));
                root.optLong("log_id");
                throw ex;
            }

            ItemList result = new ItemList();
            root.optLong("log_id");
            // The whole raw response is kept alongside the parsed items.
            result.text = json;

            root.optInt("direction", -1);
            root.optInt("words_result_num");
            JSONArray words = root.optJSONArray("words_result");
            // A missing words_result gives count 0, and so an empty item list rather than an
            // error.
            int count = words == null ? 0 : words.length();

            List<TextItem> items = new ArrayList<>();
            JSONObject jsonWordItem;
            for (int i = 0; i < count; i++) {
                jsonWordItem = words.optJSONObject(i);

                TextItem item = new TextItem();
                // Only the words field of each entry is read into a TextItem.
                item.text = jsonWordItem.optString("words");
                items.add(item);
            }

            result.items = items;
            return result;
        } catch (JSONException e) {
            throw new ApiErrors.ApiException(283505, "Server illegal response " + json, e);
        }
    }

    /** 解析银行卡识别接口返回的数据 */
    private RecognitionOptions parseJsonBankCard(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (root.has("error_code")) {
                ApiErrors.ApiException ex = new ApiErrors.ApiException(root.optInt("error_code"), root.optString("error_msg"));
                root.optLong("log_id");
                throw ex;
            }

            RecognitionOptions result = new RecognitionOptions();
            root.optLong("log_id");
            result.raw = json;

            JSONObject card = root.optJSONObject("result");
            // Without a result object, the returned RecognitionOptions has only raw set, and its
            // other fields keep their defaults.
            if (card != null) {
                result.mode = card.optString("bank_card_number");// 卡号

                int cardType = card.optInt("bank_card_type");
                // Remaps the server card type for count: 1 becomes 2, 2 becomes 3, and 0 or any
                // other value becomes 1.
                switch (cardType) {
                    case 1:
                        cardType = 2;
                        break;
                    case 2:
                        cardType = 3;
                        break;
                    default:
                        cardType = 1;
                }
                result.count = cardType;

                result.text = card.optString("bank_name");
            }

            return result;
        } catch (JSONException e) {
            throw new ApiErrors.ApiException(283505, "Server illegal response " + json, e);
        }
    }
}
