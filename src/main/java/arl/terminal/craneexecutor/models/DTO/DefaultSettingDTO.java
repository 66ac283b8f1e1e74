/*
 * Public-field holder for defaults: lists of ports, ISO codes, operators and container prefixes,
 * the empty weights for two sizes, and a shipping line name.
 */
package arl.terminal.craneexecutor.models.DTO;

import java.util.List;

public class DefaultSettingDTO {
    public List<String> fullDischargePortList;
    public List<String> emptyDischargePortList;
    public List<String> isoList;
    public List<String> operatorList;
    public List<String> containerPrefixList;
    public Float empty20Weight;
    public Float empty40Weight;
    public String shippingLineName;
    public String id;
}
