/*
 * View interface for entering a value that adds nothing beyond IView.
 */
package arl.terminal.craneexecutor.common.interfaces;

public interface IEnterValueView extends IView {
}
