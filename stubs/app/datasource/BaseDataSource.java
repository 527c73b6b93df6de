// Stands in for the app's renamed copy of Fresco's AbstractDataSource (app.datasource): the real
// com.facebook.datasource.AbstractDataSource, with the result, failure and progress setters open
// to the producer's consumer, which is not a subclass.
package app.datasource;

import com.facebook.datasource.AbstractDataSource;

import java.util.Map;

public abstract class BaseDataSource<T> extends AbstractDataSource<T> {

    @Override
    public boolean setResult(T value, boolean isLast, Map<String, Object> extras) {
        return super.setResult(value, isLast, extras);
    }

    @Override
    public boolean setFailure(Throwable throwable, Map<String, Object> extras) {
        return super.setFailure(throwable, extras);
    }

    @Override
    public boolean setProgress(float progress) {
        return super.setProgress(progress);
    }
}
