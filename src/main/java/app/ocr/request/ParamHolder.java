/*
 * An OcrRequest whose getters return the live maps held in its public fields, so callers build the
 * request by writing into those maps.
 */
package app.ocr.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数holder
 */
public class ParamHolder implements OcrRequest{

    public Map fileParams = new HashMap();
    public Map<String, String> stringParams = new HashMap<>();

    @Override
    public Map getFileParams() {
        return fileParams;
    }

    @Override
    public Map<String, String> getStringParams() {
        return stringParams;
    }

}
