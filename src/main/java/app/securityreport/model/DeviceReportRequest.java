package app.securityreport.model;

import java.util.Map;

/** What a device-data report sends: os, rpc version, the device ids and tokens, the device data. */
public class DeviceReportRequest {
    public String os;
    public String rpcVersion;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public String dynamicKey;
    public Map<String, String> deviceData;
}
