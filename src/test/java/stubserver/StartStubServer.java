package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the local stand-in server (stubs/stubserver) once, before the first test of the run. */
public class StartStubServer extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }
}
