// Stand-in for the settings bean of MVVMHabit's zxing scanner module (not served), which the home
// screen hands to the scanner screen under the extra "zxingConfig". Only the fields set there.
package qrcode;

import java.io.Serializable;

public class ScanConfig implements Serializable {
    public boolean playBeep = true;
    public boolean shake = true;
    public int laserColor;
    public int frameColor;
    public int textColor;
    public boolean fullScreenScan = true;
}
