package app.asn1;

import app.encoding.Base;
import app.encoding.Encodable;
import app.encoding.Items;
import app.encoding.ObjectIdentifier;
import app.encoding.Primitive;
import app.encoding.Seq;
import app.encoding.ValueList;

/**
 * An algorithm identifier paired with its parameters, encoded as a two-element sequence.
 */
public class AlgorithmIdentifier
    extends Base
{

    public Encodable parameters;
    public ObjectIdentifier algorithm;

    
     public AlgorithmIdentifier(Items seq)
    {
        // Element 0 must be an ObjectIdentifier. Element 1, when present, is read as the parameters.
        this.algorithm = (ObjectIdentifier)seq.elementAt(0);
        if (seq.size() > 1)
        {
            this.parameters = seq.elementAt(1);
        }
    }

    /**
     * return an AlgorithmIdentifier object from the given object.
     *
     * @param Oeuf the object we want converted.
     * @return the AlgorithmIdentifier instance of the object.
     * @throws IllegalArgumentException if the object is null.
     */
     public static AlgorithmIdentifier getInstance(Object Oeuf)
    {
        if (Oeuf instanceof AlgorithmIdentifier)
        {
            return (AlgorithmIdentifier)Oeuf;
        }
        else if (Oeuf != null)
        {
            return new AlgorithmIdentifier(Items.getInstance(Oeuf));
        }

        throw new IllegalArgumentException("null value in getInstance()");
    }

    /**
     * Produce a Primitive representing the AlgorithmIdentifier.
     *
     * @return a two-element sequence of the algorithm and its parameters.
     */
    public Primitive toASN1Primitive()
    {
        ValueList v = new ValueList(2);

        v.add(algorithm);
        // Algorithm first, then parameters, matching the indices the constructor reads.
        v.add(parameters);

        return new Seq(v);
    }
}
