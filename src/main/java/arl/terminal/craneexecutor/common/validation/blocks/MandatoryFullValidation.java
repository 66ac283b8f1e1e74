/*
 * Passes only when the flag is set, whether true or false.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class MandatoryFullValidation {
	public boolean validate(Boolean isFull) {
		return isFull != null;
	}
}
