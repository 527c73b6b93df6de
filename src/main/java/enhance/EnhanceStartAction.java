package enhance;

/** A point a code detector found in the preview (a result point). */
public interface EnhanceStartAction {
}
