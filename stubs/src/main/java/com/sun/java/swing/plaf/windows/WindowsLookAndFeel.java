/* Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, which only the JDK for Windows
 * has. It is the Metal look and feel; only the members the project calls. */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
    /** Metal always shows mnemonics. */
    public static boolean isMnemonicHidden() {
        return false;
    }
}
