package com.velsanix.platform.builtin.component;

import java.io.File;

/**
 * A VelsanixFileChooser for a directory
 */
public class VelsanixDirectoryChooser
    extends VelsanixFileChooser {

    public VelsanixDirectoryChooser(String dir) {
        super(dir, null);
        addChoosableFileFilter(new DirectoryFilter());
    }

    protected void setInitialDirectory(String dir) {
        // A path with no parent leaves the current directory unchanged, but it is still selected.
        File f = new File(dir);
        String parent = f.getParent();
        if(parent != null) {
            setCurrentDirectory(new File(parent));
        }
        setSelectedFile(f);
    }

    public boolean isTraversable(File f) {
        boolean result = false;

        // Directory containing at least one subdirectory is traversable.
        // Directory containing only files or nothing is not traversable.

        if(f.isDirectory()) {
            // listFiles gives null when the path cannot be listed, and such a directory is treated
            // as not traversable.
            File[] files = f.listFiles();

            if(files != null) {
                boolean hasSubdirectory = false;
                // The loop stops at the first subdirectory found.
                for(int i = 0; !hasSubdirectory && i < files.length; i++) {
                    if(files[i].isDirectory()) {
                        hasSubdirectory = true; // traversable, no need to continue loop
                    }
                }
                result = hasSubdirectory;
            }
        }
        return result;
    }

    public boolean isDirectorySelectionEnabled() {
        return true;
    }
}
