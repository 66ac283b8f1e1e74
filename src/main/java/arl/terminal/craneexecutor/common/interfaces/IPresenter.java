/*
 * Presenter lifecycle contract: attach and detach a view of type T, and respond to resume, pause,
 * stop and destroy calls.
 */
package arl.terminal.craneexecutor.common.interfaces;

public interface IPresenter <T extends IView>{
    void resume();
    void pause();
    void stop();
    void attachView(T view);
    void detachView();
    void destroy();


}
