package modules;

/**
 * Handed to each explore module's init with its JSON; the modules read nothing from it yet.
 */
public class ModuleParams {
}
