package app.request;

import handlers.RequestHandler;

import wrappers.CutItem;

import json.JsonElement;
import json.JsonObject;

public final class RequestHolder implements CutItem {

    public final JsonObject request;

    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public RequestHandler handler;

    public RequestHolder(JsonObject data) {
        this.request = data;
    }

    @Override
    public JsonElement getRequest() {
        return request;
    }
}
