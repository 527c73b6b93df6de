// Stand-in for the OAID SDK's provider for Meizu phones, under the name the app's copy gives it (the
// OAID SDK is not served): no device id is read.
package IIlilIiIII;

public class iI1I1ilI1i_2 implements lli1ll1iI1.iI1I1ilI1i_2 {
}
