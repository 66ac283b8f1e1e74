/*
 * Holds the privilege name list for subclasses. The no-argument constructor leaves the list null.
 */
package arl.terminal.craneexecutor.models.auth;

import java.util.List;

public class PrivilegesBase {
    protected List<String> privileges;

    public PrivilegesBase() {

    }

    public PrivilegesBase(List<String> privileges) {
        this.privileges = privileges;
    }
}
