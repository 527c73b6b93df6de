package app.producer;

import com.facebook.imagepipeline.producers.Ii1IllIlIi_2;
import com.facebook.imagepipeline.producers.liIII1liI1_2;

import app.listener.RequestEventListener;

import app.reference.ReferenceHandle;

public class CloseableDataProducer<T> extends AbstractDataProducer {
    public CloseableDataProducer(liIII1liI1_2 producer, Ii1IllIlIi_2 producerContext, RequestEventListener producerListener) {
        super(producer, producerContext, producerListener);
    }

    /**
     * Hands out a clone, or null when no result is set, so each caller owns its own handle and
     * must close it.
     */
    @Override
    public Object getResult() {
        return ReferenceHandle.cloneOrNull((ReferenceHandle) super.getResult());
    }

    @Override
    public void closeResult(Object obj) {
        ReferenceHandle reference = (ReferenceHandle) obj;
        Class<ReferenceHandle> referenceClass = ReferenceHandle.TAG;
        reference.close();
    }
}
