// Stand-in for the OAID SDK's provider for Samsung phones, which the app's copy gives a made-up name
// (the OAID SDK is not served): no device id is read.
package oaid;

public class SamsungProvider implements DeviceIdProvider {
}
