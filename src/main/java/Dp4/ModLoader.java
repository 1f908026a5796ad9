package Dp4;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

/**
 * Finds the class of a module in the packages known: the default package
 * (the classes in the working directory), Dp4, Ml4j and those added.
 */
public class ModLoader {

    /**
     * Searched in insertion order; the first package holding the class wins.
     */
    private static final Vector packages = new Vector();

    /** Loads the classes of the working directory, once for all lookups. */

    private static ClassLoader loader = null;

    static {
        packages.addElement("");
        packages.addElement("Dp4");
        packages.addElement("Ml4j");
    }

    /** Modules are looked up in package p too. */

    public static void addPackage(String p) {
        if (!packages.contains(p)) packages.addElement(p);
    }

    /** Returns the class of the module, or null. */

    static Class find(String module) {
        try {
            // Created once. Its parent is the loader of Dp4, so Dp4 and Ml4j classes resolve to
            // the ones already running.
            if (loader == null) {
                URL dir = new File(System.getProperty("user.dir")).toURI().toURL();
                loader = new URLClassLoader(new URL[] {dir}, ModLoader.class.getClassLoader());
            }
            for (int i = 0; i < packages.size(); i++) {
                String p = (String) packages.elementAt(i);
                try {
                    // The class is initialized when loaded. A missing class or one that fails to
                    // link moves on to the next package.
                    return Class.forName(p.length() == 0 ? module : p + "." + module, true, loader);
                }
                catch (ClassNotFoundException | NoClassDefFoundError ex) {
                }
            }
        }
        catch (Exception ex) {
        }
        // Also null when the working directory cannot be made into a URL.
        return null;
    }
}
