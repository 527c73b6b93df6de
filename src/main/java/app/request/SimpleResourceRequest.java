package app.request;

import resources.ResourceHelper;

import json.CancelAction;

/**
 * Only requires a ResourceHelper; otherwise it behaves as ResourceRequest.
 */
public class SimpleResourceRequest extends ResourceRequest {

    public SimpleResourceRequest(CancelAction listener, ResourceHelper openHelper) {
        super(listener, openHelper);
    }

}
