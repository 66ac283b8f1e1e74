package arl.terminal.craneexecutor.models.dbMappings;

import android.support.annotation.Nullable;

import arl.terminal.craneexecutor.db.converters.DateConverter;
import arl.terminal.craneexecutor.db.converters.PriviligesConverter;
import arl.terminal.craneexecutor.db.converters.TrustworthinessConverter;
import arl.terminal.craneexecutor.models.auth.Privileges;
import arl.terminal.craneexecutor.models.auth.UserContext;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity(nameInDb = "Users")
public class UserModel {

    @NotNull
    private String login;

    @Nullable
    private String token;

    @NotNull
    private String partnerId;

    @NotNull
    @Id(autoincrement = false)
    private String userId;

    @NotNull
    private String partner;

    @Nullable
    @Convert(converter = DateConverter.class, columnType = String.class)
    private Date lastLogin;

    @Nullable
    @Convert(converter = TrustworthinessConverter.class, columnType = Integer.class)
    private Trustworthiness timeTrustworthiness;

    @Nullable
    @Convert(converter = PriviligesConverter.class, columnType = String.class)
    private Privileges privileges;





    public UserModel(String login, String token, String partnerId, String userId, String partner, Date lastLogin, List<String> privilegesList) {
        this.login = login;
        this.token = token;
        this.partnerId = partnerId;
        this.userId = userId;
        this.partner = partner;
        this.lastLogin = lastLogin;
        this.privileges = new Privileges(privilegesList);
    }

    public UserModel(UserContext userContext) {
        this.login = userContext.getLogin();
        this.token = userContext.getToken();
        this.partnerId = userContext.getPartnerId();
        this.partner = userContext.getPartnerName();
        this.userId = userContext.getUserId();
        this.privileges = new Privileges(userContext.getPrivilegesList());
    }

@Generated(hash = 1531144910)
public UserModel(@NotNull String login, @Nullable String token,
        @NotNull String partnerId, @NotNull String userId,
        @NotNull String partner, @Nullable Date lastLogin,
        @Nullable Trustworthiness timeTrustworthiness,
        @Nullable Privileges privileges) {
    this.login = login;
    this.token = token;
    this.partnerId = partnerId;
    this.userId = userId;
    this.partner = partner;
    this.lastLogin = lastLogin;
    this.timeTrustworthiness = timeTrustworthiness;
    this.privileges = privileges;
}

@Generated(hash = 416425715)
public UserModel() {
}





    public String getUserId() {
        return userId;
    }


    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public Date getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(ArlTime lastLogin) {

        this.lastLogin = lastLogin.getTime().toDate();
        this.timeTrustworthiness = lastLogin.getTrustworthiness();
    }

    public Trustworthiness getTimeTrustworthiness() {
        return timeTrustworthiness;
    }

    public Privileges getPrivileges() {
        return privileges;
    }

    public void setPrivileges(Privileges privileges) {
        this.privileges = privileges;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLastLogin(Date lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setTimeTrustworthiness(Trustworthiness timeTrustworthiness) {
        this.timeTrustworthiness = timeTrustworthiness;
    }
}
