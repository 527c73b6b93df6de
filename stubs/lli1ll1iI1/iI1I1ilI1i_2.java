// Stand-in for the OAID SDK's device-id provider interface, under the name the app's copy gives it
// (the OAID SDK is not served): one provider a phone maker.
package lli1ll1iI1;

public interface iI1I1ilI1i_2 {
}
