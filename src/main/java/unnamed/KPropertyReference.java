package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/** A reference to a screen's delegated property, by its name and getter signature. */
public class KPropertyReference extends PropertyReference1Impl {
    public KPropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
