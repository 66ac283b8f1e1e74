/*
 * Public-field description of a port call: vessel, inbound and outbound voyages, port code,
 * arrival date, closed flag and shipping line.
 */
package arl.terminal.craneexecutor.models.DTO;

import java.util.Date;

public class PortCallDTO {
	public String portCallId;
	public String vesselName;
	public String voyageIn;
	public String voyageOut;
	public String portCode;
	public Date arrivalDate;
	public Boolean isClosed;


	public String shippingLineName;
}
