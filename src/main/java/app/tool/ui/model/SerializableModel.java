/*
 * Empty base type whose subclasses gain Java serialization by extending it.
 */
package app.tool.ui.model;

import java.io.Serializable;

public class SerializableModel implements Serializable {
}
