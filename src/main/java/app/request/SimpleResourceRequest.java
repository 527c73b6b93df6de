package app.request;

import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.pdmodel.ResourceCache;

/**
 * Only requires a ResourceCache; otherwise it behaves as ResourceRequest.
 */
public class SimpleResourceRequest extends ResourceRequest {

    public SimpleResourceRequest(COSStream listener, ResourceCache openHelper) {
        super(listener, openHelper);
    }

}
