/*
 * Public-field record of one empty-inventory container for a port call, with a whole-number
 * weight.
 */
package arl.terminal.craneexecutor.models.DTO;

public class EmptyInventoryDTO {
	public String id;
	public String portCallId;
	public String containerNumber;
	public String isoCode;
	public String operator;
	public Integer weight;
	public String createDate;
}
