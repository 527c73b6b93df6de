/*
 * Builds an ID card recognition request: getStringParams sends the side, a true or false direction
 * flag and detect_risk fixed to false, while getFileParams sends imageFile under the key image.
 */
package app.ocr.request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IdCardRequest implements OcrRequest {
    public File imageFile;
    public String idCardSide;

    public String sideName;
    public String extra;
    public boolean detectDirection;

    @Override
    public Map<String, String> getStringParams() {
        Map<String, String> map = new HashMap<>();
        // idCardSide goes in as is, even when null, since HashMap accepts null values.
        map.put("id_card_side", idCardSide);
        if (detectDirection) {
            map.put("detect_direction", "true");
        } else {
            map.put("detect_direction", "false");
        }
        map.put("detect_risk", "false");
        return map;
    }

    @Override
    public Map<String, File> getFileParams() {
        Map<String, File> map = new HashMap<>();
        map.put("image", imageFile);
        return map;
    }
}
