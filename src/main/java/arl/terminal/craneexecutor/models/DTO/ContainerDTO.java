/*
 * Flattens a Container into a public-field transfer object for sending, reading each attribute
 * through the Container getters, so most strings arrive trimmed and the container number is never
 * null. The only derived value is id, which chooses among the server, client and local
 * identifiers. seal1 is renamed to seal on the way out.
 */
package arl.terminal.craneexecutor.models.DTO;

import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.container.OOGTypeEnum;

public class ContainerDTO {
	public String id;
	public String clientId;
	public String containerNumber;
	public ContainerCoordinate location;
	public Boolean isEmpty;
	public Boolean isReefer;
	public Float weight;
	public String isoCode;
	public String portOfLoad;
	public String lineOperator;
	public Boolean isHazardous;
	public Boolean isDamaged;
	public String portOfDischarge;
	public String dangerousHazardCode;
	public String bookingNumber;
	public Boolean isHiCube;
	public String seal;
	public String seal2;
	public String portOfDelivery;
	public ChangedTypeEnum changedType;
	public String containerOperator;
	public OOGTypeEnum oogType;
	/**
	 * Primitive, so it is always sent, as 0.0 when the source container holds no size.
	 */
	public double containerSize;

	/**
	 * The container must be non-null, because every field is read from it at once.
	 */
	public ContainerDTO(Container container) {
		// Containers without a server id are sent under their client id (or local id as a fallback)
		boolean isUnplannedMove = GUID.isNullOrEmpty(container.getServerContainerId());
		// Selection order is a server id that GUID.isNullOrEmpty accepts, then a non-null client
		// id, then the local id. For example, when the server id counts as absent, client "c-1"
		// gives "c-1", and a null client id gives the local id.
		this.id = isUnplannedMove ? (container.getClientContainerId() != null) ? container.getClientContainerId() : container.getId() : container.getServerContainerId();
		this.clientId = container.getClientContainerId();
		this.containerNumber = container.getContainerNumber();
		this.location = container.getLocation();
		this.isEmpty = container.getIsEmpty();
		this.isReefer = container.getIsReefer();
		this.weight = container.getWeight();
		this.isoCode = container.getIsoCode();
		this.portOfLoad = container.getPortOfLoad();
		this.lineOperator = container.getLineOperator();
		this.isHazardous = container.getIsHazardous();
		this.isDamaged = container.getIsDamaged();
		this.portOfDischarge = container.getPortOfDischarge();
		this.dangerousHazardCode = container.getDangerousHazardCode();
		this.bookingNumber = container.getBookingNumber();
		this.isHiCube = container.getIsHiCube();
		this.seal = container.getSeal1();
		this.seal2 = container.getSeal2();
		this.portOfDelivery = container.getPortOfDelivery();
		this.changedType = container.getChangedType();
		this.containerOperator = container.getContainerOperator();
		this.oogType = container.getOogType();
		this.containerSize = container.getContainerSize();
	}
}
