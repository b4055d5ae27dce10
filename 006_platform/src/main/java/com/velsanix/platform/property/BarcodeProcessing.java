package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The barcode policies of the workstation, shared by every instance. An entry is one policy as
 * "read|skip|use|checksum|removeAlpha|removeLeadingZeros|sagebrush", the flags written 1 or 0;
 * it comes from the server's Lg list (GlobalSpace) or from Property/barcode (BarcodeFile).
 */
public class BarcodeProcessing {

    private static ArrayList policies = null;

    /**
     * Only makes sure the policy list exists; existing policies are kept.
     */
    public BarcodeProcessing() {
        if (policies == null)
            policies = new ArrayList();
    }

    public static void addBarcodePolicy(BarcodeInfo barcode) {
        new BarcodeProcessing();
        policies.add(barcode);
    }

    /**
     * The policy at the index, or null when there is none.
     */
    public static BarcodeInfo getBarcodePolicyByIndex(int index) {
        if (policies == null || index < 0 || index >= policies.size())
            return null;
        return (BarcodeInfo)policies.get(index);
    }

    public static void parseBarcodeEntry(String entry) {
        ScanToken tk = new ScanToken(entry);
        BarcodeInfo barcode = new BarcodeInfo();
        barcode.setReadLength(tk.getInteger().intValue());
        barcode.setSkipLength(tk.getInteger().intValue());
        barcode.setUseLength(tk.getInteger().intValue());
        barcode.setCheckSum(tk.more() && tk.getBoolean().booleanValue());
        barcode.setRemoveAlphabet(tk.more() && tk.getBoolean().booleanValue());
        barcode.setRemoveLeadingZeros(tk.more() && tk.getBoolean().booleanValue());
        barcode.setSagebrushProcessing(tk.more() && tk.getBoolean().booleanValue());
        // Online, the server's list is also saved to Property/barcode, which the first BarcodeFile
        // then reads: a policy already held is not added twice.
        for (int i = 0; policies != null && i < policies.size(); i++)
            if (entry((BarcodeInfo)policies.get(i)).equals(entry(barcode)))
                return;
        addBarcodePolicy(barcode);
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private static String entry(BarcodeInfo b) {
        return b.getReadLength() + "|" + b.getSkipLength() + "|" + b.getUseLength() + "|"
            + flag(b.getCheckSum()) + "|" + flag(b.getRemoveAlphabet()) + "|"
            + flag(b.getRemoveLeadingZeros()) + "|" + flag(b.getSagebrushProcessing());
    }

    public static void writeEntry(BufferedWriter writer) throws IOException {
        for (int i = 0; policies != null && i < policies.size(); i++) {
            writer.write(entry((BarcodeInfo)policies.get(i)));
            writer.newLine();
        }
    }

    /**
     * Applies the first policy whose read length is the barcode's length: the check digit (last
     * character) is dropped when checksum is set, skip characters are dropped from the front, use
     * characters are kept (all when 0), then letters and leading zeros are removed when set. A
     * barcode no policy fits comes back unchanged.
     */
    public static String processBarcode(String input) {
        if (input == null)
            return null;
        for (int i = 0; policies != null && i < policies.size(); i++) {
            BarcodeInfo b = (BarcodeInfo)policies.get(i);
            if (b.getReadLength() != input.length())
                continue;
            String value = input;
            if (b.getCheckSum() && value.length() > 0)
                value = value.substring(0, value.length() - 1);
            value = value.substring(Math.min(b.getSkipLength(), value.length()));
            if (b.getUseLength() > 0 && b.getUseLength() < value.length())
                value = value.substring(0, b.getUseLength());
            if (b.getRemoveAlphabet())
                value = value.replaceAll("\\p{Alpha}", "");
            if (b.getRemoveLeadingZeros())
                value = value.replaceFirst("^0+", "");
            return value;
        }
        return input;
    }
}
