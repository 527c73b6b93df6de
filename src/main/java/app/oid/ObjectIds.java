/*
 * Two shared ObjectIdentifier constants built from dotted-decimal strings, one for a signing
 * algorithm and one for a signing key.
 */
package app.oid;

import identifier.ObjectIdentifier;

/**
 * 使用到的对象标识符（OID）
 */
public interface ObjectIds {
    ObjectIdentifier signingAlgorithmId = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");

    ObjectIdentifier signingKeyId = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
