// Stand-in for a flag-supplier type of the ads SDK's internals (shrunk name e1_2; not served here)
// that the shrinker put on several app classes: zza_4 hands out the supplied value.
package eb;

public interface e1_2 {
    Object zza_4();
}
