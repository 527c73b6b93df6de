// Stand-in for the settings bean of the zxing scanner module bundled with MVVMHabit (not served):
// the colours the scanner's viewfinder draws with, as colour resource ids. -1 for the border means
// no border colour of its own.
package zxing;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public int cornerColorResId = android.R.color.holo_green_dark;
    public int borderColorResId = -1;
    public int laserColorResId = android.R.color.holo_green_dark;
}
