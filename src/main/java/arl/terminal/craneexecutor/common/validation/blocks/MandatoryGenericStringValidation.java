/*
 * Passes any non-null string with at least one character, including whitespace.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class MandatoryGenericStringValidation {
	
	public boolean validate(String value) {
		
		return value != null && !value.isEmpty();
	}
}
