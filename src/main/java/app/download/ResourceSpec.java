/*
 * Describes a downloadable resource by name, directory, file, hash and version. It also decides
 * whether another resource refers to the same one.
 */
package app.download;

import resource.ResourceInfo;

import java.io.File;

public abstract class ResourceSpec {
    public static final File EMPTY_FILE = new File("");

    public abstract String getName();

    public abstract File getDir();

    public abstract String getHash();

    public abstract int getVersion();

    public abstract File getFile();

    public boolean matches(ResourceSpec other) {
        String name = getName();
        // The argument must be a ResourceInfo, or this cast throws ClassCastException.
        ResourceInfo resourceInfo = (ResourceInfo) other;
        if (!name.equals(resourceInfo.name)) {
            return false;
        }
        
        // A blank name or an empty directory never matches. Otherwise an equal file matches at
        // once. Failing that, the directories must be equal and both hashes non-null and equal.
        if (!getName().equals("") && !getDir().equals(EMPTY_FILE)) {
            if (getFile().equals(resourceInfo.file)) {
                return true;
            }
            if (!getDir().equals(resourceInfo.dir)) {
                return false;
            }
            String hash = getHash();
            String otherHash = resourceInfo.checksum.value;
            return otherHash != null && hash != null && otherHash.equals(hash);
        }
        return false;
    }
}
