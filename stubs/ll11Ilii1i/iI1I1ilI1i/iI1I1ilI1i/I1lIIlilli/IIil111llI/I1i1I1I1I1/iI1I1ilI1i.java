// Stands in for the logging interceptor's Level (the app's renamed copy inside MVVMHabit, which
// is not served): how much of each request and reply is logged.
package ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI.I1i1I1I1I1;

public enum iI1I1ilI1i {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
