package values;

/** A number argument, counted as eight bytes when arguments are sized. */
public class NumberValue {
}
