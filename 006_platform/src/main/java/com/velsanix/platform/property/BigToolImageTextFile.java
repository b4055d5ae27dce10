package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.translation.Translation;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

/**
 * The text drawn under each big toolbar icon, read from Images/BigTools/imagetext. A line is
 * "image|text line|text line...", the lines being labels translated into the current language
 * when the table is loaded; loadTable is called again after the language changes.
 */
public class BigToolImageTextFile extends FileManipulation {
    private static HashMap table = new HashMap();

    private BigToolImageTextFile() {
        super(ToolInfo.BIG_TOOL_IMAGE, "imagetext");
        setReadOnlyFile(true);
        readFile();
    }

    protected void writeEntry(BufferedWriter file) throws IOException {
    }

    protected void readEntry(String entry) throws Exception {
        ScanToken tk = new ScanToken(entry);
        String image = tk.getString();
        String[] text = new String[Math.max(tk.size() - 1, 0)];
        for (int i = 0; i < text.length && tk.more(); i++) {
            text[i] = Translation.translate(tk.getString());
        }
        table.put(image, text);
    }

    /**
     * Reads the table again, replacing what was loaded before.
     */
    public static void loadTable() {
        table = new HashMap();
        new BigToolImageTextFile();
    }

    /**
     * The text lines for the image, or null when the table has none.
     */
    public static String[] getText(String image) {
        return (String[])table.get(image);
    }
}
