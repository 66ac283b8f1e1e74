/*
 * Answers which back-office areas a user may see. Each method tests whether one fixed privilege
 * name is present in the list held by PrivilegesBase. The test uses List.contains, so matching is
 * exact and case-sensitive, duplicates change nothing, and results are never null. The list must
 * be non-null, or every check throws NullPointerException; Privileges supplies an empty list in
 * that case.
 */
package arl.terminal.craneexecutor.models.auth;

import java.util.List;

public class VisibilityPrivileges extends PrivilegesBase {

    public VisibilityPrivileges(List<String> privileges) {
        super(privileges);
    }

    public Boolean about() {
        return this.privileges.contains("Visibility-BO-About");
    }

    public Boolean partnerActivityCategory() {
        return this.privileges.contains("Visibility-BO-PartnerActivityCategories");
    }

    public Boolean activitySelection() {
        return this.privileges.contains("Visibility-BO-ActivitySelection");
    }

    public Boolean milestoneSelection() {
        return this.privileges.contains("Visibility-BO-MilestoneSelection");
    }

    public Boolean milestoneLog() {
        return this.privileges.contains("Visibility-BO-MilestoneLogs");
    }

    public Boolean milestonesOnDevices() {
        return this.privileges.contains("Visibility-BO-MilestonesOnDevices");
    }

    /**
     * This and the next two interface switches differ only in the middle part of their privilege
     * names.
     */
    public Boolean CLInterfaceEnabled() {
        return this.privileges.contains("Visibility-BO-CL-Enable");
    }

    public Boolean BBLInterfaceEnabled() {
        return this.privileges.contains("Visibility-BO-BBL-Enable");
    }

    public Boolean DBLInterfaceEnabled() {
        return this.privileges.contains("Visibility-BO-DBL-Enable");
    }

    /**
     * craneActivities, craneAssignments and cranes check separate names, and holding one grants
     * neither of the others.
     */
    public Boolean craneActivities() {
        return this.privileges.contains("Visibility-BO-CraneActivities");
    }

    public Boolean craneAssignments() {
        return this.privileges.contains("Visibility-BO-CraneAssignments");
    }

    public Boolean cranes() {
        return this.privileges.contains("Visibility-BO-Cranes");
    }

    /**
     * Unlike the other checks, this one uses a name without the Visibility-BO- prefix, so granting
     * a prefixed dashboard name would not enable it.
     */
    public Boolean dashboard() {
        return this.privileges.contains("AllowViewDashboard");
    }

    public Boolean EDIMessageLog() {
        return this.privileges.contains("Visibility-BO-EDIMessageLog");
    }

    public Boolean handledMoves() {
        return this.privileges.contains("Visibility-BO-HandledMoves");
    }

    public Boolean healthCheck() {
        return this.privileges.contains("Visibility-BO-HealthCheck");
    }

    public Boolean help() {
        return this.privileges.contains("Visibility-BO-Help");
    }

    public Boolean partnerShippingLine() {
        return this.privileges.contains("Visibility-BO-PartnerShippingLine");
    }

    public Boolean portCalls() {
        return this.privileges.contains("Visibility-BO-PortCalls");
    }

    public Boolean vesselMessages() {
        return this.privileges.contains("Visibility-BO-VesselMessages");
    }

    public Boolean publish() {
        return this.privileges.contains("Visibility-BO-Publish");
    }

    public Boolean settings() {
        return this.privileges.contains("Visibility-BO-Settings");
    }

    /**
     * The privilege checked here is the Activities name, not one containing Log.
     */
    public Boolean userActivityLog() {
        return this.privileges.contains("Visibility-BO-Activities");
    }

    public Boolean volumeLogging() {
        return this.privileges.contains("Visibility-BO-VolumeLogging");
    }
}
