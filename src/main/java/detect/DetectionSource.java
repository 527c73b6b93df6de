package detect;

/** The grid of modules a code detector found (held by Payload's detector-result kind). */
public interface DetectionSource {
}
