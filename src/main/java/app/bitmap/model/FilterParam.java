/*
 * Plain mutable record that holds a name, a level, a size and an enabled flag, which starts out
 * false.
 */
package app.bitmap.model;

public class FilterParam {

    public String name;

    public int level;

    public int size;

    public boolean enabled = false;

    public FilterParam(String name, int level, int size) {
        this.name = name;
        this.level = level;
        this.size = size;
    }

}
