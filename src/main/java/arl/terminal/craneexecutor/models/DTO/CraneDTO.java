/*
 * Plain public-field holder for a crane's id, name and code.
 */
package arl.terminal.craneexecutor.models.DTO;

public class CraneDTO {
	public String craneId;
	public String craneName;
	public String craneCode;
}
