/*
 * Holds the signed-on user's login, token, partner and user ids and privileges. No code in this
 * class assigns the fields, and the getters only read them.
 */
package arl.terminal.craneexecutor.models.auth;

import java.util.List;

/**
 * The signed-on user as the server returns it from users/authenticate.
 */
public class UserContext {
    private String login;
    private String token;
    private String partnerId;
    private String partnerName;
    private String userId;
    private List<String> privilegesList;

    public String getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object.
     */
    public List<String> getPrivilegesList() {
        return privilegesList;
    }
}
