package com.velsanix.platform.builtin.macros;

import javax.swing.TransferHandler;

/**
 * The wizard to paste into the text component.
 */

public class PasteWizard extends EditWizard {
    /**
     * Builds the edit wizard on Swing's shared paste action.
     */
    public PasteWizard() {
        super(TransferHandler.getPasteAction());
    }
}
