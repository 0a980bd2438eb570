// Stand-in for the analytics user API: keeps the signed-in user id.
package analytics.sdk.core.user;

public class UserAnalytics {
    private static final UserAnalytics INSTANCE = new UserAnalytics();
    public String userId;

    public static UserAnalytics getInstance() { return INSTANCE; }

    public void setUserId(String id) { userId = id; }
}
