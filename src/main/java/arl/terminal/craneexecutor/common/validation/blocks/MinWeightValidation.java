/*
 * Passes a non-null weight of at least 100, so exactly 100 passes.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

public class MinWeightValidation {

	private final int minWeight = 100; 
	
	public boolean validate(Float weight) {
		
		return weight != null && weight >= minWeight;
	}
}
