package base;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;

import app.request.RequestHolder;

/**
 * A PDF external object (XObject): its stream, marked with the XObject type and the given subtype.
 */
public abstract class BaseRequest {
    public final RequestHolder requestHolder;

    public BaseRequest(COSStream stream, COSName subtype) {
        requestHolder = new RequestHolder(stream);
        stream.setName(COSName.TYPE, COSName.XOBJECT.getName());
        stream.setItem(COSName.SUBTYPE, subtype);
    }
}
