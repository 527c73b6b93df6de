// Stand-in for iText 7's com.itextpdf.io.image.RawImageData (iText is not used for its licence): the
// fields of a raw or CCITT picture that the app's copy of iText's RawImageHelper
// (app.util3.CommonUtils) fills in directly, under iText's field names (iText keeps them in
// ImageData and RawImageData, reached from its own package).
package com.itextpdf.io.image;

import java.util.Map;

public class RawImageData {
    /** width in pixels */
    public int width;
    /** height in pixels */
    public int height;
    /** colour components (for CCITT: the CCITT parameters) */
    public int colorEncodingComponentsNumber;
    /** bits per component */
    public int bpc;
    /** CCITT type (256, 257, 258), or 0 for a raw picture */
    public int typeCcitt;
    /** the picture's bytes */
    public byte[] data;
    /** the transparency range */
    public int[] transparency;
    /** whether this is a mask */
    public boolean mask;
    /** whether the colours are inverted */
    public boolean inverted;
    /** whether the bytes are deflated */
    public boolean deflated;
    /** the PDF filter */
    public String filter;
    /** the decode array */
    public float[] decode;
    /** the decode parameters */
    public Map<String, Object> decodeParms;
    /** further image dictionary entries */
    public Map<String, Object> imageAttributes;
}
