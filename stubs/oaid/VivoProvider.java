// Stand-in for the OAID SDK's provider for vivo phones, which the app's copy gives a made-up name
// (the OAID SDK is not served): no device id is read.
package oaid;

public final class VivoProvider implements DeviceIdProvider {

    public VivoProvider() {
    }
}
