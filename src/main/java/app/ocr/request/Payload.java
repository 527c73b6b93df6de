/*
 * Packs several unrelated roles into one class, picked by the final kind field and held in the
 * untyped primary and secondary slots. The default kinds, 0 included, act as an OcrRequest with a
 * string map and a file map; kind 6 is a case-insensitive property store; kind 4 is a polynomial
 * whose int coefficients, highest degree first, are combined with a ModulusField's arithmetic;
 * kinds 1, 2 and 3 just hold values. Methods cast the slots to what their role expects, so calling
 * one on another kind can throw ClassCastException or see null.
 */
package app.ocr.request;

import android.graphics.ColorSpace;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import detect.DetectionSource;
import enhance.EnhanceStartAction;
import galois.ModulusField;
import property.PropertySource;

public class Payload implements OcrRequest, PropertySource {
    // Selects which role this instance plays; primary and secondary hold data for that role
    public final int kind;
    public Object primary;
    public Object secondary;
    /** Set by the callers that send a picture; the request is a form with the file either way. */
    public boolean multipart;

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    @Override
    public Map<String, String> getStringParams() {
        // Valid for the default kinds, where primary is the string map; the map itself is
        // returned, so edits reach this payload.
        return (Map) primary;
    }

    @Override
    public byte[] getBytes() {
        // Throws ClassCastException unless primary holds a byte array.
        return (byte[]) primary;
    }

    public static Payload instance;

    /**
     * Creates a kind-2 payload, with an empty list in primary, on the first call and returns that
     * same instance afterwards.
     */
    public static Payload getEmpty() {
        if (instance == null) {

            instance = new Payload(0x2);
        }
        return instance;
    }

