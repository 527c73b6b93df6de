package rank;

/**
 * Rows and columns of a stitching layout, by the layout's number: 1 is 1x1, 2 is 1x2, 3 is 2x1,
 * 4 is 2x2, 5 is 2x3, 6 is 3x1 and 7 is 3x2 (rows x columns).
 */
public class ImageRankUtils {
    private static final int[] ROWS = {1, 1, 1, 2, 2, 2, 3, 3};
    private static final int[] COLUMNS = {1, 1, 2, 1, 2, 3, 1, 2};

    public static int getRowCount(int rank) {
        return rank >= 0 && rank < ROWS.length ? ROWS[rank] : 1;
    }

    public static int getColumnCount(int rank) {
        return rank >= 0 && rank < COLUMNS.length ? COLUMNS[rank] : 1;
    }
}
