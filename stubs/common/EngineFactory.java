/*
 * Stand-in for the cipher engine factory interface of a crypto library that the shrinker merged
 * into the app's CrashLogger (the library is not in the build): it makes an engine by algorithm
 * name, from the given provider or the default one.
 */
package common;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface EngineFactory {
    Object getEngine(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
