/*
 * Accepts a missing delivery port (null or empty), or otherwise a code of exactly 5 characters.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class DeliveryPortValidation {

	private final int lengthOfPortCode = 5;

	public boolean validate(String portCode) {
		return portCode == null || portCode.isEmpty() || portCode.length() == lengthOfPortCode;
	}
}
