/*
 * Stand-in for the adapter of an ad platform that the first commit doesn't hold. The mediation SDK
 * creates adapters by class name; its stand-in creates none, so only the name is used.
 */
package platforms;

public final class AdPlatformType {
    public static final String adapterName = AdPlatformType.class.getName();
}
