/*
 * Serializable marker type with no fields or behavior of its own.
 */
package app.photo;

import java.io.Serializable;

public class EmptySerializable implements Serializable {
}
