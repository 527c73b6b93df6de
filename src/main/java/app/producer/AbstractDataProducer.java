/*
 * Adapts an image-pipeline Producer into a data source. The constructor copies the context extras,
 * reports the request start, then starts production with a DelegatingConsumer. That consumer
 * writes results, failures and progress back into this object. Closing before completion reports
 * cancellation and cancels the context.
 */
package app.producer;

import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.Consumer;

import com.facebook.imagepipeline.listener.RequestListener2;

import app.datasource.BaseDataSource;

import app.singleton.ProviderHolder;

public abstract class AbstractDataProducer<T> extends BaseDataSource<T> {
    public final SettableProducerContext context;
    public final RequestListener2 listener;

    public AbstractDataProducer(Producer<T> producer, SettableProducerContext producerContext, RequestListener2 producerListener) {
        ProviderHolder.isAvailable();
        this.context = producerContext;
        this.listener = producerListener;
        setExtras(producerContext.getExtras());
        ProviderHolder.isAvailable();
        producerListener.onRequestStart(this.context);
        ProviderHolder.isAvailable();
        ProviderHolder.isAvailable();
        // Production starts inside the constructor, so consumer callbacks may arrive before any
        // subclass constructor body has run.
        producer.produceResults((Consumer<T>) new DelegatingConsumer(this), this.context);
        ProviderHolder.isAvailable();
        ProviderHolder.isAvailable();
    }

    @Override
    public boolean close() {
        if (!super.close()) {
            return false;
        }
        // Only a request that has not finished yet is reported as cancelled, so finished requests
        // are not cancelled twice.
        if (!isFinished()) {
            this.listener.onRequestCancellation(this.context);
            this.context.cancel();
        }
        return true;
    }
}
