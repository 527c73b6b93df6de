/*
 * Models a one-shot release: the private constructor lets only nested classes extend it, and
 * DefaultReleasable marks itself released, throwing IllegalStateException on a second call.
 */
package lifecycle.release;

public abstract class Releasable {
    private Releasable() {
    }

    public abstract void release();

    public static class DefaultReleasable extends Releasable {
        public volatile boolean released;

        public DefaultReleasable() {
            super();
        }

        @Override
        public void release() {
            if(this.released) {
                throw new IllegalStateException("Already released");
            }
            this.released = true;
        }
    }
}
