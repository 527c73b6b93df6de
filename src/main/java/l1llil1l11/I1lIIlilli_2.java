package l1llil1l11;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kotlin's DebugMetadata under the name the code uses: where a suspend lambda came from (class,
 * source file, line numbers, method).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface I1lIIlilli_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
