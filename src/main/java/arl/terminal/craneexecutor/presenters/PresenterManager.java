package arl.terminal.craneexecutor.presenters;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps presenters across the recreation of their views, under an id saved in the view's state.
 */
public class PresenterManager {
    private static final String PRESENTER_ID_KEY = PresenterManager.class.getName() + ".PRESENTER_ID";
    private static final PresenterManager instance = new PresenterManager();

    private final AtomicLong nextId = new AtomicLong();
    private final Map<Long, BasePresenter<?>> presenters = new HashMap<>();

    public static PresenterManager getInstance() {
        return instance;
    }

    public synchronized void savePresenter(BasePresenter<?> presenter, Bundle outState) {
        // A fresh id on every save, starting at 1, so repeated saves never overwrite each other.
        long id = nextId.incrementAndGet();
        presenters.put(id, presenter);
        outState.putLong(PRESENTER_ID_KEY, id);
    }

    /**
     * The presenter saved under the bundle's id, or null when there is none.
     */
    public synchronized BasePresenter<?> restorePresenter(Bundle savedInstanceState) {
        // Remove makes each saved presenter restorable once. A bundle without the key yields 0,
        // which no save uses, so the result is null.
        return presenters.remove(savedInstanceState.getLong(PRESENTER_ID_KEY));
    }
}
