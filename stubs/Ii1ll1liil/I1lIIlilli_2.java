package Ii1ll1liil;

/** Stands in for the app's renamed copy of OkHttp's Call interface (package Ii1ll1liil). */
public interface I1lIIlilli_2 {
}
