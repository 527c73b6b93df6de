/*
 * Wraps a container whose values are each read as an AlgorithmIdentifier, and encodes back to that
 * same container unchanged.
 */
package app.asn1;

import app.encoding.Base;
import app.encoding.Container;
import app.encoding.Encodable;
import app.encoding.Primitive;

public class AttributeSequence
    extends Base
{
    public Container sequence;

    public AttributeSequence(Container seq)
    {
        sequence = seq;
    }

    /**
     * Converts every container value in order, so the result has exactly as many entries as the
     * container.
     */
    public AlgorithmIdentifier[]  getAttributes()
    {
        int length = sequence.values.length;
        AlgorithmIdentifier[] rv = new AlgorithmIdentifier[length];

        for (int i = 0; i != length; i++)
        {
            rv[i] = AlgorithmIdentifier.getInstance(sequence.values[i]);
        }

        return rv;
    }

    public AlgorithmIdentifier  getFirstAttribute()
    {
        Encodable[] values = this.sequence.values;
        // An empty container yields null instead of failing.
        if (values.length == 0)
        {
            return null;
        }
        return AlgorithmIdentifier.getInstance(values[0]);
    }

    public Primitive toASN1Primitive()
    {
        return sequence;
    }

}
