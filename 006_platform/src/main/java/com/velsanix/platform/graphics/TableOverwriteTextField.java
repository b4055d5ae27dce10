/*
 * Text field whose first replaceSelection after construction or reset removes the whole document
 * before inserting, so the first typing overwrites the existing text instead of adding to it;
 * later calls insert normally.
 */
package com.velsanix.platform.graphics;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class TableOverwriteTextField extends VelsanixTextField {
    private boolean firstTime = true;

    public TableOverwriteTextField() {
        this(null, null, 0);
    }

    public TableOverwriteTextField(int columns) {
        this(null,null,columns);
    }

    public TableOverwriteTextField(String text, int columns) {
        this(null,text,columns);
    }

    public TableOverwriteTextField(Document doc, String text, int columns) {
        super(doc,text,columns);
    }


    public void replaceSelection(String content) {
        if(firstTime) {
            // The flag is cleared before the removal, so a failed removal beeps and drops this
            // input, and the next call inserts normally.
            firstTime = false;
            Document doc = this.getDocument();
            if(doc != null) {
                String term = getText();
                try {
                    doc.remove(0, term.length());
                } catch (BadLocationException be) {
                    this.getToolkit().beep();
                    return;
                }
            }
        }
        super.replaceSelection(content);
    }

    /** 
     * Reset the replace flag so the next replace overwrites the text again.
     */
    public void reset() {
        // Re-arms the overwrite for the next replaceSelection.
        firstTime = true;
    }

}
