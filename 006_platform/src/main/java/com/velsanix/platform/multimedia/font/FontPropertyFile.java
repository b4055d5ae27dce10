/*
 * Holds the named application fonts read from the "font" property file in a static table, offers a
 * getter and setter per font name, and maps them onto Swing UIManager font defaults. The singleton
 * is built during class initialization; its constructor reads the file, one line per readEntry
 * call, then calls initializeUI. Setters only change the table, so writeFile must be called to
 * save the changes and push them into UIManager. Getters go through get, which substitutes
 * SYSTEM_DEFAULT_FONT for names the file did not define.
 */
package com.velsanix.platform.multimedia.font;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.awt.Font;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.UIManager;

/**
 * FontPropertyFile manages the "font" property file for the system defined fonts.
 */
public class FontPropertyFile extends FileManipulation {

    /**
     * Declared before singleton so its null initializer runs first; the singleton's constructor
     * then sees null, creates the table and reads the file.
     */
    private static Hashtable fontList = null;
    //
    // Static singleton instance of this FontPropertyFile.
    //
    private static final FontPropertyFile singleton = new FontPropertyFile();
    //
    // Font field names to avoid misspelling!
    //
    private static final String StatusFont = "StatusFont";
    private static final String LabelFont = "LabelFont";
    private static final String CheckboxFont = "CheckboxFont";
    private static final String NextstepFont = "NextstepFont";
    private static final String VerifyfieldFont = "VerifyfieldFont";
    private static final String ButtonFont = "ButtonFont";
    private static final String MenubarFont = "MenubarFont";
    private static final String NavigationFont = "NavigationFont";
    private static final String WritefieldFont = "WritefieldFont";
    private static final String ReadfieldFont = "ReadfieldFont";
    private static final String RadiobuttonFont = "RadiobuttonFont";
    private static final String ListboxFont = "ListboxFont";
    private static final String SpecialCharacterFont = "SpecialCharacterFont";

    /**
     * Style words used in the file; readEntry stores a font only for one of these three.
     */
    private static final String STYLE_PLAIN = "plain";
    private static final String STYLE_BOLD = "bold";
    private static final String STYLE_ITALIC = "italic";

    /**
     * Returned by get for any name missing from the table; its size matches readEntry's default
     * size of 12.
     */
    public static final Font SYSTEM_DEFAULT_FONT = new Font("dialog", Font.PLAIN, 12);

    /**
     * Reached only through the singleton and main. Reading happens only while fontList is null, so
     * a second construction reuses the existing table without reading.
     */
    private FontPropertyFile() {
        super(true, "Property", "font");

        if (fontList == null) {
            fontList = new Hashtable();
            readFile();
            initializeUI();
        }
    }

	/**
     * Initialize the Look and Feel UI defaults.
     */
    private void initializeUI() {
        //
        // Set new fonts into the UIManager
        //
        UIManager.put("CheckBox.font", getCheckboxFont());
        // Each Swing component family is mapped onto one of the file's font names, for example
        // text entry components use WritefieldFont and menus use MenubarFont.
        UIManager.put("Tree.font", getLabelFont());
        UIManager.put("Viewport.font", getLabelFont());
        UIManager.put("ProgressBar.font", getLabelFont());
        UIManager.put("RadioButtonMenuItem.font", getRadiobuttonFont());
        UIManager.put("FormattedTextField.font", getWritefieldFont());
        UIManager.put("ToolBar.font", getLabelFont());
        UIManager.put("ColorChooser" + ".font", getLabelFont());
        UIManager.put("ToggleButton.font", getNextstepFont());
        UIManager.put("Panel.font", getLabelFont());
        UIManager.put("TextArea.font", getWritefieldFont());
        UIManager.put("Menu.font", getMenubarFont());
        UIManager.put("Spinner.font", getLabelFont());
        UIManager.put("TableHeader.font", getLabelFont());
        UIManager.put("TextField.font", getWritefieldFont());
        UIManager.put("OptionPane.font", getLabelFont());
        UIManager.put("MenuBar.font", getMenubarFont());
        UIManager.put("Button.font", getNextstepFont());
        UIManager.put("Label.font", getLabelFont());
        UIManager.put("PasswordField.font", getWritefieldFont());
        UIManager.put("ScrollPane.font", getLabelFont());
        UIManager.put("MenuItem.font", getMenubarFont());
        UIManager.put("ToolTip.font", getLabelFont());
        UIManager.put("List.font", getVerifyfieldFont());
        UIManager.put("EditorPane.font", getWritefieldFont());
        UIManager.put("Table.font", getLabelFont());
        UIManager.put("TabbedPane.font", getLabelFont());
        UIManager.put("RadioButton.font", getRadiobuttonFont());
        UIManager.put("CheckBoxMenuItem.font", getMenubarFont());
        UIManager.put("TextPane.font", getWritefieldFont());
        UIManager.put("PopupMenu.font", getMenubarFont());
        UIManager.put("TitledBorder.font", getLabelFont());
        UIManager.put("ComboBox.font", getVerifyfieldFont());
        UIManager.put("ToolBar.font", getLabelFont());
    }

