/*
 * Specialises the producer data source for CloseableReference results. Each read hands out a
 * separate clone, and the stored reference is closed whenever the base class discards it.
 */
package app.producer;

import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.producers.Producer;

import com.facebook.imagepipeline.listener.RequestListener2;

import com.facebook.common.references.CloseableReference;

public class CloseableDataProducer<T> extends AbstractDataProducer {
    public CloseableDataProducer(Producer producer, SettableProducerContext producerContext, RequestListener2 producerListener) {
        super(producer, producerContext, producerListener);
    }

    @Override
    public Object getResult() {
        // Each call returns a new clone that the caller must close itself. cloneOrNull yields null
        // when no result is stored.
        return CloseableReference.cloneOrNull((CloseableReference) super.getResult());
    }

    @Override
    public void closeResult(Object obj) {
        CloseableReference reference = (CloseableReference) obj;
        Class<CloseableReference> referenceClass = CloseableReference.class;
        // Releases this data source's own reference. Clones already handed out by getResult stay
        // valid.
        reference.close();
    }
}
