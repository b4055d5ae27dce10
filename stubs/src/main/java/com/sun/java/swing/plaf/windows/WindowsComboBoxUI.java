/* Stand-in for com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which only the JDK for Windows
 * has. It is the basic combo box UI, which VerifyField extends. */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
