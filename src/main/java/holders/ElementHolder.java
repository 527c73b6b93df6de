package holders;

import elements.Element;

/** Something that carries an element. */
public class ElementHolder {
    public Element element;
}
