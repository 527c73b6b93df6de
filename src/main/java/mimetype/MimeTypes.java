package mimetype;

import java.util.Map;

import lIl1IlIIi1.IliIiii1ll_2;

public class MimeTypes {
    /**
     * Maps a lowercase file extension, without the dot, to its MIME type.
     */
    public static final Map<String, String> mimeTypes = IliIiii1ll_2.of(
            "mkv", "video/x-matroska",
            "glb", "model/gltf-binary");
}
