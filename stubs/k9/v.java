/*
 * Stand-in for an ads SDK internal (shrunk name v; Google Mobile Ads is not served here) that an
 * el1 callback acts on: f() is the call it receives.
 */
package k9;

public class v {
    public void f() {
    }
}
