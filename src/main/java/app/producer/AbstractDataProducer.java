package app.producer;

import com.facebook.imagepipeline.producers.Ii1IllIlIi_2;
import com.facebook.imagepipeline.producers.liIII1liI1_2;
import com.facebook.imagepipeline.producers.ll11Ilii1i_2;

import app.listener.RequestEventListener;

import app.datasource.BaseDataSource;

import app.singleton.ProviderHolder;

public abstract class AbstractDataProducer<T> extends BaseDataSource<T> {
    public final Ii1IllIlIi_2 context;
    public final RequestEventListener listener;

    public AbstractDataProducer(liIII1liI1_2<T> producer, Ii1IllIlIi_2 producerContext, RequestEventListener producerListener) {
        ProviderHolder.isAvailable();
        // Both fields are set before onRequestStart and before the consumer subscribes, because
        // the consumer reads them and may call back before the constructor returns.
        this.context = producerContext;
        this.listener = producerListener;
        priority = producerContext.IIiiiliIli;
        ProviderHolder.isAvailable();
        producerListener.onRequestStart(this.context);
        ProviderHolder.isAvailable();
        ProviderHolder.isAvailable();
        producer.iI1I1ilI1i((ll11Ilii1i_2<T>) new DelegatingConsumer(this), this.context);
        ProviderHolder.isAvailable();
        ProviderHolder.isAvailable();
    }

    @Override
    public boolean close() {
        // A false result from super.close means the source was already closed, so cancellation is
        // reported at most once.
        if (!super.close()) {
            return false;
        }
        // Cancellation is signalled only for unfinished requests; a finished one has already
        // reported success or failure.
        if (!isFinished()) {
            this.listener.onRequestCancellation(this.context);
            this.context.ilI1I1I1lI();
        }
        return true;
    }
}
