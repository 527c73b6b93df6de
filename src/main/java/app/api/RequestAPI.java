package app.api;

/** The request server (its Retrofit has the .../application/ base); the account code calls nothing on it. */
public interface RequestAPI {
}
