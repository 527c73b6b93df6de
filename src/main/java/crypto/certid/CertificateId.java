/*
 * Matches a CertificateHolder either by issuer name plus serial number or by a key hash, and also
 * matches a raw byte array against the key hash. A set serial number takes priority: the issuer
 * name must be equal and the serial integer must agree, and the key hash is then ignored.
 * Otherwise the key hash is compared with the subject key identifier extension when present, or
 * else with a 20-byte digest of the DER-encoded public key info. That digest is built here by
 * driving Sha1Digest's buffer, block processing, padding and length words directly. equals and
 * hashCode both cover all three fields.
 */
package crypto.certid;

import asn1.ASN1Primitive;
import asn1.Asn1Integer;
import asn1.ObjectIdentifier;
import asn1.OctetString;
import asn1.PublicKeyInfo;
import cert.CertificateHolder;
import encoding.IntPacking;
import app.asn1.EncodableSet;
import util.ByteUtils;
import util.Selector;
import x509.Extension;
import x509.Extensions;
import x509.TbsCertificate;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * Selects certificates either by issuer and serial number or by key identifier.
 */
public class CertificateId
    implements Selector
{
    public EncodableSet            issuerName;
    public byte[]                  issuerKeyHash;
    /**
     * Any of these may be null, and matches picks its mode from which ones are set.
     */
    public BigInteger              serialNumber;

    @Override
    public boolean matches(Object obj)
    {

        if (obj instanceof CertificateHolder)
        {
            CertificateHolder certHolder = (CertificateHolder)obj;

            // With a serial number set, this branch always returns, so a key hash set alongside it
            // is never checked for certificates.
            if (this.serialNumber != null)
            {
                TbsCertificate     tbsCertificate = certHolder.certificate.tbsCertificate;
                EncodableSet       name = tbsCertificate.issuer;
                Asn1Integer        serNum = tbsCertificate.serialNumber;
                // check that is has the same issuer
                if (!name.equals(issuerName))
                {
                    return false;
                }

                BigInteger value = serialNumber;

                // ensure the serial number matches
                if (value != null
                    && Asn1Integer.intValue(serNum.bytes, serNum.start, -1) == value.intValue()
                    && serNum.getValue().equals(value))
                {
                    return true;
                }

                return false;
            }

            // see if we have an equal issuer key hash, if we do match.
            if (this.issuerKeyHash != null)
            {
                ObjectIdentifier keyIdOid = Extension.subjectKeyIdentifier;
                Extensions extensions = certHolder.extensions;
                Extension dig;
                if (extensions != null)
                {
                    // A missing extensions block is handled like a missing extension: both fall
                    // through to hashing the public key.
                    dig = (Extension)extensions.extensionMap.get(keyIdOid);
                }
                else
                {
                    dig = null;
                }

                if (dig != null)
                {
                    byte[] octs;

                    try
                    {
                        // The extension value holds a DER OCTET STRING whose contents are the
                        // identifier, so it is parsed and unwrapped before comparing; a parse
                        // failure surfaces as IllegalArgumentException.
                        octs = OctetString.getInstance(ASN1Primitive.fromByteArray(dig.value.octets)).octets;
                    }
                    catch (IOException e)
                    {
                        throw new IllegalArgumentException("can't convert extension: " + e);
                    }

                    return Arrays.equals(this.issuerKeyHash, octs);
                }
                else
                {
                    // no key identifier extension: compare against a digest of the DER-encoded public key info
                    byte[] keyHash = this.issuerKeyHash;
                    PublicKeyInfo publicKeyInfo = certHolder.certificate.tbsCertificate.publicKeyInfo;
                    Sha1Digest digest = new Sha1Digest();
                    byte[] keyId = new byte[20];
                    byte[] encoded;

                    try
                    {
                        encoded = publicKeyInfo.getEncoded("DER");
                    }
                    catch (IOException e)
                    {
                        // A public key that cannot be DER-encoded gives an empty key id instead of
                        // an exception.
                        keyId = new byte[0];
                        return Arrays.equals(keyHash, keyId);
                    }

                    int length = encoded.length;
                    int offset = 0;

                    // fill up the partially used word buffer first
                    for (; digest.bufferOffset != 0 && length > 0; length--)
                    {
                        digest.update(encoded[offset]);
                        offset++;
                    }

                    // process whole words directly from the input
                    while (length > digest.buffer.length)
                    {
                        digest.processBlock(encoded, offset);
                        byte[] buffer = digest.buffer;
                        offset += buffer.length;
                        length -= buffer.length;
                        digest.byteCount += (long)buffer.length;
                    }

                    // buffer the remaining bytes
                    for (; length > 0; length--)
                    {
                        digest.update(encoded[offset]);
                        offset++;
                    }

                    // Bit length is taken before padding so the padding bytes are not counted; 10
                    // bytes give 80.
                    long bitLength = digest.byteCount << 3;

                    // padding: 0x80 followed by zeros up to a word boundary
                    int pad = -128;
                    while (true)
                    {
                        digest.update((byte)pad);
                        if (digest.bufferOffset == 0)
                        {
                            break;
                        }
                        pad = 0;
                    }

                    // Words 14 and 15 must stay free for the bit length, so a block already
                    // holding more than 14 words is compressed first and the length goes into a
                    // fresh one.
                    if (digest.wordOffset > 14)
                    {
                        digest.compressBlock();
                    }

                    int[] words = digest.words;
                    // The 64-bit bit length is split into its high and low 32-bit halves.
                    words[14] = (int)(bitLength >>> 32);
                    words[15] = (int)(bitLength & ~0L);
                    digest.compressBlock();

                    // The five state words fill consecutive 4-byte slots, giving exactly the 20
                    // bytes of keyId.
                    IntPacking.putInt(digest.h1, keyId, 0);
                    IntPacking.putInt(digest.h2, keyId, 4);
                    IntPacking.putInt(digest.h3, keyId, 8);
                    IntPacking.putInt(digest.h4, keyId, 12);
                    IntPacking.putInt(digest.h5, keyId, 16);
                    digest.reset();

                    return Arrays.equals(keyHash, keyId);
                }
            }

            // A certificate holder with neither a serial number nor a key hash set never matches.
            return false;
        }
        else if (obj instanceof byte[])
        {
            // For a byte array only the key hash is compared; issuer name and serial number play
            // no part.
            return Arrays.equals(this.issuerKeyHash, (byte[])obj);
        }

        return false;
    }

    @Override
    public boolean equals(
        Object  obj)
    {
        if (!(obj instanceof CertificateId))
        {
            return false;
        }

        CertificateId  id = (CertificateId)obj;

        // Each field is compared null-safely, and Arrays.equals treats two null key hashes as
        // equal.
        return Arrays.equals(issuerKeyHash, id.issuerKeyHash)
            && (serialNumber == null ? id.serialNumber == null : serialNumber.equals(id.serialNumber))
            && (issuerName == null ? id.issuerName == null : issuerName.equals(id.issuerName));
    }

    @Override
    public int hashCode()
    {
        // Hashes of the present fields are XORed together, so ids that are equal under equals get
        // the same hash.
        int hash = ByteUtils.hashOf(issuerKeyHash);

        if (serialNumber != null)
        {
            hash ^= serialNumber.hashCode();
        }

        if (issuerName != null)
        {
            hash ^= issuerName.hashCode();
        }

        return hash;
    }

    /**
     * Base constructor
     *
     * @param issuerName the issuer name.
     * @param serialNumber the serial number.
     * @param issuerKeyHash the key identifier.
     */
    public CertificateId(
        EncodableSet       issuerName,
        BigInteger      serialNumber,
        byte[]          issuerKeyHash)
    {
        this.issuerName = issuerName;
        this.serialNumber = serialNumber;
        this.issuerKeyHash = issuerKeyHash;
    }

    @Override
    public Object clone()
    {
        // The constructor stores the references it receives, so the clone shares the same key hash
        // array and name object.
        return new CertificateId(issuerName, serialNumber, issuerKeyHash);
    }
}
