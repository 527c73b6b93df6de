/*
 * Abstract base joining TypedBase with the TypedSource interface for one type T.
 */
package holder;

import typed.TypedBase;
import typed.TypedSource;

public abstract class TypedHolder<T> extends TypedBase<T> implements TypedSource<T> {}
