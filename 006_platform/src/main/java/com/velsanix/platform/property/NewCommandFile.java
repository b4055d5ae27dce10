/*
 * Loads a table of command definitions once into a static map keyed by each entry's command code,
 * and offers lookup by that code. loadNewCommand must run first. It creates the map and only then
 * builds an instance, whose constructor calls readFile. readEntry stores each parsed
 * NewCommandInfo into that static map, so calling readEntry before the map exists would throw
 * NullPointerException.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.FileManipulation;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.Iterator;

public class NewCommandFile extends FileManipulation {
    /**
     * Null until loadNewCommand runs; a later line with the same command code replaces the earlier
     * entry under that key.
     */
    private static HashMap commandList = null;
    public static final String NEW_COMMAND_FILE = "newcmd.tab";

    private NewCommandFile() {
        super((String)null, NEW_COMMAND_FILE);
        readFile();
    }

    public static void loadNewCommand() {
        if (commandList == null) {
            commandList = new HashMap();
            new NewCommandFile();
        }
    }

    public void writeEntry(BufferedWriter writer) {
    }

    public void readEntry(String line) throws Exception {
        NewCommandInfo newCommandInfo = new NewCommandInfo(line);
        commandList.put(newCommandInfo.getCommand(), newCommandInfo);
    }

    /**
     * Returns null when nothing is loaded or no entry matches; a null command throws as soon as
     * the map holds any entry.
     */
    public static NewCommandInfo find(String command) {
        NewCommandInfo newCommandInfo = null;
        if (commandList != null) {
            Iterator iterator = commandList.values().iterator();
            while (newCommandInfo == null && iterator.hasNext()) {
                newCommandInfo = (NewCommandInfo)iterator.next();
                if (!command.equals(newCommandInfo.getCommand())) {
                    newCommandInfo = null;
                }
            }
        }
        return newCommandInfo;
    }

    public String toString() {
        Iterator iterator = commandList.values().iterator();
        StringBuffer stringBuffer = new StringBuffer();
        while (iterator.hasNext()) {
            NewCommandInfo newCommandInfo = (NewCommandInfo)iterator.next();
            stringBuffer.append(newCommandInfo + "\n");
        }
        return stringBuffer.toString();
    }

    public static void main(String[] args) {
        BaseDirectory baseDirectory = new BaseDirectory(args[0]);
        WorkstationSettings.setBaseDirectory(baseDirectory);
        NewCommandFile.loadNewCommand();
        System.out.println(NewCommandFile.find("gq"));
    }
}
