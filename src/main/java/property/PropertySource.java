package property;

import java.util.Iterator;
import java.util.Map;

/** Named values of a request: its string fields, files, raw bytes and properties. */
public interface PropertySource {
    Map<String, String> getStringParams();

    Map getFileParams();

    byte[] getBytes();

    boolean hasProperty(String key);

    String getProperty(String key);

    Iterator getKeys();
}
