/*
 * Draws three centered label lines, each followed by a newline: a fixed label text, a blank
 * spacer, and the file name passed to the constructor.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

class UpdateFileScreen extends BasicScreen
{
    /**
     * Kept only for drawScreen, which shows it on the third line.
     */
    private String filename;

    UpdateFileScreen(String file)
    {
        filename = file;
    }

    @Override
    protected void drawScreen()
    {
        LabelFieldUnit line1 = createLabelField("$(20000)");
        setAnchorLabelField(line1, CENTER);
        addLabelField(line1);

        newline();

        LabelFieldUnit line2 = createLabelField(" ");
        setAnchorLabelField(line2, CENTER);
        addLabelField(line2);

        newline();

        LabelFieldUnit line3 = createLabelField(filename);
        setAnchorLabelField(line3, CENTER);
        addLabelField(line3);

        newline();
    }
}
