package app.securityreport.model;

/** What a device-data report answers: success, result code, the device ids and switches. */
public class DeviceReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    /** The report's time stamp; the answer carries none, so it is left empty. */
    public String timestamp;
    /** The first character of the answer's drmSwitch. */
    public String logSwitch;
    /** The third character of the answer's drmSwitch. */
    public String agentSwitch;
    public String apseDegrade;
}
