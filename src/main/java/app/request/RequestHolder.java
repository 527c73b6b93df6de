/*
 * Wraps a COSStream so PDFBox code can take it as a COSObjectable: getCOSObject returns that same
 * stream, and a handler can be attached later.
 */
package app.request;

import handlers.RequestHandler;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSStream;

public final class RequestHolder implements COSObjectable {

    public final COSStream request;

    public RequestHandler handler;

    public RequestHolder(COSStream data) {
        this.request = data;
    }

    @Override
    public COSBase getCOSObject() {
        return request;
    }
}
