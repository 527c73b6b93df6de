// Stand-in for the OAID SDK's provider for OPPO, OnePlus and realme phones, under the name the app's copy gives it (the
// OAID SDK is not served): no device id is read.
package iI1ill1lil;

public class IIil111llI_2 implements lli1ll1iI1.iI1I1ilI1i_2 {
}
