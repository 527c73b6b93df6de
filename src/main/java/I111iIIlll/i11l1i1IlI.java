package I111iIIlll;

import kotlinx.coroutines.CoroutineScope;

/**
 * kotlinx.coroutines' CoroutineScope under the name the code uses.
 */
public interface i11l1i1IlI extends CoroutineScope {
}
