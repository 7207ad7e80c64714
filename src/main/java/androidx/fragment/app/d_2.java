package androidx.fragment.app;

/**
 * Names of the login types, which the account code keeps as numbers: 1 is Google, 2 is Facebook
 * and 0 stands for none.
 */
public final class d_2 {

    private d_2() {
    }

    public static String d(int type) {
        switch (type) {
            case 1:
                return "GOOGLE";
            case 2:
                return "FACEBOOK";
            default:
                throw new NullPointerException("no login type");
        }
    }

    public static String e(int type) {
        return type == 0 ? "null" : d(type);
    }
}
