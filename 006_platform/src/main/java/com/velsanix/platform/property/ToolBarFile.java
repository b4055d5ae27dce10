/*
 * Loads a toolbar definition (.tb) from one of three subdirectories into an ordered list of
 * ToolInfo entries, where separators are entries of type 2. It supports lookup, key mapping,
 * reordering, removal and writing back. During loading, currentIndex is the insertion point for
 * tools placed on the toolbar, so those stay ahead of the others. Afterwards the same field serves
 * as the read cursor for initTool and getNextTool. readToolbarFile picks the file, preferring
 * ToolLocal over Toolcust over Toolbar.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.FunctionKeyMapping;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * This class is used for reading, writing, and storing the toolbar information.
 * A toolbar information is stored in this object.
 * <p>
 * ========================================================================<BR>
 * The format of a toolbar file line is:<BR>
 * [Wizard AliasName]|[Wizard Name]|[Wizard type]|[Function Key]|[Place On Toolbar]|[Display Name]|[Icon]|[Balloon Help]|[Flyby Help]|[Prop Wizard Name]|[Wizard list]|[Session Wizard Name]|[Macro Name]<BR>
 * ========================================================================<BR>
 * Wizard type = An integer value indicating the kind of tool (2 is a separator)<BR>
 * Function Key = An integer value indicates which function key is mapped<BR>
 * Wizard List = Comma separated list of wizards (Used when group of wizards in the same tool)<BR>
 * Session Wizard Name = Session wizard name<BR>
 * Macro name = Macro in wizard to check for session wizard pointer or session<BR>
 * <p>
 * Empty lines and lines starting with whitespace are separators, lines starting with '#' are ignored.
 */
public class ToolBarFile extends FileManipulation {
    /**
     * Holds tools and separators in display order; positions in this list are the indexes that
     * remove and move take.
     */
    private ArrayList toolList;
    /**
     * Counts toolbar entries inserted while loading, then is reused as the iteration cursor, so
     * call initTool before iterating.
     */
    private int currentIndex;
    private String toolbarFile;
    /**
     * True only when the file came from the ToolLocal subdirectory.
     */
    private boolean localToolbarFile;
    public static final String TOOLBAR_SUFFIX = ".tb";
    /**
     * Character codes 32, 9 and 10 for space, tab and newline.
     */
    public static final char SPACE_CHAR = 32;
    public static final char TAB_CHAR = 9;
    public static final char NEWLINE_CHAR = 10;
    public static final String TOOLBAR_DELIV = "Toolbar";
    public static final String TOOLBAR_CUSTOM = "Toolcust";
    public static final String TOOLBAR_LOCAL = "ToolLocal";

    /**
     * Builds an empty toolbar with no file name and reads nothing.
     */
    public ToolBarFile() {
        super(true, (String)null, (String)null);
        this.localToolbarFile = false;
        this.toolbarFile = null;
        this.toolList = new ArrayList();
        this.currentIndex = 0;
    }

    public ToolBarFile(String subdirectory, String toolbarFile, boolean localToolbarFile) {
        super(true, subdirectory, toolbarFile + TOOLBAR_SUFFIX);
        this.localToolbarFile = false;
        this.toolbarFile = toolbarFile;
        this.localToolbarFile = localToolbarFile;
        this.toolList = new ArrayList();
        this.currentIndex = 0;
        // toolList is created before readFile because the parsing methods add into it.
        this.readFile();
    }

    /**
     * An empty line becomes a separator inserted at currentIndex, lines starting with # are
     * dropped, and any other line goes to readEntry.
     */
    protected void parseLine(String line) throws Exception {
        if (line.length() == 0) {
            ToolInfo toolInfo = this.addSpace();
            if (toolInfo != null) {
                this.addByIndex(toolInfo, this.currentIndex);
                ++this.currentIndex;
            }
        } else if (line.length() > 0 && line.charAt(0) != '#') {
            this.readEntry(line);
        }
    }

