// Stand-in for the flag registry type of the ads SDK's internals (shrunk name f1_2; not served
// here). The app only reads the one instance, g1_2.b, before a flag read.
package eb;

public class f1_2 {
}
