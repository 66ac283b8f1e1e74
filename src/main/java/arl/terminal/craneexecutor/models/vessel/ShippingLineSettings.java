/*
 * Holds a shipping line's settings as public fields that default to false and empty strings. Lists
 * and weights are kept as unparsed text.
 */
package arl.terminal.craneexecutor.models.vessel;

public class ShippingLineSettings {

    public Boolean IsReplaceable = false;
    public Boolean ShouldEnforceStackLogic = false;
    public String DefaultEmptyDischargePortList = "";
    public String DefaultFullDischargePortList = "";
    public String ContainerPrefixList = "";
    public String IsoList = "";
    public String Empty20Weight = "";
    public String Empty40Weight = "";
    public String OperatorList = "";
}
