package app.api;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Settings of the AI platform's sign-in: the scopes that grant access, signature lifetime, no-permission codes. */
public final class AuthConfig {
    /** A token whose scope names any of these may call the AI services. */
    public static final Set<String> scopes = new HashSet<>(Arrays.asList("brain_all_scope", "brain_body_analysis"));
    /** How long a signed request stays valid, in seconds. */
    public static final int expirationSeconds = 1800;
    /** The server's error_code for "No permission to access data". */
    public static final int noPermissionCode = 6;
    /** The error_code reported back when that happens. */
    public static final int noPermissionError = 6;

    private AuthConfig() {
    }
}
