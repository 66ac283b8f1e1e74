/*
 * Carries a set of defaults: a speed dial id, lists of ISO codes, container prefixes, operators
 * and empty and full discharge-delivery entries, a shipping line name and two empty weights. It is
 * filled from a DefaultSettingDTO, from the nine-argument constructor, or through setters after
 * the no-argument constructor. Lists are stored by reference, not copied, so a change made through
 * a getter's result or to the DTO's list shows up here too.
 */
package arl.terminal.craneexecutor.models;

import arl.terminal.craneexecutor.models.DTO.DefaultSettingDTO;

import java.util.ArrayList;
import java.util.List;

public class DefaultSetting {

    /**
     * Reachable under two names: getId/setId and getSpeedDialId/setSpeedDialId read and write this
     * same field.
     */
    private String speedDialId;
    private List<String> isoList;
    private List<String> containerPrefixList;
    private List<String> emptyDischargeDeliveryList;
    private List<String> fullDischargeDeliveryList;
    private List<String> operatorList;
    private String shippingLineName;
    /**
     * Boxed Float, so both weights can be null when nothing was supplied; code that unboxes to
     * float must check for null first.
     */
    private Float empty20Weight;
    private Float empty40Weight;

    /**
     * Converts DTO class to business object.
     *
     * @param defaultSettingDTO DTO object.
     */
    public DefaultSetting(DefaultSettingDTO defaultSettingDTO) {

        speedDialId = defaultSettingDTO.id;
        // The DTO calls these lists emptyDischargePortList and fullDischargePortList, while this
        // class stores them as the discharge-delivery lists.
        containerPrefixList = defaultSettingDTO.containerPrefixList;
        isoList = defaultSettingDTO.isoList;
        emptyDischargeDeliveryList = defaultSettingDTO.emptyDischargePortList;
        fullDischargeDeliveryList = defaultSettingDTO.fullDischargePortList;
        operatorList = defaultSettingDTO.operatorList;
        shippingLineName = defaultSettingDTO.shippingLineName;
        empty20Weight = defaultSettingDTO.empty20Weight;
        empty40Weight = defaultSettingDTO.empty40Weight;
    }

    /**
     * Default Constructor
     */
    public DefaultSetting() {
    }

    /**
     * DefaultSetting Constructor
     *
     * @param id        Unique containerNumberDefaultSetting Identifier
     * @param cpList    Container prefix list model
     * @param isoList   Iso code list model
     * @param eddList   Empty Discharge delivery port model
     * @param fddList   Full Discharge Delivery port model
     * @param operatorList   Shipping Operator list model
     * @param shippingLineName Shipping line name
     * @param empty20Weight  Empty 20 weight
     * @param empty40Weight  Empty 40 weight
     */
    public DefaultSetting(String id, List<String> cpList, List<String> isoList, List<String> eddList,
                          List<String> fddList, List<String> operatorList, String shippingLineName,
                          Float empty20Weight, Float empty40Weight) {
        // The parameter order differs from the field order: the prefix list comes before the ISO
        // list.
        this.speedDialId = id;
        this.containerPrefixList = cpList;
        this.isoList = isoList;
        this.emptyDischargeDeliveryList = eddList;
        this.fullDischargeDeliveryList = fddList;
        this.operatorList = operatorList;
        this.shippingLineName = shippingLineName;
        this.empty20Weight = empty20Weight;
        this.empty40Weight = empty40Weight;
    }

    public String getId() {
        return speedDialId;
    }

    public void setId(String id) {
        this.speedDialId = id;
    }

    /**
     * Gets  container prefix List
     *
     * @return  container prefix List.
     */
    public List<String> getContainerPrefixList() {
        return containerPrefixList;
    }

    /**
     * Sets container prefix List.
     *
     * @param containerNumberList container prefix list model to assign.
     */
    public void setContainerPrefixList(ArrayList<String> containerNumberList) {
        // Each list has two setters, one taking ArrayList and one taking List; an ArrayList
        // argument selects this one through overload resolution, and both assign the field the
        // same way.
        this.containerPrefixList = containerNumberList;
    }

    public List<String> getIsoList() {
        return isoList;
    }

    public void setIsoList(ArrayList<String> isoList) {
        this.isoList = isoList;
    }

    public List<String> getFullDischargeDeliveryList() {
        return fullDischargeDeliveryList;
    }

    public void setFullDischargeDeliveryList(ArrayList<String> dischargeDeliveryList) {
        this.fullDischargeDeliveryList = dischargeDeliveryList;
    }

    public List<String> getEmptyDischargeDeliveryList() {
        return emptyDischargeDeliveryList;
    }

    public void setEmptyDischargeDeliveryList(ArrayList<String> dischargeDeliveryList) {
        this.emptyDischargeDeliveryList = dischargeDeliveryList;
    }

    public List<String> getOperatorList() {
        return operatorList;
    }

    /**
     * Whatever the parameter's name, the value becomes the operator list.
     */
    public void setOperatorList(ArrayList<String> weightList) {
        this.operatorList = weightList;
    }

    public String getShippingLineName() {
        return shippingLineName;
    }

    public void setShippingLineName(String shippingLineName) {
        this.shippingLineName = shippingLineName;
    }

    public Float getEmpty20Weight() {
        return empty20Weight;
    }

    public void setEmpty20Weight(Float empty20Weight) {
        this.empty20Weight = empty20Weight;
    }

    public Float getEmpty40Weight() {
        return empty40Weight;
    }

    public void setEmpty40Weight(Float empty40Weight) {
        this.empty40Weight = empty40Weight;
    }

    public String getSpeedDialId() {
        return speedDialId;
    }

    public void setSpeedDialId(String speedDialId) {
        this.speedDialId = speedDialId;
    }

    public void setContainerPrefixList(List<String> containerPrefixList) {
        this.containerPrefixList = containerPrefixList;
    }

    public void setIsoList(List<String> isoList) {
        this.isoList = isoList;
    }

    public void setEmptyDischargeDeliveryList(List<String> emptyDischargeDeliveryList) {
        this.emptyDischargeDeliveryList = emptyDischargeDeliveryList;
    }

    public void setFullDischargeDeliveryList(List<String> fullDischargeDeliveryList) {
        this.fullDischargeDeliveryList = fullDischargeDeliveryList;
    }

    /**
     * List overload; an ArrayList argument picks the ArrayList version instead, with the same
     * effect.
     */
    public void setOperatorList(List<String> operatorList) {
        this.operatorList = operatorList;
    }
}
