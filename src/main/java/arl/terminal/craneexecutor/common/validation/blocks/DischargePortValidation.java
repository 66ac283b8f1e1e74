/*
 * Requires a discharge port code of exactly 5 characters, so null or empty fails.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class DischargePortValidation {
	
	private final int lengthOfPortCode = 5;

	public boolean validate(String portCode) {
		
		return portCode != null && portCode.length() == lengthOfPortCode;
	}

}
