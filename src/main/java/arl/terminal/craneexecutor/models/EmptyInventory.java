/*
 * Plain mutable holder for one inventory row. The DAO fills it through the seven-argument
 * constructor or the setters, and server data arrives through the DTO constructor. Every field is
 * nullable, including the boxed weight. createDate is kept as text and never parsed into a date.
 */
package arl.terminal.craneexecutor.models;

import arl.terminal.craneexecutor.models.DTO.EmptyInventoryDTO;

/**
 * An empty container of the port call's inventory, as stored in table "EmptyInventoryList".
 */
public class EmptyInventory {
    private String id;
    private String portCallId;
    private String containerNumber;
    private String isoCode;
    private String operator;
    private Integer weight;
    private String createDate;

    public EmptyInventory() {
    }

    /**
     * The argument order matches the column order in which EmptyInventoryDao reads, so reordering
     * these parameters would silently swap values there.
     */
    public EmptyInventory(String id, String portCallId, String containerNumber, String isoCode, String operator, Integer weight, String createDate) {
        this.id = id;
        this.portCallId = portCallId;
        this.containerNumber = containerNumber;
        this.isoCode = isoCode;
        this.operator = operator;
        this.weight = weight;
        this.createDate = createDate;
    }

    /**
     * Copies the DTO's public fields one to one; a null dto throws NullPointerException on the
     * first field access.
     */
    public EmptyInventory(EmptyInventoryDTO dto) {
        this(dto.id, dto.portCallId, dto.containerNumber, dto.isoCode, dto.operator, dto.weight, dto.createDate);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPortCallId() {
        return portCallId;
    }

    public void setPortCallId(String portCallId) {
        this.portCallId = portCallId;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
