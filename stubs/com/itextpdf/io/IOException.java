// Stand-in for iText 7's com.itextpdf.io.IOException (iText is not used for its licence): an
// unchecked error with a message.
package com.itextpdf.io;

public class IOException extends RuntimeException {
    public IOException(String message) {
        super(message);
    }
}
