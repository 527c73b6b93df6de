package app.util;

/** Stands in for the app's renamed copy of fastjson's SerializerFeature (package app.util). */
public enum SerializerFeature {
    PrettyFormat, WriteClassName, BrowserCompatible, WriteMapNullValue, WriteNonStringKeyAsString, WriteNullListAsEmpty
}
