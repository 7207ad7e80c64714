package app.text.style;

/**
 * The own click listener of a settings row descriptor.
 */
public interface StyleListener {

    void onStyleChanged(TextStyle textStyle);
}
