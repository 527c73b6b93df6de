package app.request;

import base.BaseRequest;

import java.io.IOException;
import java.io.InputStream;

import com.tom_roush.pdfbox.util.Matrix;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import com.tom_roush.pdfbox.pdmodel.ResourceCache;
import com.tom_roush.pdfbox.pdmodel.PDResources;

import source.ResourceSource;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSStream;

public class ResourceRequest extends BaseRequest implements ResourceSource {

    public final ResourceCache resources;

    public RequestHolder holder;

    /**
     * This constructor leaves resources null, and getResources then passes null into
     * PDResources.
     */
    public ResourceRequest(COSStream listener) {
        super(listener, COSName.FORM);

        this.resources = null;
    }

    public ResourceRequest(COSStream listener, ResourceCache openHelper) {
        super(listener, COSName.FORM);

        this.resources = openHelper;
    }

    @Override
    public PDRectangle getWrappedJson() {
        // A value that is not a COSArray throws ClassCastException here, and a null value yields
        // a null wrapper.
        COSArray array = (COSArray) requestHolder.request.getDictionaryObject(COSName.BBOX);
        return array == null ? null : new PDRectangle(array);
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return requestHolder.request.createInputStream();
    }

    @Override
    public PDResources getResources() {
        // A non-object value throws ClassCastException, and null returns null.
        COSDictionary obj = (COSDictionary) requestHolder.request.getDictionaryObject(COSName.RESOURCES);

        if (obj != null) {

            return new PDResources(obj,resources);
        } else {
            return null;
        }

    }

    @Override
    public Matrix getTypedList() {
        COSArray array;
        Matrix typedList;

        COSBase element = requestHolder.request.getDictionaryObject(COSName.MATRIX);
        // This checks with instanceof instead of casting, so a wrong type yields an identity matrix
        // rather than an exception.
        if (element instanceof COSArray) {
            array = (COSArray) element;
        } else {
            array = null;
        }

        if (array != null) {
            int size = array.size();

            // Fewer than six entries always gives an identity matrix; five entries, for example, are
            // discarded.
            if (size < 6) {
                typedList = new Matrix();
            } else {
                boolean invalid = false;

                // the first six entries must all be primitives
                for (int i = 0; i < 6; i++) {

                    // One non-primitive among the first six discards the whole array, while
                    // entries from index 6 on are not checked.
                    if (!(array.get(i) instanceof COSNumber)) {
                        invalid = true;
                        break;
                    }
                }
                if (invalid) {
                    typedList = new Matrix();
                } else {
                    typedList = new Matrix(array);
                }
            }
        } else {
            typedList = new Matrix();
        }
        // Never null; every failure path gives an identity Matrix.
        return typedList;
    }

}