    /**
     * Returns the singleton instance of FontPropertyFile.
     *
     * @return Object FontPropertyFile single instance
     */
    public static FontPropertyFile instance() {
        return singleton;
    }

    /**
     * Write a line of data to the file
     *
     * @param writer Object buffered writer
     * @throws java.io.IOException
     */
    protected void writeEntry(BufferedWriter writer) throws IOException {
        // Writes one line per table entry as key|family|style|size|, for example LabelFont holding
        // Font("Monospaced", Font.BOLD, 14) becomes LabelFont|Monospaced|bold|14|. Line order
        // follows Hashtable key enumeration, not insertion order.
        if (!fontList.isEmpty()) {
            Enumeration enumeration = fontList.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String)enumeration.nextElement();
                Font font = (Font)fontList.get(key);
                writer.write(key);
                writer.write("|");
                if (font != null) {
                    writer.write(font.getName());
                    writer.write("|");
                    // Only the three single styles have words; any other style value, including
                    // bold combined with italic, is written as plain.
                    switch (font.getStyle()) {
                        case Font.PLAIN:
                            writer.write(STYLE_PLAIN);
                            break;
                        case Font.BOLD:
                            writer.write(STYLE_BOLD);
                            break;
                        case Font.ITALIC:
                            writer.write(STYLE_ITALIC);
                            break;
                        default:
                            writer.write(STYLE_PLAIN);
                            break;
                    }
                    writer.write("|");
                    writer.write(new Integer(font.getSize()).toString());
                    writer.write("|");
                } else {
                    // readEntry skips family dialog, so a line written here reads back as no entry
                    // for the key.
                    writer.write("dialog|||");
                }
                writer.newLine();
            }
        }
    }

    /**
     * Read and process a line of data from the file.
     *
     * @param line Entry line string read
     * @throws Exception for file read, file data errors
     */
    protected void readEntry(String line) throws Exception {
        String name;
        // Defaults are an empty family, plain style and size 12. A line whose family is missing,
        // empty or dialog adds nothing, so that name keeps resolving to SYSTEM_DEFAULT_FONT.
        String family = "";
        String style = STYLE_PLAIN;
        int size = 12;
        ScanToken token = new ScanToken(line);
        name = token.getString();
        if (token.more())
            family = token.getString();
        if (family != null && family.length() > 0 && !Clib.strEqual(family, "dialog")) {
            if (token.more())
                style = token.getString();
            // A missing or non-integer size keeps the default 12.
            if (token.more()) {
                Integer intToken = token.getInteger();
                if (intToken != null)
                    size = intToken.intValue();
            }
            // A style word other than plain, bold or italic stores nothing for the name.
            if (style.equals(STYLE_PLAIN)) {
                put(name, new Font(family, Font.PLAIN, size));
            } else if (style.equals(STYLE_BOLD)) {
                put(name, new Font(family, Font.BOLD, size));
            } else if (style.equals(STYLE_ITALIC)) {
                put(name, new Font(family, Font.ITALIC, size));
            }
        }
    }

    /**
     * Put a font with the keyName into the fontList hashtable.
     *
     * @param keyName String key for the font
     * @param font Font object
     */
    private static void put(String keyName, Font font) {
        // Null removes the name so get returns SYSTEM_DEFAULT_FONT for it again; this is how a
        // setter clears a font.
        if (font != null)
            fontList.put(keyName, font);
        else
            fontList.remove(keyName);
    }

    /**
     * Returns a font from the fontList hashtable by keyName.
     *
     * @param keyName String key for the font
     * @return Font object
     */
    private static Font get(String keyName) {
        Font font = (Font)fontList.get(keyName);
        if (font == null)
            font = SYSTEM_DEFAULT_FONT;
        return font;
    }

    /**
     * Each getter passes its fixed name constant to get, so the result is either the font read or
     * set under that name or the default font.
     */
    public static Font getStatusFont() {
        return get(StatusFont);
    }

    public static Font getLabelFont() {
        return get(LabelFont);
    }

    public static Font getCheckboxFont() {
        return get(CheckboxFont);
    }

    public static Font getNextstepFont() {
        return get(NextstepFont);
    }

    public static Font getVerifyfieldFont() {
        return get(VerifyfieldFont);
    }

    public static Font getButtonFont() {
        return get(ButtonFont);
    }

    public static Font getMenubarFont() {
        return get(MenubarFont);
    }

    public static Font getNavigationFont() {
        return get(NavigationFont);
    }

    public static Font getWritefieldFont() {
        return get(WritefieldFont);
    }

    public static Font getReadfieldFont() {
        return get(ReadfieldFont);
    }

    public static Font getRadiobuttonFont() {
        return get(RadiobuttonFont);
    }

    public static Font getListboxFont() {
        return get(ListboxFont);
    }

    public static Font getSpecialCharacterFont() {
        return get(SpecialCharacterFont);
    }

    /**
     * Setters change only the in-memory table; writeFile saves it and refreshes UIManager. Passing
     * null removes the font.
     */
    public static void setLabelFont(Font font) {
        put(LabelFont, font);
    }

    public static void setCheckboxFont(Font font) {
        put(CheckboxFont, font);
    }

    public static void setVerifyfieldFont(Font font) {
        put(VerifyfieldFont, font);
    }

    public static void setStatusFont(Font font) {
        put(StatusFont, font);
    }

    public static void setNavigationFont(Font font) {
        put(NavigationFont, font);
    }

    public static void setReadfieldFont(Font font) {
        put(ReadfieldFont, font);
    }

    public static void setButtonFont(Font font) {
        put(ButtonFont, font);
    }

    public static void setRadiobuttonFont(Font font) {
        put(RadiobuttonFont, font);
    }

    public static void setMenubarFont(Font font) {
        put(MenubarFont, font);
    }

    public static void setNextstepFont(Font font) {
        put(NextstepFont, font);
    }

    public static void setWritefieldFont(Font font) {
        put(WritefieldFont, font);
    }

    public static void setListboxFont(Font font) {
        put(ListboxFont, font);
    }

    public static void setSpecialCharacterFont(Font font) {
        put(SpecialCharacterFont, font);
    }

     /**
     * Write the FontPropertyFile data to the file and refresh the UI defaults.
     */
    public void writeFile() {
        // Saves first, then reapplies the table so the UIManager font defaults match what was just
        // written.
        super.writeFile();
        initializeUI();
    }

    /**
     * Rewrites the font file in writeEntry's format, with the base directory taken from the first
     * argument or the default.
     */
    public static void main(String[] args) {
        BaseDirectory baseDir;
        if (args.length > 0)
            baseDir = new BaseDirectory(args[0]);
        else
            baseDir = new BaseDirectory();
        WorkstationSettings.setBaseDirectory(baseDir);
        FontPropertyFile fontPropertyFile = new FontPropertyFile();
        // The table was already filled during class initialization, before the base directory was
        // set, and the constructor above skips reading because fontList is not null; clearing and
        // rereading replaces what class initialization loaded.
        fontList.clear();
        fontPropertyFile.readFile();
        fontPropertyFile.writeFile();
    }
}
