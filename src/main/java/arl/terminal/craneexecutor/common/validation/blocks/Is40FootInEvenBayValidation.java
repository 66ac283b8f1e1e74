/*
 * Sizes up to 20 pass, while anything larger (40, 45) needs an even bay.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class Is40FootInEvenBayValidation {

	public boolean validate(double containerSize, int bay) {
		
		return containerSize <= 20 || bay % 2 == 0;
	}
}
