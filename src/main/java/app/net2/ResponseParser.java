package app.net2;

/** Turns a reply body into the result object of one kind of request. */
public interface ResponseParser {
    /** Throws ApiErrors.ApiException for an error reply or a body that can't be read. */
    Object parse(String json);
}
