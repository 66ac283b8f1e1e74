/*
 * View that hands its presenter the current Android Context.
 */
package arl.terminal.craneexecutor.common.interfaces;

import android.content.Context;

public interface IInitialView extends IView {
    Context getCurrentContext();
}
