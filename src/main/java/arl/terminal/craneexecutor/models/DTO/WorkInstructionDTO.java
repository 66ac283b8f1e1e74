/*
 * Builds the outgoing form of a work instruction from its view model and nests the container as a
 * ContainerDTO, so the container gets that class's id selection. Most fields are copied as they
 * are. The crane id and the location expiration interval are normalised, so the payload never
 * carries an empty crane id or a null interval.
 */
package arl.terminal.craneexecutor.models.DTO;

import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import java.io.Serializable;
import java.util.Date;

public class WorkInstructionDTO implements Serializable {
	public ContainerDTO container;
	public float sequence;
	public MoveTypeEnum moveType;
	public String carryChe;
	public Boolean isConfirmed;
	public String moveId;
	public String instructionId;
	public ContainerCoordinate locationFrom;
	public ContainerCoordinate locationTo;
	public Date actionTime;
	public String actionBy;
	public String craneId;
	public Float locationAccuracy;
	/**
	 * Milliseconds, where 0 stands for no interval.
	 */
	public long locationExpirationInterval;
	public Double locationLatitude;
	public Double locationLongitude;
	public int locationTrustworthiness;
	public Float locationTrustworthyAccuracyBound;
	public int moveTimeTrustworthiness;

	/**
	 * The view model must hold a container, because the ContainerDTO constructor reads it at once
	 * and fails on null.
	 */
	public WorkInstructionDTO(WorkInstructionViewModel workInstruction) {
		this.container = new ContainerDTO(workInstruction.getContainer());
		this.sequence = workInstruction.getSequence();
		this.moveType = workInstruction.getMoveType();
		this.carryChe = workInstruction.getCarryChe();
		this.isConfirmed = workInstruction.getIsConfirmed();
		this.moveId = workInstruction.getMoveId();
		this.instructionId = workInstruction.getInstructionId();
		this.locationFrom = workInstruction.getLocationFrom();
		this.locationTo = workInstruction.getLocationTo();
		this.actionTime = workInstruction.getActionTime();
		this.actionBy = workInstruction.getActionBy();
		this.craneId = workInstruction.getServerCraneId();
		// An empty crane id becomes null, so "" and null reach the receiver in the same form.
		if (this.craneId != null && craneId.isEmpty()) this.craneId = null;
		this.locationAccuracy = workInstruction.getLocationAccuracy();
		// A null interval becomes 0; otherwise the field takes the value that getMillis returns.
		this.locationExpirationInterval = workInstruction.getLocationExpirationInterval() == null ? 0 : workInstruction.getLocationExpirationInterval().getMillis();
		this.locationLatitude = workInstruction.getLocationLatitude();
		this.locationLongitude = workInstruction.getLocationLongitude();
		this.locationTrustworthiness = workInstruction.getLocationTrustworthiness();
		this.locationTrustworthyAccuracyBound = workInstruction.getLocationTrustworthyAccuracyBound();
		this.moveTimeTrustworthiness = workInstruction.getMoveTimeTrustworthiness();
	}
}
