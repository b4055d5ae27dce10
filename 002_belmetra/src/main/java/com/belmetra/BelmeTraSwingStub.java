/*
 * Static dialog-icon hook that leaves the dialog unchanged and ignores the image.
 */
package com.belmetra;

import java.awt.Image;

import javax.swing.JDialog;

public class BelmeTraSwingStub {
    public static void setJDialogIconImage(JDialog dialog, Image image) {
        // No-op, does nothing
    }
}
