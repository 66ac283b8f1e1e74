/*
 * View interface for the move history that adds nothing beyond IView.
 */
package arl.terminal.craneexecutor.common.interfaces;

public interface IMovesHistoryView extends IView {
}
