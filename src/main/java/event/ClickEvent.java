package event;

import java.io.Serializable;

/**
 * The action an explore module item carries for a tap ("clickevent" in the module JSON).
 */
public class ClickEvent implements Serializable {
}
