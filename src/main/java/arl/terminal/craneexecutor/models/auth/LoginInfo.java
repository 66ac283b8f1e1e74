/*
 * Holds a login, a password and a flag telling whether that password is already hashed, all set
 * once by the constructor.
 */
package arl.terminal.craneexecutor.models.auth;

/**
 * Credentials sent to users/authenticate.
 */
public class LoginInfo {
    private String login;
    private String password;
    private boolean isPasswordHashed;

    public LoginInfo(String login, String password, boolean isPasswordHashed) {
        this.login = login;
        this.password = password;
        this.isPasswordHashed = isPasswordHashed;
    }
}
