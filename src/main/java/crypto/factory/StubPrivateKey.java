/*
 * Implements PrivateKey with overridden members that all raise NullPointerException through throw
 * null, so an instance can be created and passed around but any of these calls on it fails.
 */
package crypto.factory;

import java.security.PrivateKey;
import java.util.Objects;

public class StubPrivateKey implements PrivateKey {

    @Override
    public boolean equals(Object o) {
        // A StubPrivateKey argument ends in the same exception as any other argument.
        if (o instanceof StubPrivateKey) {
            Objects.requireNonNull((StubPrivateKey) o);
            throw null;
        }
        throw null;
    }

    @Override
    public String getAlgorithm() {
        throw null;
    }

    @Override
    public byte[] getEncoded() {
        throw null;
    }

    @Override
    public String getFormat() {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
