/*
 * Holds a sequence of attribute sequences decoded from a generic item list, and keeps a matching
 * encoded form for output and comparison. The constructor converts each item and then either
 * reuses the input encoding or builds a new sequence from the converted elements. Equality and
 * hashing both go through a pluggable converter taken from a static default at construction.
 */
package app.asn1;

import app.converter.Converter;
import app.converter.impl.ConverterFactory;
import app.encoding.Base;
import app.encoding.Container;
import app.encoding.Encodable;
import app.encoding.Items;
import app.encoding.Keyed;
import app.encoding.Primitive;
import app.encoding.Seq;

import java.util.Enumeration;
import java.util.Objects;

public class EncodableSet
    extends Base
    implements Keyed
{
    public AttributeSequence[] elements;
    public Seq    attributes;
    public boolean hashed;
    /**
     * Memoized by hashCode; hashed records whether cachedHash is valid.
     */
    public int cachedHash;

    /**
     * Read from defaultConverter when the instance is created, so changing the static later
     * affects only instances created afterward.
     */
    public Converter converter = defaultConverter;

    public static Converter defaultConverter = ConverterFactory.DEFAULT;

    /**
     * Return an EncodableSet from the given object.
     *
     * @param  Oeuf object to be converted.
     * @return the EncodableSet instance, or null if the object is null.
     */
    public static EncodableSet getInstance(Object Oeuf)
    {
        if (Oeuf instanceof EncodableSet)
        {
            return (EncodableSet)Oeuf;
        }
        else if (Oeuf != null)
        {
            return new EncodableSet(Items.getInstance(Oeuf));
        }

        return null;
    }

     public EncodableSet(
        Items elements)
    {
        // Sized from the item count, so the array has one slot per item, nulls included.
        this.elements = new AttributeSequence[elements.size()];

        Enumeration enumeration = elements.objects();
        int i = 0;
        // stays true while every element already is an AttributeSequence, so the original encoding can be reused
        boolean isSorted = true;
        while (enumeration.hasMoreElements())
        {
            Object o = enumeration.nextElement();
            AttributeSequence obj;
            if (o instanceof AttributeSequence)
            {
                obj = (AttributeSequence)o;
            }
            else if (o != null)
            {
                obj = new AttributeSequence(Container.getInstance(o));
            }
            else
            {
                obj = null;
            }
            // Identity holds when the item was already an AttributeSequence, and also for null
            // items, since both sides are null then.
            isSorted &= (obj == o);

            this.elements[i++] = obj;
        }

        if (isSorted)
        {
            int marker = Seq.marker;
            this.attributes = (Seq)elements.asPrimitive();
        }
        else
        {
            // Builds a fresh sequence from the converted elements when any item needed wrapping.
            this.attributes = new Seq(this.elements);
        }
    }

     public AttributeSequence[] getElements()
    {
         // Returns a copy of the array so callers cannot replace entries held here; the
         // AttributeSequence objects themselves are shared.
         return (AttributeSequence[])elements.clone();

   }

    public Primitive toASN1Primitive()
    {
        return attributes;
    }

    public boolean equals(Object o)
    {

        if (o == this)
        {
            return true;
        }

        if ((o instanceof EncodableSet) || (o instanceof Items))
        {
            // quicker test first
            Primitive primitive = ((Encodable)o).toASN1Primitive();
            // Matching encodings settle equality without building a second set; otherwise the
            // other object is decoded and compared through the converter.
            if (attributes.matches(primitive))
            {
                return true;
            }
            try
            {
                return converter.isEqual(this, new EncodableSet(Items.getInstance(((Encodable)o).toASN1Primitive())));
            }
            catch (Exception e)
            {
                // Any failure while decoding or comparing counts as not equal.
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        if (hashed)
        {
            return cachedHash;
        }

        hashed = true;

        Converter converter = this.converter;
        Objects.requireNonNull(converter);
        AttributeSequence[] elements = getElements();

        // XOR combines the algorithm hashes and converter hashes of every attribute, so reordering
        // elements leaves the hash unchanged.
        int hC = 0;
        for (int i = 0; i != elements.length; ++i)
        {
            // Sequences with more than one value contribute every attribute; single-value ones
            // contribute only their first.
            if (elements[i].sequence.values.length > 1)
            {
                AlgorithmIdentifier[] attributes = elements[i].getAttributes();
                for (int j = 0; j != attributes.length; j++)
                {
                    hC ^= attributes[j].algorithm.hashCode();
                    hC ^= converter.hashOf(attributes[j].parameters);
                }
            }
            else
            {
                hC ^= elements[i].getFirstAttribute().algorithm.hashCode();
                hC ^= converter.hashOf(elements[i].getFirstAttribute().parameters);
            }
        }

        cachedHash = hC;
        return hC;
    }

    public String toString()
    {
        return converter.toText(this);
    }
}
