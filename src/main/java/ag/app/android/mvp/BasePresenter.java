/*
 * Holds the attached view only through a weak reference, so the presenter never keeps it alive;
 * getView returns null once the view is detached or collected.
 */
package ag.app.android.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends View> {
    
    private WeakReference<V> viewRef;
    
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }
    
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
    
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
    
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}
