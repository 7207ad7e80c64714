package guide;

/**
 * What the permission guide shows about the app, and the shared settings of its common step.
 */
public class GuideConfig {
    public int iconRes;
    public String appName;
    public boolean enabled;
    public Object commonConfig;
}
