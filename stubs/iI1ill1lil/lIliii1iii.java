// Stand-in for the OAID SDK's provider for Lenovo and ZUK phones, under the name the app's copy gives it (the
// OAID SDK is not served): no device id is read.
package iI1ill1lil;

public class lIliii1iii implements lli1ll1iI1.iI1I1ilI1i_2 {
}
