/*
 * Character and size constants shared by the communication classes.
 */
package com.velsanix.platform.communication;

public class Transaction
{
    public static final char HAT = '^';
    public static final char BACK_SLASH = '\\';
    public static final char BORCHAR = '@';
    public static final char CANCHAR = 'F';
    public static final char EOMCHAR = 'O';
    public static final char EOECHAR = 'Z';
    public static final char EOLCHAR = '5';
    public static final char LIST_L = 'L';
    public static final char LIST_l = 'l';
    /**
     * Two-character codes, unlike the single-char markers above.
     */
    public static final String ERROR = "ZA";
    public static final String TXERR = "XX";

    public static final int MSGDATDELIMSZ = 1;
    /**
     * Resolves to 2, so SEQLOCATION below is also 2.
     */
    public static final int MSGCMDSZ = MSGDATDELIMSZ + 1;
    public static final int MSGSEQSZ = 2;
    public static final int MSGCODSZ = 2;
    public static final int MSGTOTSZ = 5;

    public static final int SEQLOCATION = MSGCMDSZ;
    /**
     * Numerically equals SEQLOCATION plus MSGSEQSZ, 2 + 2.
     */
    public static final int CMDLOCATION = 4;
}
