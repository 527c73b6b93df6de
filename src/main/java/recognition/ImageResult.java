package recognition;

import java.util.List;

/**
 * Reply of the object-counting service (Baidu EasyDL detection): the objects found, each with its
 * label, score and box.
 */
public class ImageResult {
    public long log_id;
    public List<Item> results;

    public static class Item {
        public String name;
        public double score;
        public Location location;
    }

    public static class Location {
        public int left;
        public int top;
        public int width;
        public int height;
    }
}
