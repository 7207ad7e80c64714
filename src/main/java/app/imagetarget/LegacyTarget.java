/*
 * Lets targets skip onDestroy by giving it an empty body.
 */
package app.imagetarget;

@Deprecated
public abstract class LegacyTarget<Resource> implements Target<Resource> {

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
