/*
 * Maps two lowercase file extensions, written without the dot, to their MIME types in a read-only
 * map.
 */
package mimetype;

import java.util.Map;

import com.facebook.common.internal.ImmutableMap;

public class MimeTypes {
    public static final Map<String, String> mimeTypes = ImmutableMap.of(
            "mkv", "video/x-matroska",
            "glb", "model/gltf-binary");
}
