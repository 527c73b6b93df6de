/*
 * Serves a font whose glyphs are content streams kept in a CharProcs dictionary, mapping each
 * single-byte code through a dictionary encoding to a glyph name and its stream. The constructor
 * builds the encoding, which glyphFor and the width methods depend on; charStrings and fontMatrix
 * are filled on first use and then kept. Widths come from the Widths array when the code lies in
 * FirstChar..LastChar, otherwise from the descriptor's MissingWidth, or, if there is no
 * descriptor, from the glyph stream's leading d0 or d1 operand. getWidth maps that width through
 * the font matrix, and outline and bounding-box queries throw.
 */
package font.type3;

import android.graphics.Path;

import content.Operator;
import fontinfo.BoundingBox;
import fontinfo.DictionaryEncoding;
import fontinfo.EncodingKind;
import geometry.Matrix;
import geometry.Vector;
import objects.Array;
import objects.BaseObject;
import objects.Dictionary;
import objects.Name;
import objects.NumberObject;
import objects.Reference;
import objects.Stream;
import parser.TokenParser;
import resource.ResourceTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Type3Font extends AdContainerHost {

    public Dictionary charStrings;
    public Matrix fontMatrix;
    public ResourceTable resources;

    public Type3Font(Dictionary object) throws IOException {
        super(object);
        initEncoding();
    }

    @Override
    public Path getPath(String name) throws IOException {
        throw new UnsupportedOperationException("not supported for Type 3 fonts");
    }

    @Override
    public String getName2() {
        return dict.getNameString(Name.NAME);
    }

    @Override
    public Boolean isDamaged() {
        return Boolean.FALSE;
    }

    @Override
    public boolean isEmbedded() {
        return true;
    }

    @Override
    public Matrix getFontMatrix() {
        // When the dictionary has no FontMatrix, the default is returned but not cached, so the
        // lookup repeats on every call.
        if (fontMatrix == null) {
            Array array = (Array) dict.getObject(Name.FONT_MATRIX);
            if (array == null) {
                return Defaults.MATRIX;
            }
            fontMatrix = new Matrix(array);
        }
        return fontMatrix;
    }

    @Override
    public BoundingBox getFontBBox() throws IOException {
        throw new UnsupportedOperationException("not supported for Type 3 fonts");
    }

    public NativeExpressAdListener glyphFor(int index) {
        String code = encoding.getName(index);
        // Codes that map to .notdef have no drawable procedure, so null is returned before
        // CharProcs is touched.
        if (".notdef".equals(code)) {
            return null;
        }
        if (charStrings == null) {
            charStrings = (Dictionary) dict.getObject(Name.CHAR_PROCS);
        }
        Stream charstr = (Stream) charStrings.getObject(Name.of(code));
        if (charstr == null) {
            return null;
        }
        return new NativeExpressAdListener(this, charstr);
    }

    @Override
    public boolean hasGlyph(String name) throws IOException {
        if (charStrings == null) {
            charStrings = (Dictionary) dict.getObject(Name.CHAR_PROCS);
        }
        Stream charstr = (Stream) charStrings.getObject(Name.of(name));
        return charstr != null;
    }

    @Override
    public int readCode(InputStream in) throws IOException {
        // Each code is one byte, and end of input yields -1.
        return in.read();
    }

    @Override
    public final void initEncoding() throws IOException {
        // Runs from the constructor before any glyph or width lookup, which all rely on encoding
        // being set.
        Dictionary type1Encoding = (Dictionary) dict.getObject(Name.ENCODING);
        encoding = new DictionaryEncoding(type1Encoding);
        encodingKind = EncodingKind.DEFAULT;
    }

    @Override
    public Vector getWidth(int code) throws IOException {
        // Values are a 3x3 matrix read row by row, so (w, 0) maps to (a*w + e, b*w + f); with a =
        // 0.001 and w = 500 that gives (0.5, 0) when b, e and f are zero.
        Matrix fontMatrix = getFontMatrix();
        float w = getHorizontalWidth(code);
        float[] matrixvalues = fontMatrix.values;
        float a = matrixvalues[0];
        float b = matrixvalues[1];
        float c = matrixvalues[3];
        float d = matrixvalues[4];
        float e = matrixvalues[6];
        float f = matrixvalues[7];

        return new Vector(c * 0.0F + a * w + e, 0.0F * d + w * b + f);
    }

    @Override
    public float getCharStringWidth(int code) throws IOException {
        NativeExpressAdListener is = glyphFor(code);

        if (is == null) {
            return 0;
        }

        // the width is the first operand of the leading d0 or d1 operator
        List<BaseObject> arguments = new ArrayList<>();
        // Operands pile up until the first operator; references are replaced by the object they
        // point to, so an indirect width still counts as a number.
        TokenParser tokenParser = new TokenParser(is);
        while (true) {
            Object token = tokenParser.nextToken();
            if (token == null) {
                throw new IOException("Unexpected end of stream");
            }

            if (token instanceof Reference) {
                BaseObject cos = ((Reference) token).object;
                arguments.add(cos);
            } else if (token instanceof Operator) {
                Operator operator = (Operator) token;
                if (operator.name.equals("d0") || operator.name.equals("d1")) {
                    // skip
                } else {
                    throw new IOException("First operator must be d0 or d1");
                }
                BaseObject cos = arguments.get(0);
                if (cos instanceof NumberObject) {
                    NumberObject num = (NumberObject) cos;
                    return num.floatValue();
                } else {
                    throw new IOException("Unexpected argument type: " + cos.getClass().getName());
                }
            } else {
                BaseObject cosBase = (BaseObject) token;
                arguments.add(cosBase);
            }
        }
    }

    @Override
    public float getHorizontalWidth(int code) throws IOException {

        // Both bounds default to -1 when absent, so with no FirstChar any code of 0 or more passes
        // the lower test and is indexed from -1.
        int first = dict.getInt(Name.FIRST_CHAR, -1);
        int last = dict.getInt(Name.LAST_CHAR, -1);
        // With FirstChar 32, LastChar 126 and 95 widths, code 65 reads index 33, while code 31
        // falls back to MissingWidth (0 if absent) or the glyph stream width.
        if (getWidths().isEmpty() || code < first || code > last || code - first >= getWidths().size()) {
            FontDescriptor descriptor = this.fontDescriptor;
            if (descriptor != null) {
                return descriptor.dict.getFloat(Name.MISSING_WIDTH, 0f);
            } else {
                return getCharStringWidth(code);
            }
        }
        Float width = getWidths().get(code - first);
        // A null entry in the widths list counts as zero width.
        return width != null ? width: 0;
    }
}
