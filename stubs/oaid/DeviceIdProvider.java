// Stand-in for the OAID SDK's device-id provider interface, which the app's copy gives a made-up name
// (the OAID SDK is not served): one provider a phone maker.
package oaid;

public interface DeviceIdProvider {
}
