/*
 * Lifecycle contract a presenter follows: attaching and detaching its view, plus pause, resume,
 * stop and destroy hooks.
 */
package arl.terminal.craneexecutor.presenters;

import arl.terminal.craneexecutor.common.interfaces.IView;

public interface IPresenter <T extends IView> {
    public void attachView(T view);

    public void detachView();

    public void pause();

    public void resume();

    public void stop();

    public void destroy();
}
