package app.producer;

import com.facebook.imagepipeline.producers.I1i1I1I1I1_2;
import com.facebook.imagepipeline.producers.lIliii1iii;

import app.datasource.BaseDataSource;

import app.reference.ReferenceHandle;

import app.check.Checks;

public class DelegatingConsumer extends lIliii1iii<Object> {
    public final AbstractDataProducer owner;

    public DelegatingConsumer(AbstractDataProducer abstractDataProducer) {
        this.owner = abstractDataProducer;
    }

    @Override
    public void l1lIillll1(Object obj, int i) {
        I1i1I1I1I1_2 context = this.owner.context;
        CloseableDataProducer producer = (CloseableDataProducer) this.owner;
        ReferenceHandle reference = ReferenceHandle.cloneOrNull((ReferenceHandle) obj);
        boolean isLast = lIliii1iii.I1lIIlilli(i);
        // Success is reported only when setResult accepts the value and the value is the last one,
        // so intermediate results never trigger it.
        if (producer.setResult(reference, isLast, context.getExtras()) && isLast) {
            producer.listener.onRequestSuccess(producer.context);
        }
    }

    @Override
    public void li11IIlIli(Throwable th) {
        // The failure is reported only if setFailure accepts it, so the listener hears about it at
        // most once.
        if (this.owner.setFailure(th, this.owner.context.getExtras())) {
            this.owner.listener.onRequestFailure(this.owner.context, th);
        }
    }

    @Override
    public void l1li1l1ill(float f) {
        this.owner.setProgress(f);
    }

    @Override
    public void IIiiiliIli() {
        BaseDataSource dataSource = this.owner;
        synchronized (dataSource) {
            Checks.checkState(dataSource.isClosed());
        }
    }
}
