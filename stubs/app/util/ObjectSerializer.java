package app.util;

import java.io.IOException;
import java.lang.reflect.Type;

/** Stands in for the app's renamed copy of fastjson's ObjectSerializer (package app.util). */
public interface ObjectSerializer {
    void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException;
}
