package request;

/** A request that has been made and not yet answered. */
public class PendingRequest {
}
