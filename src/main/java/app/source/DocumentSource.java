/*
 * Declares one loading operation that yields a FailAction or throws IOException.
 */
package app.source;

import app.pool.FailAction;

import java.io.IOException;

public interface DocumentSource {

    FailAction loadDocument() throws IOException;
}
