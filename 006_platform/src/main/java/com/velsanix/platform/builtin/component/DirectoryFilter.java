package com.velsanix.platform.builtin.component;

import com.velsanix.platform.translation.Translation;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows directories only.
 */
public class DirectoryFilter extends FileFilter {
    public boolean accept(File f) {
        return f.isDirectory();
    }

    public String getDescription() {
        return Translation.translate("$<directories:u>");
    }
}
