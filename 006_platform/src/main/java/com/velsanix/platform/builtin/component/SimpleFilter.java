package com.velsanix.platform.builtin.component;

import com.velsanix.platform.translation.Translation;

import java.io.File;

/**
 * A filter on one file name extension, for file choosers and for File.listFiles. Directories
 * pass, so a chooser can still move through them; the extension matches in any case.
 */
public class SimpleFilter extends javax.swing.filechooser.FileFilter implements java.io.FileFilter {
    private String extension;
    private String description;

    /**
     * @param extension the extension without the dot, e.g. "tb"
     * @param description the text shown in the chooser; may be a translation token
     */
    public SimpleFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    public String getDescription() {
        return Translation.translate(description);
    }
}
