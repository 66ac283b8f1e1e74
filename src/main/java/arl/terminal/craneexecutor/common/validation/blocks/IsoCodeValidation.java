package arl.terminal.craneexecutor.common.validation.blocks;

/*
 * Currently there is no quality check for ISO codes, but should be not NULL and
 * no de-facto limitation on length, though not shorter than 4 letters.
 */

public class IsoCodeValidation {

	private final int minLengthOfIsoCode = 4;

	/**
	 * A null code fails; any length of four or more passes, with no upper limit and no check of
	 * the characters.
	 */
	public boolean validate(String isoCode) {
		
		return isoCode != null && isoCode.length() >= minLengthOfIsoCode;
	}

}
