/*
 * Marker annotation kept at runtime, so reflection can see it, and allowed only on constructors
 * and methods.
 */
package crypto.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface InternalApi {
}
