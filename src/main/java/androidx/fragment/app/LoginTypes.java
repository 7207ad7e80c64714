package androidx.fragment.app;

/**
 * Names of the login types, which the account code keeps as numbers: 1 is Google, 2 is Facebook
 * and 0 stands for none.
 */
public final class LoginTypes {

    private LoginTypes() {
    }

    public static String toName(int type) {
        switch (type) {
            case 1:
                return "GOOGLE";
            case 2:
                return "FACEBOOK";
            default:
                throw new NullPointerException("no login type");
        }
    }

    public static String toNameOrNull(int type) {
        return type == 0 ? "null" : toName(type);
    }
}
