package com.velsanix.platform.property;

/**
 * One barcode policy: barcodes read with readLength characters are cut to the useLength
 * characters after the first skipLength, with the processing flags applied. BarcodeProcessing
 * holds the policies.
 */
public class BarcodeInfo {
    private int readLength = 0;
    private int skipLength = 0;
    private int useLength = 0;
    private boolean checkSum = false;
    private boolean removeAlphabet = false;
    private boolean removeLeadingZeros = false;
    private boolean sagebrushProcessing = false;

    public int getReadLength() { return readLength; }
    public void setReadLength(int value) { readLength = value; }
    public int getSkipLength() { return skipLength; }
    public void setSkipLength(int value) { skipLength = value; }
    public int getUseLength() { return useLength; }
    public void setUseLength(int value) { useLength = value; }
    public boolean getCheckSum() { return checkSum; }
    public void setCheckSum(boolean value) { checkSum = value; }
    public boolean getRemoveAlphabet() { return removeAlphabet; }
    public void setRemoveAlphabet(boolean value) { removeAlphabet = value; }
    public boolean getRemoveLeadingZeros() { return removeLeadingZeros; }
    public void setRemoveLeadingZeros(boolean value) { removeLeadingZeros = value; }
    public boolean getSagebrushProcessing() { return sagebrushProcessing; }
    public void setSagebrushProcessing(boolean value) { sagebrushProcessing = value; }
}
