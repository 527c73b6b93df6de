package app.enhance;

/** Receives the reply text of a text recognition request. */
public interface EnhanceStartAction {
    void onResult(String output);
}
