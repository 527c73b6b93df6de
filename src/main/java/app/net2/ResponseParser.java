package app.net2;

/** Turns a reply body into the object its caller wants. */
public interface ResponseParser {
    Object parse(String json);
}
