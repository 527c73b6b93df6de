package il1III1iII;

/** Stands in for the app's renamed copy of OkHttp's Call interface (package il1III1iII). */
public interface l1lIillll1_2 {
}
