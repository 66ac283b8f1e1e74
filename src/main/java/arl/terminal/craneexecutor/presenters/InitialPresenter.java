/*
 * Presenter for the initial view, whose initServices hook has an empty body.
 */
package arl.terminal.craneexecutor.presenters;

import arl.terminal.craneexecutor.common.interfaces.IInitialView;

public class InitialPresenter extends BasePresenter<IInitialView>
{
	public void initServices()
	{
	}
}
