/*
 * Loads system colors from a property file chosen by look and feel and theme, keeps them in one
 * static table, and copies each into the Swing UIManager defaults. load() discards any previous
 * table and constructs an instance, whose constructor reads the file line by line through
 * readEntry and then pushes every stored color into UIManager. Afterwards put and get work on that
 * same table, and get falls back to the UIManager color for names the file did not define.
 */
package com.velsanix.platform.multimedia.color;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.UIManager;

/**
 * ColorPropertyFile manages the "color" property file for the system defined colors.
 */
public class ColorPropertyFile extends FileManipulation {

    /**
     * Null until the first load; the constructor reads the file only while this is null.
     */
    private static Hashtable colorList = null;

    private ColorPropertyFile(String fileName) {
        super(true, "Property", fileName);
        if (colorList == null) {
            colorList = new Hashtable();
            readFile();
            initializeUI();
        }
    }

	/**
     * Initialize the Look and Feel UI defaults.
     */
    private void initializeUI() {
        if (!colorList.isEmpty()) {
            Enumeration enumeration = colorList.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String)enumeration.nextElement();
                Color color = (Color)colorList.get(key);
                if (color != null)
                    UIManager.put(key, color);
            }
        }
    }

    /**
     * Load the color property.
     */
    public static void load() {
        String fileName = "color";
        // Classic look and feel reads the file "color"; any other look and feel reads
        // "color.<current theme>".
        if (!StationPreference.isVelsanixClassicLookAndFeel())
            fileName = fileName + "." + StationPreference.getCurrentTheme();
        // Reset so the next constructor sees null and rereads the file instead of keeping the old
        // colors.
        if (colorList != null) {
            colorList.clear();
            colorList = null;
        }
        new ColorPropertyFile(fileName);
    }

    /**
     * Read and process a line of data from the file.
     *
     * @param line Entry line string read
     * @throws Exception for file read, file data errors
     */
    protected void readEntry(String line) throws Exception {
        // 256 is one past the highest color component and marks a component not yet read. A color
        // is stored only when all three were parsed, so a name followed by 200, 210 and 220 gives
        // Color(200, 210, 220), while a name with only two integers stores nothing.
        int red = 256;
        int green = 256;
        int blue = 256;
        ScanToken token = new ScanToken(line);
        String name = token.getString();
        if (Clib.strLength(name) > 0) {
            if (token.more()) {
                Integer value = token.getInteger();
                if (value != null)
                    red = value.intValue();
            }
            if (token.more()) {
                Integer value = token.getInteger();
                if (value != null)
                    green = value.intValue();
            }
            if (token.more()) {
                Integer value = token.getInteger();
                if (value != null)
                    blue = value.intValue();
            }
            if (red != 256 && green != 256 && blue != 256)
                put(name, new Color(red, green, blue));
        }
    }

    /**
     * Write a line of data to the file
     *
     * @param writer Object buffered writer
     * @throws java.io.IOException
     */
    protected void writeEntry(BufferedWriter writer) throws IOException {
    }

    public static void put(String name, Color color) {
        if (color != null)
            colorList.put(name, color);
        else
            colorList.remove(name);
    }

    public static Color get(String name) {
        Color color = (Color)colorList.get(name);
        if (color == null)
            color = UIManager.getColor(name);
        return color;
    }
}
