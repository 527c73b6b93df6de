package auth;

/** Who waits for an AI-platform request (handed on with the request as its callback). */
public interface RequestListener {
}
