package iI1ill1lil;

/**
 * Stand-in for the OAID SDK's provider for vivo phones, under the name the app's copy gives it
 * (CommonUtils.createVendorAdapter; the OAID SDK is not served): no device id is read.
 */
public final class IliIiii1ll_2 implements oaid.DeviceIdProvider {

    public IliIiii1ll_2() {
    }
}
