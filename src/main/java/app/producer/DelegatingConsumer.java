/*
 * Receives pipeline callbacks for an AbstractDataProducer and forwards them as state changes on
 * it. A result or failure is reported to the request listener only when the data source accepts
 * it. A result also counts as success only on the final callback. Cancellation is expected to
 * happen only after the owner has been closed.
 */
package app.producer;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.BaseConsumer;

import app.datasource.BaseDataSource;

import com.facebook.common.references.CloseableReference;

import com.facebook.common.internal.Preconditions;

public class DelegatingConsumer extends BaseConsumer<Object> {
    public final AbstractDataProducer owner;

    public DelegatingConsumer(AbstractDataProducer abstractDataProducer) {
        this.owner = abstractDataProducer;
    }

    @Override
    public void onNewResultImpl(Object obj, int i) {
        ProducerContext context = this.owner.context;
        // Assumes the owner is a CloseableDataProducer; any other subclass causes a
        // ClassCastException on the first result.
        CloseableDataProducer producer = (CloseableDataProducer) this.owner;
        // The incoming reference belongs to the caller for the length of this callback only, so a
        // clone is stored and the data source owns it.
        CloseableReference reference = CloseableReference.cloneOrNull((CloseableReference) obj);
        boolean isLast = BaseConsumer.isLast(i);
        // An intermediate result, such as a partial image, is stored but reports no success.
        // Success is reported only when the result is final and setResult accepts it.
        if (producer.setResult(reference, isLast, context.getExtras()) && isLast) {
            producer.listener.onRequestSuccess(producer.context);
        }
    }

    @Override
    public void onFailureImpl(Throwable th) {
        // setFailure returns false if the source is already closed or finished, and then the
        // listener hears nothing.
        if (this.owner.setFailure(th, this.owner.context.getExtras())) {
            this.owner.listener.onRequestFailure(this.owner.context, th);
        }
    }

    @Override
    public void onProgressUpdateImpl(float f) {
        this.owner.setProgress(f);
    }

    @Override
    public void onCancellationImpl() {
        BaseDataSource dataSource = this.owner;
        // Cancellation must come only from close(). If the data source is still open, checkState
        // throws an IllegalStateException.
        synchronized (dataSource) {
            Preconditions.checkState(dataSource.isClosed());
        }
    }
}
