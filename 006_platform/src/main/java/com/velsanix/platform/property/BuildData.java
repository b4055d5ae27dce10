package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * The build date and number of a client, shown on its logo in the About screen. They are read
 * from Property/<client>.build, lines "date|<build date>" and "number|<build number>"; a value
 * missing from the file is empty.
 */
public class BuildData extends FileManipulation {
    private String buildDate = "";
    private String buildNumber = "";

    public BuildData(String client) {
        super("Property", client + ".build");
        setReadOnlyFile(true);
        readFile();
    }

    protected void writeEntry(BufferedWriter file) throws IOException {
    }

    protected void readEntry(String entry) throws Exception {
        ScanToken tk = new ScanToken(entry);
        String key = tk.getString();
        String value = tk.more() ? tk.getString() : "";
        if ("date".equals(key)) {
            buildDate = value;
        } else if ("number".equals(key)) {
            buildNumber = value;
        }
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getBuildNumber() {
        return buildNumber;
    }
}
