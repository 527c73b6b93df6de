// Stand-in for the OAID SDK's provider for Xiaomi (kind 1) and Nubia (kind 0) phones, which the app's
// copy gives a made-up name (the OAID SDK is not served): no device id is read.
package oaid;

public class XiaomiNubiaProvider implements DeviceIdProvider {
    private final int kind;

    public XiaomiNubiaProvider(int kind) {
        this.kind = kind;
    }
}
