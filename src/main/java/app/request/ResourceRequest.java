package app.request;

import base.BaseRequest;

import java.io.IOException;
import java.io.InputStream;

import typed.TypedList;

import wrappers.JsonWrapper;

import resources.ResourceHelper;
import resources.ResourcesWrapper;

import source.ResourceSource;

import json.CancelAction;
import json.DialogListener;
import json.JsonArray;
import json.JsonElement;
import json.JsonObject;
import json.JsonPrimitive;

public class ResourceRequest extends BaseRequest implements ResourceSource {

    public final ResourceHelper resources;

    public RequestHolder holder;

    /**
     * This constructor leaves resources null, and getResources then passes null into
     * ResourcesWrapper.
     */
    public ResourceRequest(CancelAction listener) {
        super(listener, DialogListener.REQUEST_TYPE);

        this.resources = null;
    }

    public ResourceRequest(CancelAction listener, ResourceHelper openHelper) {
        super(listener, DialogListener.REQUEST_TYPE);

        this.resources = openHelper;
    }

    @Override
    public JsonWrapper getWrappedJson() {
        // A value that is not a JsonArray throws ClassCastException here, and a null value yields
        // a null wrapper.
        JsonArray array = (JsonArray) requestHolder.request.get(DialogListener.WRAPPED_JSON_KEY);
        return array == null ? null : new JsonWrapper(array);
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return requestHolder.request.openStream();
    }

    @Override
    public ResourcesWrapper getResources() {
        // A non-object value throws ClassCastException, and null returns null.
        JsonObject obj = (JsonObject) requestHolder.request.get(DialogListener.RESOURCES_KEY);

        if (obj != null) {

            return new ResourcesWrapper(obj,resources);
        } else {
            return null;
        }

    }

    @Override
    public TypedList getTypedList() {
        JsonArray array;
        TypedList typedList;

        JsonElement element = requestHolder.request.get(DialogListener.TYPED_LIST_KEY);
        // This checks with instanceof instead of casting, so a wrong type yields an empty list
        // rather than an exception.
        if (element instanceof JsonArray) {
            array = (JsonArray) element;
        } else {
            array = null;
        }

        if (array != null) {
            int size = array.size();

            // Fewer than six entries always gives an empty list; five entries, for example, are
            // discarded.
            if (size < 6) {
                typedList = new TypedList();
            } else {
                boolean invalid = false;

                // the first six entries must all be primitives
                for (int i = 0; i < 6; i++) {

                    // One non-primitive among the first six discards the whole array, while
                    // entries from index 6 on are not checked.
                    if (!(array.get(i) instanceof JsonPrimitive)) {
                        invalid = true;
                        break;
                    }
                }
                if (invalid) {
                    typedList = new TypedList();
                } else {
                    typedList = new TypedList(array);
                }
            }
        } else {
            typedList = new TypedList();
        }
        // Never null; every failure path gives an empty TypedList.
        return typedList;
    }

}