    /**
     * Schoolbook product: the coefficients at indices i and j add into index i+j with the field's
     * add and multiply. Example: lengths 2 and 3 give a product of length 4, degree 1 plus degree
     * 2 making degree 3.
     */
    public Payload multiply(Payload other) {
        ModulusField field = (ModulusField) primary;
        // Both operands need equal fields, else IllegalArgumentException.
        if (!field.equals(other.primary)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] aCoefficients = (int[]) secondary;
        int aLength = aCoefficients.length;
        int[] bCoefficients = (int[]) other.secondary;
        int bLength = bCoefficients.length;
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = field.add(product[i + j],
                        field.multiply(aCoeff, bCoefficients[j]));
            }
        }
        // The constructor trims any leading zeros of the product.
        return new Payload(field, product);
    }

    @Override
    public boolean hasProperty(String key) {
        // Kind 6 only; the case-insensitive order lets Key and key match.
        return ((TreeMap) secondary).containsKey(key);
    }
    /**
     * Multiplies each coefficient by scalar in the field; 0 returns the field's zero and 1 returns
     * this same object rather than a new one.
     */
    public Payload scale(int scalar) {
        ModulusField field = (ModulusField) primary;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = ((int[]) secondary).length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(((int[]) secondary)[i], scalar);
        }
        return new Payload(field, product);
    }

    @Override
    public Iterator getKeys() {
        // The wrapped set makes the iterator's remove throw UnsupportedOperationException; keys
        // come in case-insensitive order.
        return Collections.unmodifiableSet(((TreeMap) secondary).keySet()).iterator();
    }
    /**
     * Works because leading zeros are stripped; the zero polynomial, stored as {0}, reports degree
     * 0.
     */
    public int getDegree() {
        return ((int[]) secondary).length - 1;
    }

    /**
     * A null value deletes the key instead of storing null.
     */
    public void setStringParam(String key, String value) {
        if (value != null) {
            ((Map) primary).put(key, value);
        } else {
            ((Map) primary).remove(key);
        }
    }
    /**
     * Subtracts by adding the negation; a zero other returns this unchanged.
     */
    public Payload subtract(Payload other) {
        if (!((ModulusField) primary).equals(other.primary)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (other.isZero()) {
            return this;
        }
        return add(other.negate());
    }
    /**
     * Aligns both arrays at their lowest-degree end: the longer one's extra leading entries are
     * copied, then overlapping entries are added. Example: [1,2,3] plus [4,5] copies 1, then
     * computes field.add(4,2) and field.add(5,3).
     */
    public Payload add(Payload other) {
        ModulusField field = (ModulusField) primary;
        if (!field.equals(other.primary)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero()) {
            // Returns the other operand itself, not a new polynomial.
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallCoefficients = (int[]) secondary;
        int[] largeCoefficients = (int[]) other.secondary;
        if (smallCoefficients.length > largeCoefficients.length) {
            int[] temp = smallCoefficients;
            smallCoefficients = largeCoefficients;
            largeCoefficients = temp;
        }
        int[] sumDiff = new int[largeCoefficients.length];
        int lengthDiff = largeCoefficients.length - smallCoefficients.length;
        System.arraycopy(largeCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largeCoefficients.length; i++) {
            sumDiff[i] = field.add(smallCoefficients[i - lengthDiff], largeCoefficients[i]);
        }

        return new Payload(field, sumDiff);
    }
    /**
     * An argument of 0 gives the constant term and 1 sums every coefficient; any other value uses
     * Horner's rule from the highest-degree entry. Example: [2,3,4] at 5 computes (2*5+3)*5+4 with
     * the field's operations, which in plain integers is 69.
     */
    public int evaluate(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int[] coefficients = (int[]) secondary;
        int polyInt[] = coefficients;
        int result;
        ModulusField field = (ModulusField) primary;
        switch (a) {
            case 1:
                result = 0;
                for (int pi : polyInt) {
                    int coefficient = pi;
                    result = field.add(result, coefficient);
                }
                break;
            default:
                result = coefficients[0];
                int size = coefficients.length;
                for (int i = 1; i < size; i++) {
                    result = field.add(field.multiply(a, result), coefficients[i]);
                }
                break;
        }
        return result;
    }
    public Payload negate() {
        int size = ((int[]) secondary).length;
        int[] negativeCoefficients = new int[size];
        for (int i = 0; i < size; i++) {
            // Each coefficient becomes 0 minus it in the field.
            negativeCoefficients[i] = ((ModulusField) primary).subtract(
                    0, ((int[]) secondary)[i]);
        }
        return new Payload((ModulusField) primary, negativeCoefficients);
    }
    /**
     * Checking the first entry suffices because the constructor keeps a leading zero only in the
     * single-entry zero polynomial.
     */
    public boolean isZero() {
        return ((int[]) secondary)[0] == 0;
    }

    @Override
    public Map getFileParams() {
        // For the default kinds secondary is the file map, returned live.
        return (Map) secondary;
    }

    @Override
    public String getProperty(String key) {
        // A missing key gives an empty string rather than null.
        String property = (String) ((TreeMap) secondary).get(key);
        return (property == null) ? "" : property;
    }

    public int getCoefficient(int degree) {
        // Entries run highest degree first, so degree 0 is the last one. Example: [2,3,4] gives 4
        // for degree 0 and 2 for degree 2; a degree above getDegree gives a negative index and
        // throws.
        return ((int[]) secondary)[((int[]) secondary).length - 1 - degree];
    }

    /**
     * Kind 6 only; the key goes through the case-insensitive comparator, so a differently cased
     * key replaces an existing one.
     */
    public void setProperty(String key, String value) {
        ((TreeMap) secondary).put(key, value);
    }

    public void setDetectDirection(boolean detectDirection) {
        // Always stores text, so the key stays present in the string map.
        setStringParam("detect_direction", detectDirection ? "true" : "false");
    }

    /**
     * Kind 1: primary is the width and height pair, or null when either is -1; secondary is the
     * color space.
     */
    public Payload(int width, int height, ColorSpace cs) {
        this.kind = 1;
        this.primary = (width != -1 && height != -1) ? Pair.create(width, height)
                : null;
        this.secondary = cs;
    }

    /**
     * Kind 4: an empty array throws IllegalArgumentException. Leading zeros are stripped so the
     * first entry is nonzero unless the polynomial is zero. Example: [0,0,3,1] keeps [3,1] and
     * [0,0] becomes [0]. Without a leading zero the caller's array is stored itself, so later
     * changes to it show through.
     */
    public Payload(ModulusField field, int[] coefficients) {
        this.kind = 4;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        primary = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                secondary = new int[]{0};
            } else {
                int[] trimmed = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
                secondary = trimmed;
            }
        } else {
            secondary = coefficients;
        }
    }

    /**
     * Kind 3: stores the detection source and its points array as given.
     */
    public Payload(DetectionSource field, EnhanceStartAction[] points) {
        this.kind = 3;
        primary = field;
        secondary = points;
    }
    /**
     * Kind 2 gets an empty list in primary and kind 6 a case-insensitive TreeMap in secondary,
     * each leaving the other slot null; every other kind gets empty string and file maps.
     */
    public Payload(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.primary = new ArrayList<Payload>();
                break;
            case 6:

                this.secondary = new TreeMap(String.CASE_INSENSITIVE_ORDER);

                break;
            default:
                this.primary = new HashMap<String, String>();
                this.secondary = new HashMap<String, File>();

                break;
        }
    }
    @Override
    public String toString() {
        // Only kind 4 is formatted as a polynomial; other kinds use Object's toString.
        switch (kind) {
            case 4:
                // Writes terms from the highest degree down, skipping zeros, leaving out a
                // coefficient of 1 except on the constant, and writing x for degree 1. Example:
                // [3,0,1] becomes 3x^2 + 1 and [1,2] becomes x + 2.
                StringBuilder builder = new StringBuilder(getDegree() * 8);
                for (int d = getDegree(); d >= 0; d--) {
                    int value = getCoefficient(d);
                    if (value != 0) {
                        if (value < 0) {
                            builder.append(" - ");
                            value = -value;
                        } else {
                            if (builder.length() > 0) {
                                builder.append(" + ");
                            }
                        }
                        if (d == 0 || value != 1) {
                            builder.append(value);
                        }
                        if (d != 0) {
                            if (d == 1) {
                                builder.append('x');
                            } else {
                                builder.append("x^");
                                builder.append(d);
                            }
                        }
                    }
                }
                return builder.toString();
        }
        return super.toString();

    }
}