    /**
     * Separators are written as empty lines, which parseLine reads back as separators; every entry
     * ends with a line break.
     */
    protected void writeEntry(BufferedWriter writer) throws IOException {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            if (!toolInfo.isSeparator()) {
                writer.write(toolInfo.toString());
            }
            writer.newLine();
        }
    }

    protected void readEntry(String line) throws Exception {
        ToolInfo toolInfo = null;
        if (line.length() > 0) {
            // A leading tab, newline or space marks a separator instead of a tool line.
            switch (line.charAt(0)) {
                case '\t': 
                case '\n': 
                case ' ': {
                    toolInfo = this.addSpace();
                    break;
                }
                default: {
                    toolInfo = this.readTool(line);
                }
            }
        } else {
            toolInfo = this.addSpace();
        }
        // Toolbar entries are inserted at the running index and the rest are appended. Example:
        // lines A (on toolbar), B (off) and C (on) give [A], then [A,B], then C inserted at 1
        // gives [A,C,B].
        if (toolInfo.placeOnToolbar()) {
            this.addByIndex(toolInfo, this.currentIndex);
            ++this.currentIndex;
        } else {
            this.add(toolInfo);
        }
    }

    public void add(ToolInfo toolInfo) {
        this.addByIndex(toolInfo, -1);
    }

    /**
     * A negative or out-of-range index, including one equal to the size, appends; a null tool is
     * ignored.
     */
    public void addByIndex(ToolInfo toolInfo, int index) {
        if (toolInfo != null) {
            if (index < 0 || index >= this.toolList.size()) {
                this.toolList.add(toolInfo);
            } else {
                this.toolList.add(index, toolInfo);
            }
        }
    }

    private ToolInfo addSpace() {
        ToolInfo toolInfo = new ToolInfo();
        toolInfo.setType(2);
        return toolInfo;
    }

    /**
     * Reads the fields in the order of the format described above; the wizard-list field is split
     * on commas into an array sized from its token count.
     */
    private ToolInfo readTool(String line) throws Exception {
        ToolInfo toolInfo = new ToolInfo();
        ScanToken scanToken = new ScanToken(line, "|");
        toolInfo.setAliasWizardName(scanToken.getString());
        toolInfo.setWizardName(scanToken.getString());
        toolInfo.setType(scanToken.getInteger());
        toolInfo.setKeyMap(scanToken.getInteger());
        toolInfo.setPlaceOnToolbar(scanToken.getInteger());
        toolInfo.setDisplayName(scanToken.getString());
        toolInfo.setImage(scanToken.getString());
        toolInfo.setBalloonHelp(scanToken.getString());
        toolInfo.setFlybyHelp(scanToken.getString());
        toolInfo.setPropertyWizardName(scanToken.getString());
        String wizardListText = scanToken.getString();
        ScanToken wizardListToken = new ScanToken(wizardListText, ",");
        String[] wizards = new String[wizardListToken.size()];
        int count = 0;
        while (wizardListToken.more()) {
            wizards[count] = wizardListToken.getString();
            ++count;
        }
        toolInfo.setWizardList(wizards);
        toolInfo.setSessionWizardName(scanToken.getString());
        toolInfo.setCheckMacro(scanToken.getString());
        return toolInfo;
    }

    public int size() {
        return this.toolList.size();
    }

    public void initTool() {
        this.currentIndex = 0;
    }

    public ToolInfo getNextTool() {
        ToolInfo toolInfo = null;
        if (this.currentIndex < this.toolList.size()) {
            toolInfo = (ToolInfo)this.toolList.get(this.currentIndex);
        }
        ++this.currentIndex;
        return toolInfo;
    }

    public ToolInfo findTool(String aliasName) {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            // Separators and a null alias never match; the first tool with that alias wins.
            if (toolInfo.isSeparator() || aliasName == null || !aliasName.equals(toolInfo.getAliasWizardName())) continue;
            return toolInfo;
        }
        return null;
    }

    public ToolInfo findToolByWizardName(String wizardName) {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            // Unlike findTool, a null wizardName throws once a non-separator is reached.
            if (toolInfo.isSeparator() || !wizardName.equals(toolInfo.getWizardName())) continue;
            return toolInfo;
        }
        return null;
    }

    /**
     * Returns the alias of the first tool mapped to key, or null; key 0 matches any tool whose
     * mapping was reset by resetFunctionKey.
     */
    public String getWizardNameByKey(int key) {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            if (toolInfo.isSeparator() || key != toolInfo.getKeyMap()) continue;
            return toolInfo.getAliasWizardName();
        }
        return null;
    }

    /**
     * Sets the key on every tool with that alias, not just the first one.
     */
    public void setWizardNameKey(String aliasName, int key) {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            if (toolInfo.isSeparator() || !aliasName.equals(toolInfo.getAliasWizardName())) continue;
            toolInfo.setKeyMap(key);
        }
    }

    public void resetFunctionKey() {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            if (toolInfo.isSeparator()) continue;
            toolInfo.setKeyMap(0);
        }
    }

    /**
     * Builds one +display;alias| item per tool, skipping separators and, unless includeGroups is
     * true, group tools. For example, tools Edit/ed and Run/rn give +Edit;ed|+Run;rn|, and an
     * empty list gives an empty string.
     */
    public String getWizardList(boolean includeGroups) {
        boolean skip;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            skip = false;
            if (toolInfo.isSeparator()) continue;
            if (!includeGroups && toolInfo.isGroup()) {
                skip = true;
            }
            if (skip) continue;
            stringBuffer.append("+");
            stringBuffer.append(toolInfo.getDisplayName());
            stringBuffer.append(";");
            stringBuffer.append(toolInfo.getAliasWizardName());
            stringBuffer.append("|");
        }
        return stringBuffer.toString();
    }

    public String getSimpleWizardList() {
        return this.getWizardList(false);
    }

    public String toString() {
        return this.getWizardList(true);
    }

    public void removeFunctionKeyMapping(JComponent component) {
        for (int i = 0; i < this.toolList.size(); ++i) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
            // Only single tools with a positive key have a mapping to remove.
            if (toolInfo.isGroup() || toolInfo.isSeparator() || toolInfo.getKeyMap() <= 0) continue;
            FunctionKeyMapping.removeFunctionKey(component, FunctionKeyMapping.getKeyStroke(toolInfo.getKeyMap()), toolInfo.getAliasWizardName());
        }
    }

    public void remove(int index) {
        this.toolList.remove(index);
    }

    /**
     * Stops after the first match, so a duplicate alias leaves later copies in place.
     */
    public void removeByName(String aliasName) {
        boolean removed = false;
        int index = 0;
        while (!removed && index < this.toolList.size()) {
            ToolInfo toolInfo = (ToolInfo)this.toolList.get(index);
            if (!toolInfo.isSeparator() && aliasName.equals(toolInfo.getAliasWizardName())) {
                this.toolList.remove(index);
                removed = true;
            }
            ++index;
        }
    }

    /**
     * The tool must have a neighbour in the chosen direction. Moving index 0 up, or the last entry
     * down, makes add throw IndexOutOfBoundsException after the tool has already been removed.
     */
    public void move(int index, boolean up) {
        Object tool = this.toolList.remove(index);
        int target = up ? index - 1 : index + 1;
        this.toolList.add(target, tool);
    }

    public String getFileName() {
        return this.toolbarFile;
    }

    /**
     * Returns null if the name exists in none of the three subdirectories; only the ToolLocal copy
     * is flagged local.
     */
    public static ToolBarFile readToolbarFile(String name) {
        ToolBarFile toolBarFile = null;
        if (FileLib.fileExists("ToolLocal", name + TOOLBAR_SUFFIX)) {
            toolBarFile = new ToolBarFile("ToolLocal", name, true);
        } else if (FileLib.fileExists("Toolcust", name + TOOLBAR_SUFFIX)) {
            toolBarFile = new ToolBarFile("Toolcust", name, false);
        } else if (FileLib.fileExists("Toolbar", name + TOOLBAR_SUFFIX)) {
            toolBarFile = new ToolBarFile("Toolbar", name, false);
        }
        return toolBarFile;
    }

    protected String getFileName(File file) {
        String fileName;
        // A name containing .tb anywhere keeps the superclass result; otherwise the full path gets
        // .tb appended, so a/main becomes a/main.tb.
        if (file.getName().indexOf(".tb") < 0) {
            fileName = file.toString() + TOOLBAR_SUFFIX;
        } else {
            fileName = super.getFileName(file);
        }
        return fileName;
    }

    public void setNewSubdirectory(String subdirectory) {
        super.setNewSubdirectory(subdirectory);
    }

    /**
     * Returns the first group that contains wizardName, or null for a null name or no match.
     */
    public ToolInfo findToolInAnyGroup(String wizardName) {
        if (wizardName != null) {
            for (int i = 0; i < this.toolList.size(); ++i) {
                ToolInfo toolInfo = (ToolInfo)this.toolList.get(i);
                if (toolInfo.isSeparator() || !toolInfo.isGroup() || !toolInfo.findWizardInGroup(wizardName)) continue;
                return toolInfo;
            }
        }
        return null;
    }

    public boolean belongsToLocal() {
        return this.localToolbarFile;
    }
}
