package arl.terminal.craneexecutor.presenters;

import arl.terminal.craneexecutor.common.interfaces.IView;

import java.lang.ref.WeakReference;

/**
 * Holds the attached view weakly, so a presenter kept across a recreation does not keep the old
 * view alive.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    private WeakReference<V> view;

    @Override
    public void attachView(V view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        // Destroy only drops the view; subclasses holding more resources override it.
        detachView();
    }

    /**
     * Null once detached or after the view has been collected; check before every use.
     */
    protected V getView() {
        return view == null ? null : view.get();
    }
}
