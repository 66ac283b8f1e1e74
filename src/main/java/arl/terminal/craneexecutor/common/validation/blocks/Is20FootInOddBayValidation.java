/*
 * Sizes other than exactly 20 always pass, while a 20 needs an odd bay: bay 3 passes and bay 4
 * fails.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class Is20FootInOddBayValidation {

	public boolean validate(double containerSize, int bay) {

		return containerSize != 20 || bay % 2 != 0;
	}
}
