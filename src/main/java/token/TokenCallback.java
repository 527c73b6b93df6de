package token;

/** Keeps the account token the server hands out. */
public interface TokenCallback {
    void saveToken(String token);
}
