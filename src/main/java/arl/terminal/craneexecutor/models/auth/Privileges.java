/*
 * Wraps the user's privilege names and exposes visibility checks over them.
 */
package arl.terminal.craneexecutor.models.auth;

import java.util.ArrayList;
import java.util.List;

public class Privileges {
    private List<String> privilegesList;
    private VisibilityPrivileges visibilityPrivileges;

    /**
     * A null list is replaced by an empty one first, so VisibilityPrivileges never sees null. Both
     * objects then share that one list instance rather than a copy.
     */
    public Privileges(List<String> privilegesList) {
        if (privilegesList == null) {
            privilegesList = new ArrayList<>();
        }
        this.visibilityPrivileges = new VisibilityPrivileges(privilegesList);
        this.privilegesList = privilegesList;
    }

    public VisibilityPrivileges getVisibilityPrivileges() {
        return visibilityPrivileges;
    }

    public List<String> getPrivileges() {
        return privilegesList;
    }
}
