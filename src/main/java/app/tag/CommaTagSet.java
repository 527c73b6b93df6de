/*
 * TagSet holding one non-null tag name. matches strips spaces from a comma-separated expression
 * and reports whether any piece equals the name exactly, while equals and hashCode both depend
 * only on the name.
 */
package app.tag;

/**
 * 以tagName作为名字的TagSet。
 * @see TagSet
 *
 */
public class CommaTagSet implements TagSet {
    public final String tagName;

    @Override
    public TagSet copy() {
        return new CommaTagSet(tagName);
    }

    @Override
    public String toString() {
        return tagName;
    }

    public CommaTagSet(String name) {
        // Rejecting null lets equals, hashCode and matches dereference tagName without checks.
        if (name == null) {
            throw new IllegalArgumentException();
        }
        this.tagName = name;
    }

    @Override
    public boolean matches(String tag) {
        // Only space characters are removed, so tabs remain; for "a, b ,c" the pieces become a, b
        // and c, and name "b" matches. A null tag throws.
        String[] vals = tag.replaceAll(" ", "")
                .split(",");
        for (String tg : vals) {
            if (this.tagName.equals(tg)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance is never equal to a CommaTagSet.
        if (o == null || CommaTagSet.class != o.getClass()) {
            return false;
        }
        CommaTagSet that = (CommaTagSet) o;
        if (!tagName.equals(that.tagName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return tagName.hashCode();
    }

    @Override
    public String name() {
        return tagName;
    }
}
