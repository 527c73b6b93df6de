/*
 * Does integer arithmetic modulo modulus, with zero as the constant-zero Payload over this field.
 * The operands are taken to lie between 0 and modulus - 1.
 */
package galois;

import app.ocr.request.Payload;

/** Arithmetic modulo a prime, the field of Payload's polynomial kind. */
public final class ModulusField {
    public final int modulus;
    public final Payload zero;

    public ModulusField(int modulus) {
        this.modulus = modulus;
        this.zero = new Payload(this, new int[]{0});
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int subtract(int a, int b) {
        return (modulus + a - b) % modulus;
    }

    public int multiply(int a, int b) {
        // The product is formed as a long, so two values near modulus cannot overflow int before
        // the reduction.
        return (int) ((long) a * b % modulus);
    }
}
