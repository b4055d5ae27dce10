/*
 * Builds a VelsanixFileChooser whose files come from a UnicornFileSystem created over the given
 * StackSpace and prefix.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.UnicornFileSystem;

/**
 * A VelsanixFileChooser for a FileSystem
 */
public class ServerFileChooser
    extends VelsanixFileChooser {

    public ServerFileChooser(StackSpace ss, String prefix) {
        super(new UnicornFileSystem(ss, prefix));
    }
}
