/*
 * Container-number validation is delegated entirely to ISO6346Checker.checkContainerNum, whose
 * result is returned unchanged.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.common.validation.ISO6346Checker;

public class Iso6346ContainerNumberValidation {

	public boolean validate(String containerNumber) {
		
		// A new checker is created per call, so no checker instance is shared between calls.
		ISO6346Checker isoChecker = new ISO6346Checker();
		return isoChecker.checkContainerNum(containerNumber);
	}
}
