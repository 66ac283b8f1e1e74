/*
 * Keeps local user records and their login state. loginUser and logOutUser go through the private
 * selectSingle, then through insert or update, each running its own DaoRunnableBuilder. Being
 * logged in means having a non-null token: loginUser stores the new token and logOutUser nulls it,
 * keeping the row. selectLoggedIn and getPreviouslyUsedLoginName query the builder's session
 * directly.
 */
package arl.terminal.craneexecutor.db;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.dbMappings.UserModelDao;
import arl.terminal.craneexecutor.utils.DateHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserTable {

    private static final Logger logger = LoggerFactory.getLogger(UserTable.class);

    /**
     *
     * Inserts the user if unknown, otherwise updates the stored one
     * @param userModel
     * @throws Exception
     */
    public static void loginUser(UserModel userModel) throws Exception {

        // selectSingle also returns null when its query fails, so a lookup error leads down the
        // insert path.
        UserModel existentModel = selectSingle(userModel.getUserId());
        if (existentModel == null) {

            // Only a new user gets its last-login time here; the incoming model is inserted whole.
            userModel.setLastLogin(DateHelper.getNow());
            insert(userModel);
        }
        else {
            /**
             * If User entity is found:
             */
            existentModel.setToken(userModel.getToken());  // Update the token
            existentModel.setPartner(userModel.getPartner()); // Update Partner
            existentModel.setPrivileges(userModel.getPrivileges()); // Update the user Privileges
            // Only token, partner, privileges and last-login change on a known user; other fields
            // of the incoming model are not written.
            existentModel.setLastLogin(DateHelper.getNow());

            update(existentModel);
        }
    }

    /**
     * @return returns the current logged in user or NULL if no user is logged in
     */
    public static UserModel selectLoggedIn() {

        try {
            DaoCallableBuilder<UserModel> builder = new DaoCallableBuilder<>();
            UserModelDao dao = builder.getSession().getUserModelDao();
            // Any row with a non-null token counts as logged in; if several qualify, the first
            // returned is taken.
            List<UserModel> foundLoggedIn = dao.queryBuilder().where(UserModelDao.Properties.Token.isNotNull()).list();
            return (foundLoggedIn == null || foundLoggedIn.isEmpty()) ? null : foundLoggedIn.get(0);
        }
        catch (Exception e) {
            logger.error("Error in selectLoggedIn()", e);
            return null;
        }
    }

    private static UserModel selectSingle(String userId) {

        try {
            DaoCallableBuilder<UserModel> builder = new DaoCallableBuilder<>();
            UserModelDao dao = builder.getSession().getUserModelDao();
            List<UserModel> foundUsers = dao.queryBuilder().where(UserModelDao.Properties.UserId.eq(userId)).list();
            return (foundUsers == null || foundUsers.isEmpty()) ? null : foundUsers.get(0);
        }
        catch (Exception e) {
            // Errors are logged and reported as null, the same as "no such user".
            logger.error("Error in selectSingle()", e);
            return null;
        }
    }

    private static void insert(final UserModel userModel) throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {
                UserModelDao dao = builder.getSession().getUserModelDao();
                dao.insert(userModel);
            }
        });
        builder.execute();
    }

    private static void update(final UserModel userModel) throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {
                UserModelDao dao = builder.getSession().getUserModelDao();
                dao.update(userModel);
            }
        });
        builder.execute();
    }

    /**
     * Log out will not delete the user, but will erase the token
     * @param userId
     */
    public static void logOutUser(String userId) {

        try {
            UserModel user = selectSingle(userId);
            if (user != null) {
                // Nulling the token is what stops selectLoggedIn from returning this user, while
                // the row and its last-login time remain.
                user.setToken(null);
                update(user);
            }
        }
        catch (Exception e) {
            // Failures are logged only; the caller is not told whether the token was cleared.
            logger.error("logOutUser error", e);
        }
    }

    public static String getPreviouslyUsedLoginName() throws Exception {

        DaoCallableBuilder<String> builder = new DaoCallableBuilder<>();
        UserModelDao dao = builder.getSession().getUserModelDao();

        // Sorting by LastLogin descending puts the most recent login first; with no users the
        // method returns null.
        List<UserModel> orderedUsers = dao
                .queryBuilder()
                .orderDesc(UserModelDao.Properties.LastLogin)
                .list();

        return (orderedUsers == null || orderedUsers.isEmpty()) ? null : orderedUsers.get(0).getLogin();
    }
}
