package com.velsanix.platform.subroutine;

import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.novell.ldap.LDAPReferralException;
import com.novell.ldap.LDAPSearchResults;
import com.velsanix.platform.api.SelectOnFocusGained;
import com.velsanix.platform.api.ShellExecute;
import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.Communication;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.MenuData;
import com.velsanix.platform.graphics.MenuItemData;
import com.velsanix.platform.graphics.PasswordField;
import com.velsanix.platform.graphics.RadioButtonGroup;
import com.velsanix.platform.graphics.ToolBarButtonListener;
import com.velsanix.platform.graphics.VarlenField;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.helpviewer.VelsanixDialogHelpContextInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintable;
import com.velsanix.platform.property.AccessListFile;
import com.velsanix.platform.property.BarcodeProcessing;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.property.VelsanixDate;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.sirsilaf.VelsanixSwitchToolbarAction;
import com.velsanix.platform.sirsilaf.VelsanixTaskMenuItemListener;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;
import com.velsanix.platform.wizard.WizardMacro;
import com.sun.net.ssl.internal.ssl.Provider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.URL;
import java.security.Security;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;

/**
 * This class contains static utility methods used throughout the
 * program.
 *
 */
public class Subroutine {

    private static VelsanixFrame applicationFrame = null;
    private static String client = null;
    private static WizardProperties properties = null;
    private static ToolInfo currentTool;

    private static int nativeCurrency = 0;
    private static DecimalFormatSymbols nativeCurrencyTemplate = null;
    private static DecimalFormatSymbols unicornCurrencyTemplate = null;

    private static CharacterTranslation characterTranslationTable = null;

    static public final int MAX_STR_SIZE = 200;
    static public final byte SOCKS5_VER = 0x05;
    static public final byte SOCKS5_ATYP_IPV4 = 0x01;
    static public final byte SOCKS5_ATYP_DOMAIN = 0x03;
    static public final byte SOCKS5_ATYP_IPV6 = 0x04;
    static public final byte SOCKS5_AUTH_NONE = 0x00;
    static public final byte SOCKS5_AUTH_GSSAPI = 0x01;
    static public final byte SOCKS5_AUTH_USERNAME = 0x02;
    static public final int SOCKS5_AUTH_ERROR = 0xFF;
    static public final byte SOCKS5_UAUTH_SUCCESS = 0x00;
    static public final byte SOCKS5_UAUTH_VERSION = 0x01;
    static public final byte SOCKS5_CMD_CONNECT = 0x01;
    static public final byte SOCKS5_CMD_SUCCESS = 0x00;

    // Mapping contains Strings from ISO Latin1 to CP437 high extended ASCII
    static private final short ISO88591ToCP437Mappings[] = {
        '\u0000', '\u0000', //00-01
        ',', '\u009f', //02-03
        '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', //04-09
        '\u0000', '\u003c', '\u454f', '\u0000', //0A-0D
        '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', //0E-12
        '\"', '\"', '\u00f9', '-', //13-16
        '-', '~', '\u0000', '\u0000', //17-1A
        '\u003e', '\u656f', '\u0000', '\u0000', //1B-1E
        '\u0059', '\u00ff', '\u00ad', '\u009b', //1F-22
        '\u009c', '\u0000', '\u009d', '\u007c', //23-26
        '\u0000', '\u0000', '\u0000', '\u00a6', //27-2A
        '\u00ae', '\u00aa', '\u0000', '\u0000', //2B-2E
        '\u0000', '\u00f8', '\u00f1', '\u00fd', //2F-32
        '\u0000', '\u0000', '\u00e6', '\u0000', //33-36
        '\u00fa', '\u0000', '\u0000', '\u00a7', //37-3A
        '\u00af', '\u00ac', '\u00ab', '\u0000', //3B-3E
        '\u00a8', '\u0041', '\u0041', '\u0041', //3F-42
        '\u0041', '\u008e', '\u008f', '\u0092', //43-46
        '\u0080', '\u0045', '\u0090', '\u0045', //47-4A
        '\u0045', '\u0049', '\u0049', '\u0049', //4B-4E
        '\u0049', '\u0044', '\u00a5', '\u004f', //4F-52
        '\u004f', '\u004f', '\u004f', '\u0099', //53-56
        '\u0000', '\u004f', '\u0055', '\u0055', //57-5A
        '\u0055', '\u009a', '\u0059', '\u0000', //5B-5E
        '\u00e1', '\u0085', '\u00a0', '\u0083', //5F-62
        '\u0061', '\u0084', '\u0086', '\u0091', //63-66
        '\u0087', '\u008a', '\u0082', '\u0088', //67-6A
        '\u0089', '\u008d', '\u00a1', '\u008c', //6B-6E
        '\u008b', '\u0000', '\u00a4', '\u0095', //6F-72
        '\u00a2', '\u0093', '\u006f', '\u0094', //73-76
        '\u00f6', '\u006f', '\u0097', '\u00a3', //77-7A
        '\u0096', '\u0081', '\u0079', '\u0000', //7B-7E
        '\u0098' //7F
    };

    // Mapping contains Strings from ISO Latin1 to CP850 high extended ASCII
    static private final short ISO88591ToCP850Mappings[] = {
        '\u0000', '\u0000', //00-01
        ',', '\u009f', //02-03
        '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', //04-09
        '\u0000', '\u003c', '\u454f', '\u0000', //0A-0D
        '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', //0E-12
        '\"', '\"', '\u0000', '-', //13-16
        '-', '~', '\u0000', '\u0000', //17-1A
        '\u003e', '\u656f', '\u0000', '\u0000', //1B-1E
        '\u0059', '\u00ff', '\u00ad', '\u00bd', //1F-22
        '\u009c', '\u00cf', '\u00be', '\u00dd', //23-26
        '\u00f5', '\u00f9', '\u00b8', '\u00a6', //27-2A
        '\u00ae', '\u00aa', '\u00f0', '\u00a9', //2B-2E
        '\u00ee', '\u00f8', '\u00f1', '\u00fd', //2F-32
        '\u00fc', '\u00ef', '\u00e6', '\u00f4', //33-36
        '\u00fa', '\u00f7', '\u00fb', '\u00a7', //37-3A
        '\u00af', '\u00ac', '\u00ab', '\u00f3', //3B-3E
        '\u00a8', '\u00b7', '\u00b5', '\u00b6', //3F-42
        '\u00c7', '\u008e', '\u008f', '\u0092', //43-46
        '\u0080', '\u00d4', '\u0090', '\u00d2', //47-4A
        '\u00d3', '\u00de', '\u00d6', '\u00d7', //4B-4E
        '\u00d8', '\u00d1', '\u00a5', '\u00e3', //4F-52
        '\u00e0', '\u00e2', '\u00e5', '\u0099', //53-56
        '\u009e', '\u009d', '\u00eb', '\u00e9', //57-5A
        '\u00ea', '\u009a', '\u00ed', '\u00e8', //5B-5E
        '\u00e1', '\u0085', '\u00a0', '\u0083', //5F-62
        '\u00c6', '\u0084', '\u0086', '\u0091', //63-66
        '\u0087', '\u008a', '\u0082', '\u0088', //67-6A
        '\u0089', '\u008d', '\u00a1', '\u008c', //6B-6E
        '\u008b', '\u00d0', '\u00a4', '\u0095', //6F-72
        '\u00a2', '\u0093', '\u00e4', '\u0094', //73-76
        '\u00f6', '\u009b', '\u0097', '\u00a3', //77-7A
        '\u0096', '\u0081', '\u00ec', '\u00e7', //7B-7E
        '\u0098' //7F
    };

    /**
     * Calls java.awt.GridBagLayout.setConstraints() and
     * java.awt.Container.add() rolled into one call.
     *
     * @param dialog The dialog to which the component is added
     * @param comp The component
     * @param gb The GridBagLayout layout manager
     * @param gc The GridBagConstraints object
     * @param x The gridx constraint
     * @param y The gridy constraint
     * @param w The gridwidth constraint
     * @param h The gridheight constraint
     */
    static public void addC(JPanel dialog, Component comp, GridBagLayout gb, GridBagConstraints gc, int x, int y, int w, int h) {
        gc.gridx = x;
        gc.gridy = y;
        gc.gridwidth = w;
        gc.gridheight = h;
        gb.setConstraints(comp, gc);
        dialog.add(comp);
    }

    /**
     * Logs a line with the current time.
     *
     * @param logFile The output print file
     */
    static public void logTime(PrintWriter logFile) {
        logFile.print(getLogDateTimeString());
    }

    /**
     * Opens the specified log file. If no file exists then
     * the file is created. If a file does exist then the new data
     * is appended to the first file.
     *
     * @param fileName The name of the log file
     */
    static public PrintWriter openLogFile(String fileName) {
        PrintWriter logFile = null;
        try {
            FileOutputStream fs = new FileOutputStream(fileName, true);
            logFile = new PrintWriter(fs);
        } catch (FileNotFoundException e1) {
            try {
                FileOutputStream fs = new FileOutputStream(fileName);
                logFile = new PrintWriter(fs);
            } catch (FileNotFoundException e2) {
                // we tried!
            }
        }
        return logFile;
    }

    /**
     * Closes the file.
     *
     * @param logFile The output print file
     */
    static public void closeLogFile(PrintWriter logFile) {
        logFile.close();
    }

    /**
     * Initializes the printDebug() log file.
     */
    static public void initDebugFile() {
        // delete debug file so we can start with a fresh file
        File df = new File(StationPreference.getDebugFile());
        df.delete();
    }

    /**
     * Logs an exception the printDebug() log file.
     *
     * @param exception the exception to log
     */
    static public void printException(Exception exception) {
        String logFileName = StationPreference.getDebugFile();
        printDebug(" *** Check " + logFileName + " for stack trace ***");
        PrintWriter logFile = openLogFile(logFileName);
        if (logFile != null) {
            logTime(logFile);
            logFile.println(exception);
            logTime(logFile);
            exception.printStackTrace(logFile);
            closeLogFile(logFile);
        }
    }

    /**
     * Prints the bytes.
     *
     * @param bytes The bytes to print
     */
    static public void printBytes(byte[] bytes) {
        if (StationPreference.isDebugOn() == true) {
            for (int i = 0; i < bytes.length; i++) {
                System.out.print((char) bytes[i] + "(" + Integer.toHexString((int) bytes[i]) + ") ");
            }
            System.out.println();
        }
    }

    /**
     * Forces a stack trace dump, useful for debug.
     */
    static public void dumpStack() {
        try {
            throw new Exception();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a message to the debug file. Only messages sent to this
     * method are logged, other Java messages are ignored.
     *
     * @param message The message to log
     */
    static public void printDebug(String message) {

        if (StationPreference.isDebugOn() == true) {
            PrintWriter logFile = openLogFile(StationPreference.getDebugFile());
            if (logFile != null) {
                logFile.println(message);
                closeLogFile(logFile);
            }

            System.out.println(message);
        }
    }

    /**
     * Formats number by specify min integer digit length.
     *
     * @param inputValue original number
     * @param minLen minimun integer digit length
     */
    public static String formatNumber(int inputValue, int minLen) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minLen);
        nf.setGroupingUsed(false);
        return nf.format(inputValue);
    }

    /**
     * Formats the given amount with the currency symbol of
     * the native currency.  The decimal point character and grouping
     * character are determined by the native polnum for the native currency.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     */
    public static String formatAmount(StackSpace stackSpace, double inputValue) {
        return formatAmount(stackSpace, inputValue, 0);
    }

    /**
     * Format the given amount with the currency symbol
     * of the specified currency.  The decimal point character and grouping
     * character are determined by the native polnum for the native currency.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     * @param currencyNum the 1-based number of the currency to use, 0 or less for native currency
     */
    public static String formatAmount(StackSpace stackSpace, double inputValue, int currencyNum) {
        DecimalFormatSymbols template = null;

        StackSpace tmp = new StackSpace(stackSpace);
        // if currencyNum is zero then use native currency
        if (currencyNum < 1) {
            if (nativeCurrency == 0) {
                try {
                    // get the native currency number
                    nativeCurrency = getNativeCurrency(tmp);
                } catch (InterruptedIOException e) {
                }
                try {
                    // build a template for the native currency
                    nativeCurrencyTemplate = buildTemplate(tmp, nativeCurrency);
                } catch (InterruptedIOException e) {
                }
            }

            // use the native currency number as our currency number
            currencyNum = nativeCurrency;
            template = nativeCurrencyTemplate;
        } else {
            try {
                template = buildTemplate(tmp, currencyNum);
            } catch (InterruptedIOException e) {
            }
        }

        DecimalFormat df;
        if (template == null) {
            // we don't know which currency symbol so use the legacy ¤ character
            // build our format string
            String formatString =
                    "\u00A4########0.00";
            df = new DecimalFormat(formatString);
        } else {
            // build our format string
            // we don't know which currency symbol so use the legacy ¤ character
            String formatString =
                    "\u00A4########0.00";
            df = new DecimalFormat(formatString, template);
        }

        // cleanup
        tmp = null;

        // return our result
        return df.format(inputValue);
    }

    /**
     * Format the given amount in the Unicorn format of $#.##, the currency
     * symbol used is defined by the _CFG_CURRENCY variable and the
     * decimal point and monetary decimal separator characters are '.' and
     * the grouping separator character is ','.
     *
     * @param inputValue original amount
     */
    public static String formatAmountServerFormat(double inputValue) {
        if (unicornCurrencyTemplate == null) {
            getUnicornCurrencySymbols();
        }
        // build our format string
        String formatString =
                "\u00A4########0.00";
        DecimalFormat df = new DecimalFormat(formatString, unicornCurrencyTemplate);

        return df.format(inputValue);
    }

    /**
     * Parses the given string, which is expected to be in the Unicorn format
     * of $#.##, the currency symbol used is defined by the _CFG_CURRENCY variable and the
     * decimal point and monetary decimal separator characters are '.' and
     * the grouping separator character is ','.
     *
     * @param inputValue original amount
     * @return the parsed amount or 0.0 if parsing fails
     */
    public static double parseAmountServerFormat(String inputValue) {

        if (unicornCurrencyTemplate == null) {
            getUnicornCurrencySymbols();
        }

        if (inputValue.length() == 0) {
            return 0.0;
        }

        DecimalFormat df;
        // check our first character to see if we know what the currency symbol
        // is or have an unknown currency symbol
        if (Character.isDigit(inputValue.charAt(0)) == false && inputValue.charAt(0) != '.') {
            // it was a non-digit so use the legacy ¤ character
            String formatString =
                    "\u00A4#,##0.00";
            df = new DecimalFormat(formatString, unicornCurrencyTemplate);
        } else {
            // it was a digit so use the native format with no currency symbol
            String formatString =
                    "#,##0.00";
            df = new DecimalFormat(formatString, unicornCurrencyTemplate);
        }
        Number number = df.parse(inputValue, new ParsePosition(0));
        if (number == null) {
            return 0.0;
        } else {
            return number.doubleValue();
        }
    }

    /**
     * Parses the given amount using the native currency
     * symbol and the decimal point and monetary decimal separator characters
     * determined by the native polnum.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     * @return the parsed amount or 0.0 if parsing fails
     */
    public static double parseAmount(StackSpace stackSpace, String inputValue) {
        return parseAmount(stackSpace, inputValue, 0);
    }

    /**
     * Parses the given amount using the given currency number's
     * currency symbol and the decimal point and monetary decimal separator
     * characters determined by the given polnum.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     * @param currencyNum the 1-based number of the currency to use, 0 or less for native currency
     * @return the parsed amount or 0.0 if parsing fails
     */
    public static double parseAmount(StackSpace stackSpace, String inputValue, int currencyNum) {
        Number number = null;

        if (inputValue != null && inputValue.length() > 0) {
            number = getAmountNumber(stackSpace, inputValue, currencyNum);
        }

        if (number == null) {
            return 0.0;
        } else {
            return number.doubleValue();
        }
    }

    /**
     * Parses the given string using the native currency symbol and the
     * decimal point and monetary decimal separator characters
     * determined by the native polnum to determine if the amount is
     * valid or not.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     * @return true if we are able to successfully parse the amount or false if we can't
     */
    public static boolean isValidAmount(StackSpace stackSpace, String inputValue) {
        return isValidAmount(stackSpace, inputValue, 0);
    }

    /**
     * Parses the given string using the specified currency settings to determine if the
     * amount is valid.  The parsing of the amount will be done based upon the
     * currency symbol with which the amount starts or, if the first character
     * is a digit, with the given currency symbol and the decimal point and
     * monetary separator returned for the this currency.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     * @param polnum the 1-based polnum number to use, 0 or less for native currency
     * @return true if we are able to successfully parse the amount or false if we can't
     */
    public static boolean isValidAmount(StackSpace stackSpace, String inputValue, int polnum) {
        Number number = null;

        if (inputValue != null && inputValue.length() > 0) {
            number = getAmountNumber(stackSpace, inputValue, polnum);
        }

        if (number == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Parses the given string using the specified currency settings to determine if the
     * amount is valid.  The parsing of the amount will be done based upon the
     * currency symbol with which the amount starts or, if the first character
     * is a digit, with the given currency symbol and the decimal point and
     * monetary separator returned for the this currency.
     *
     * @param stackSpace our current stack space
     * @param inputValue original amount
     * @param currencyNum the 1-based number of the currency to use, 0 or less for native currency
     * @return the Number we parsed and returned from the string or null if we weren't able to parse it
     */
    private static Number getAmountNumber(StackSpace stackSpace, String inputValue, int currencyNum) {
        Number number = null;
        DecimalFormatSymbols template = null;
        DecimalFormat df = null;

        if (inputValue != null && inputValue.length() > 0) {
            StackSpace tmp = new StackSpace(stackSpace);
            // if currencyNum is zero then use native currency
            if (currencyNum < 1) {
                if (nativeCurrency == 0) {
                    try {
                        // get the native currency number
                        nativeCurrency = getNativeCurrency(tmp);
                    } catch (InterruptedIOException e) {
                    }
                    try {
                        // build a template for the native currency
                        nativeCurrencyTemplate = buildTemplate(tmp, nativeCurrency);
                    } catch (InterruptedIOException e) {
                    }
                }

                // use the native currency template
                template = nativeCurrencyTemplate;
            } else {
                try {
                    template = buildTemplate(tmp, currencyNum);
                } catch (InterruptedIOException e) {
                }
            }

            if (template == null) {
                // check our first character to see if we know what the currency symbol
                // is or have an unknown currency symbol
                if (Character.isDigit(inputValue.charAt(0)) == false && inputValue.charAt(0) != '.') {
                    // it was a non-digit so use the legacy ¤ character
                    String formatString =
                            "\u00A4#,##0.00";
                    df = new DecimalFormat(formatString);
                } else {
                    // it was a digit so use the native format with no currency symbol
                    String formatString =
                            "#,##0.00";
                    df = new DecimalFormat(formatString);
                }
            } else {
                // check our first character to see if we know what the currency symbol
                // is or have an unknown currency symbol
                if (Character.isDigit(inputValue.charAt(0)) == false && inputValue.charAt(0) != '.') {
                    // it was a non-digit so use the legacy ¤ character
                    String formatString =
                            "\u00A4#,##0.00";
                    df = new DecimalFormat(formatString, template);
                } else {
                    // it was a digit so use the native format with no currency symbol
                    String formatString =
                            "#,##0.00";
                    df = new DecimalFormat(formatString, template);
                }
            }

            // cleanup
            tmp = null;
        }
        if (df != null) {
            number = df.parse(inputValue, new ParsePosition(0));
        }
        return number;
    }

    /**
     * Builds a DecimalFormatSymbols object using the specified currency number.
     *
     * @param stackSpace the current stack space
     * @param currencyNum the currency number
     * @return the built DecimalFormatSymbols object
     * @exception InterruptedIOException
     */
    private static DecimalFormatSymbols buildTemplate(StackSpace stackSpace, int currencyNum) throws InterruptedIOException {
        DecimalFormatSymbols template = new DecimalFormatSymbols();
        String currencySymbol = null;
        String periodSymbol = null;
        String commaSymbol = null;

        // if currencyNum is > 0 then use currencyNum
        if (currencyNum > 0) {
            // we don't know what currency we have so check the polnum to get our
            // currency symbol to use
            stackSpace.addSimpleData(new SimpleData("WQ", "CURR"));
            stackSpace.addSimpleData(new SimpleData("Ws", String.valueOf(currencyNum)));
            stackSpace.addSimpleData(new SimpleData("Wz", "SYMBOL|DECIMAL|COMMA"));
            Session.sendAndReceive(stackSpace, new Command(stackSpace, "mp", "WQWsWz"));
            SimpleData sd = stackSpace.finddata("uf");
            if (sd != null) {
                // get the returned currency symbol
                currencySymbol = sd.getData();
            }
            sd = stackSpace.finddata("ug");
            if (sd != null) {
                // get the returned period symbol
                periodSymbol = sd.getData();
            }
            sd = stackSpace.finddata("uh");
            if (sd != null) {
                // get the returned comma symbol
                commaSymbol = sd.getData();
            }
            // cleanup
            sd = null;
        }
        if (periodSymbol == null) {
            periodSymbol = ".";
        }
        if (commaSymbol == null) {
            commaSymbol = ",";
        }
        if (currencySymbol == null) {
            // fall back to _CFG_CURRENCY
            currencySymbol = ConfigLib.getConfig("_CFG_CURRENCY");
        }

        // update our template
        template.setCurrencySymbol(currencySymbol);
        template.setDecimalSeparator(periodSymbol.charAt(0));
        template.setMonetaryDecimalSeparator(periodSymbol.charAt(0));
        template.setGroupingSeparator(commaSymbol.charAt(0));

        return template;
    }

    /**
     * Retrieves the native currency number from the Unicorn server.
     *
     * @param stackSpace the current stack space
     * @return the native currency number
     * @exception InterruptedIOException
     */
    private static int getNativeCurrency(StackSpace stackSpace) throws InterruptedIOException {
        int nativeCurrency = 0;
        // get the native currency for this station
        stackSpace.addSimpleData(new SimpleData("WQ", "CURR"));
        stackSpace.addSimpleData(new SimpleData("Wn", "NATIVE"));
        stackSpace.addSimpleData(new SimpleData("Wz", "POLNUM"));
        stackSpace.addSimpleData(new SimpleData("ui", "Y"));
        Session.sendAndReceive(stackSpace, new Command(stackSpace, "mp", "WQWnWzui"));
        SimpleData sd = stackSpace.finddata("ub");
        if (sd != null) {
            // get the returned currency number
            nativeCurrency = Ulib.atoi(sd.getData());
        }
        // cleanup
        sd = null;
        return nativeCurrency;
    }

    /**
     * Returns the DecimalFormatSymbols for the native currency.
     *
     * @return template the built DecimalFormatSymbols object
     */
    public static DecimalFormatSymbols getNativeCurrencySymbols() {
        // check for our native currency and build a template to format
        // the output with if needed
        if (nativeCurrencyTemplate == null && nativeCurrency == 0) {
            try {
                StackSpace tmp = new StackSpace(null);

                // get the native currency number
                nativeCurrency = getNativeCurrency(tmp);

                try {
                    // build a template for the native currency
                    nativeCurrencyTemplate = buildTemplate(tmp, nativeCurrency);
                } catch (InterruptedIOException e1) {
                }
            } catch (InterruptedIOException e) {
            }
        }

        // if we don't have the native currency symbols from the server then generate
        // them here
        if (nativeCurrencyTemplate == null) {
            // initialize our currency template to use _CFG_CURRENCY
            nativeCurrencyTemplate = new DecimalFormatSymbols();
            nativeCurrencyTemplate.setCurrencySymbol(ConfigLib.getConfig("_CFG_CURRENCY"));
            nativeCurrencyTemplate.setDecimalSeparator('.');
            nativeCurrencyTemplate.setMonetaryDecimalSeparator('.');
            nativeCurrencyTemplate.setGroupingSeparator(',');
        }

        // return the template
        return nativeCurrencyTemplate;
    }

    /**
     * Build the currency symbols for $#.##, the currency
     * symbol used is defined by the _CFG_CURRENCY variable and the
     * decimal point and monetary decimal separator characters are '.' and
     * the grouping separator character is ','.
     * This is the format of all amounts transfered to and from the Unicorn
     * server.
     *
     * @return template the built DecimalFormatSymbols object
     */
    public static DecimalFormatSymbols getUnicornCurrencySymbols() {
        // build a template to format the output with if needed
        if (unicornCurrencyTemplate == null) {
            // initialize our currency symbols to use _CFG_CURRENCY
            unicornCurrencyTemplate = new DecimalFormatSymbols();
            unicornCurrencyTemplate.setCurrencySymbol(ConfigLib.getConfig("_CFG_CURRENCY"));
            unicornCurrencyTemplate.setDecimalSeparator('.');
            unicornCurrencyTemplate.setMonetaryDecimalSeparator('.');
            unicornCurrencyTemplate.setGroupingSeparator(',');
        }
        return unicornCurrencyTemplate;
    }

    /**
     * Finds the JFrame, if any, for a given component. A JFrame is an object
     * that has a menu bar that always remains on the screen. A JDialog will block
     * any other actions on the window.
     * <p>
     * Returns null if none are found for this component.
     *
     * @param comp The component for which to find the JFrame
     */
    public static JFrame findApplicationFrame(Component comp) {
        JFrame frame = null;
        // keep going until we find a parent window
        while (comp != null) {
            if (comp instanceof JFrame) {
                frame = (JFrame) comp;
                break;
            }
            // set the component to its parent in case it wasn't a
            // JComponent
            comp = comp.getParent();
        }
        return frame;
    }

    /**
     * Finds the WizardWindow, if any, for a given component.
     * <p>
     * Returns null if none are found for this component.
     *
     * @param comp The component for which to find the WizardWindow
     */
    public static WizardWindow getWizardFrame(Component comp) {
        WizardWindow window = null;
        // keep going until we find a parent window
        while (comp != null) {
            if (comp instanceof WizardWindow) {
                window = (WizardWindow) comp;
                break;
            }
            // set the component to its parent in case it wasn't a
            // JComponent
            comp = comp.getParent();
        }
        return window;
    }

    /**
     * Finds the VelsanixDialog, if any, for a given component. A JDialog will
     * block any other actions on the window.
     * <p>
     * Returns null if none are found.
     *
     * @param comp The component for which to find the VelsanixDialog
     */
    public static VelsanixDialog getWizardDialog(Component comp) {
        VelsanixDialog dialog = null;
        // keep going until we find a parent window
        while (comp != null) {
            if (comp instanceof VelsanixDialog) {
                dialog = (VelsanixDialog) comp;
                break;
            }
            // set the component to its parent in case it wasn't a
            // JComponent
            comp = comp.getParent();
        }
        return dialog;
    }

    /**
     * Returns the client for this process as set by
     * ConfigLib when the .ini file is read.
     *
     * @return The client
     */
    static public String getClientName() {
        if (client != null) {
            return client;
        } else if (applicationFrame != null) {
            return applicationFrame.getClientName();
        } else {
            return null;
        }
    }

    /**
     * Sets the client for this process.
     *
     * @param arg The client
     */
    static public void setClientName(String arg) {
        client = arg;
    }

    /**
     * Sets the application frame object and takes the client
     * name from it.
     *
     * @see com.velsanix.platform.subroutine.Subroutine#getApplicationFrame()
     *
     */
    static public void setApplicationFrame(VelsanixFrame frame) {
        applicationFrame = frame;

        if (applicationFrame != null) {
            Subroutine.setClientName(applicationFrame.getClientName());
        }
    }

    /**
     * Returns the application frame object.
     *
     * @see com.velsanix.platform.subroutine.Subroutine#setApplicationFrame(VelsanixFrame)
     *
     */
    static public VelsanixFrame getApplicationFrame() {
        return applicationFrame;
    }

    /**
     * Returns the current active wizard from the application frame.
     *
     * @return The current active wizard
     * @see com.velsanix.platform.screen.VelsanixFrame#getCurrentWizard()
     *
     */
    static public BasicWizard getCurrentWizard() {
        if (applicationFrame != null) {
            return applicationFrame.getCurrentWizard();
        }
        return null;
    }

    /**
     * Returns the current active State Object of the current wizard.
     *
     * @return The current active State Object
     * @see com.velsanix.platform.wizard.BasicWizard#getCurrentState()
     *
     */
    static public StateObject getCurrentState() {
        BasicWizard wizard = getCurrentWizard();

        if (wizard != null) {
            return wizard.getCurrentState();
        } else {
            return null;
        }
    }

    /**
     * This method returns the context help topic of the top most window which
     * is visible.
     */
    static public String getCurrentHelpString() {
        String help = null;
        if (applicationFrame != null) {
            JInternalFrame frame = applicationFrame.getTopMostInternalFrameForContextHelp();
            if (frame instanceof WizardWindow) {
                Object obj = ((WizardWindow) frame).getWizard();
                if (obj instanceof BasicWizard) {
                    StateObject curState = ((BasicWizard) obj).getCurrentState();
                    if (curState != null) {
                        help = curState.getContextHelpTopic();
                    }
                }
            } // if we don't have an internal frame then check to see if we have
            // a modal dialog associated with the JFrame
            else {
                int i = 0;
                boolean found = false;
                VelsanixDialogHelpContextInterface dlg = null;
                Window[] dialogs = applicationFrame.getApplicationFrame().getOwnedWindows();
                if (dialogs != null) {
                    while (!found && i < dialogs.length) {
                        if (dialogs[i] instanceof VelsanixDialogHelpContextInterface
                                && dialogs[i].isShowing()) {
                            found = true;
                        } else {
                            i++;
                        }
                    }
                }
                if (found) {
                    // check to see if the modal dialog owns any dialogs
                    Window[] subDialogs = ((JDialog) dialogs[i]).getOwnedWindows();
                    if (subDialogs != null && subDialogs.length > 0) {
                        int j = 0;
                        boolean subFound = false;
                        while (!subFound && j < subDialogs.length) {
                            if (subDialogs[j] instanceof VelsanixDialogHelpContextInterface
                                    && subDialogs[j].isShowing()) {
                                subFound = true;
                            } else {
                                j++;
                            }
                        }
                        if (subFound)
                            // we have a sub-modal dialog so return that context help
                        {
                            dlg = (VelsanixDialogHelpContextInterface) subDialogs[j];
                        } else
                            // use the parent modal dialog
                        {
                            dlg = (VelsanixDialogHelpContextInterface) dialogs[i];
                        }
                    } else
                        // use the parent modal dialog
                    {
                        dlg = (VelsanixDialogHelpContextInterface) dialogs[i];
                    }
                }
                if (dlg != null) {
                    help = dlg.getContextHelpTopic();
                }
            }
        }
        return help;
    }

    /**
     * This method returns the current printable object that is being displayed on top
     * of the screen.
     */
    static public VelsanixScreenPrintInterface getCurrentPrintable() {
        VelsanixScreenPrintInterface printable = null;

        Container container = applicationFrame.getTopMostInternalFrame();
        if (container == null) {
            container = applicationFrame.getCurrentWizardDialog();
        }

        if (container instanceof VelsanixScreenPrintable) {
            printable = ((VelsanixScreenPrintable) container).getPrintable();
        }

        return printable;
    }

    /**
     * Returns the application title from the application frame.
     *
     * @return the application title from the application frame
     * @see com.velsanix.platform.screen.VelsanixFrame#getApplicationTitle()
     *
     */
    static public String getApplicationTitle() {
        return applicationFrame.getApplicationTitle();
    }

    /**
     * This method will return the menu bar from the global application frame.
     */
    static public MenuBar findApplicationFrameMenuBar() {
        return (MenuBar) applicationFrame.getApplicationFrame().getJMenuBar();
    }

    /**
     * This method will reset the menu bar of the global application frame.
     */
    static public void resetApplicationFrameMenuBar() {
        applicationFrame.reset(true);
    }

    /**
     * Get the current date and time in a format suitable for the
     * system log.  The detailed format is specified in SystemLog.
     *
     * @return The current date and time
     */
    static public String getLogDateTimeString() {
        return SystemLog.writeLogDateTime() + ": ";
    }

    /**
     * Get the current date in the station's preference date format.
     *
     * @return The current date
     */
    static public String getCurrentDateString() {
        VelsanixDate date = getCurrentDate();
        return DataTypeDate.getFormattedData(date.year, date.month, date.day);
    }

    /**
     * Get the current time as hours and minutes.
     *
     * @return The current time
     */
    static public String getCurrentTimeString() {
        GregorianCalendar currentDate = new GregorianCalendar();
        int hours = currentDate.get(Calendar.HOUR_OF_DAY);
        int minutes = currentDate.get(Calendar.MINUTE);
        return hours + ":" + formatNumber(minutes, 2);
    }

    /**
     * Get the current year.
     *
     * @return The current year
     */
    static public int getCurrentYear() {
        return getCurrentDate().year;
    }

    /**
     * Get some current date from the system.
     *
     * @param days some days based on current
     *
     * @return The SirisiDate obj
     */
    static public VelsanixDate getNextDate(int days) {
        VelsanixDate date = null;
        GregorianCalendar currentDate = new GregorianCalendar();

        currentDate.add(Calendar.DATE, days);

        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH) + 1;
        int day = currentDate.get(Calendar.DATE);

        // 3 is the Hijri date type
        if (Subroutine.getCurrentDateType() == 3) {
            date = new VelsanixDate();
            if (HijriDate.gregorianToHijri(year, month, day, date) != 0) {
                date = null;
            }
        }

        if (date == null) {
            date = new VelsanixDate();
            date.year = year;
            date.month = month;
            date.day = day;
        }

        return date;
    }

    /**
     * Get the current date from the system.
     *
     * @return The SirisiDate obj
     */
    static public VelsanixDate getCurrentDate() {
        return getNextDate(0);
    }

    /**
     * Cleanup if neccessary and exits the application
     */
    static public void exitApplication(boolean useWebCode) {
        applicationFrame.exitApplication(useWebCode);
    }

    /**
     * Saves the application preferences for this job
     */
    static public void saveApplicationPreference() {
        applicationFrame.savePreference();
    }

    /**
     * Resets the application toolbar list file to the default value
     */
    static public void resetApplicationToolbar() {
        applicationFrame.resetToolbar();
    }

    /*
     * This method can be used to see if any field within a component has
     * focus.
     * @param comp The container object which we will be checking all it's fields
     */

    static public void hasFocus(Component comp) {
        if (comp instanceof WriteField) {
            WriteField field = (WriteField) comp;
            System.out.println("field " + field.getClass().getName() + " has focus");
        } else if (comp instanceof Container) {
            Container tmpContainer = (Container) comp;

            int num = tmpContainer.getComponentCount();
            for (int i = 0; i < num; i++) {
                hasFocus(tmpContainer.getComponent(i));
            }
        }
    }

    /**
     * This method will attempt an insert of the specified string at the cursor
     * position of the last focused component.
     *
     * @param txt the text to be inserted into the focused text field.
     */
    static public void enterTextField(String txt) {
        Component comp = getLastFocusedComponent();
        if (comp != null) {
            // check to see if our focused component is a JTextComponent
            if (comp instanceof JTextComponent) {
                // get our document
                Document doc = ((JTextComponent) comp).getDocument();
                // get our current cursor position
                int pos = ((JTextComponent) comp).getCaretPosition();
                // attempt to insert the given string into the field
                if (pos >= 0) {
                    try {
                        doc.insertString(pos, txt, new SimpleAttributeSet());
                    } catch (BadLocationException e) {
                        comp.requestFocus();
                        Subroutine.printException(e);
                    }
                }
            }
        }
    }

    /**
     * This method will return the last focused component.
     */
    static public Component getLastFocusedComponent() {
        Component comp = null;

        if (applicationFrame != null) {
            comp = applicationFrame.getLastFocused();
        }
        return comp;
    }

    /**
     * This method will set the last focused component.
     */
    static public void setLastFocusedComponent(Component comp) {
        if (applicationFrame != null) {
            applicationFrame.setLastFocused(comp);
        }
    }

    /*
     * This method will attempt to bypass any full text select which may
     * exist for the last focused field by turning off the
     * select-on-focus property of the field's parent.
     */

    static public void bypassReturnFullSelect() {
        Component comp = getLastFocusedComponent();
        if (comp != null) {
            Container parent = comp.getParent();
            if (parent instanceof SelectOnFocusGained) {
                (
                        (SelectOnFocusGained) parent).selectOnFocusGained(false);
            }
        }
    }

    /**
     * Populates the focused text field with the processed barcode
     *
     * @param inputString the string to be inserted into the focused text field
     */
    static public void populateTextField(String inputString) {
        if (applicationFrame != null) {
            String ssValue = null;
            // get the focus owner
            Component focusOwner = applicationFrame.getFocusOwner();
            if (focusOwner != null) {
                ssValue = BarcodeProcessing.processBarcode(inputString);
                // if we were able to get a value and the component can take it
                if (ssValue != null && focusOwner instanceof JTextComponent) {
                    // set its text
                    ((JTextComponent) focusOwner).setText(ssValue);

                    // send the okay action so we handle this like a normal action
                    StateObject currentState = Subroutine.getCurrentState();
                    if (currentState instanceof StateObject) {
                        currentState.gotAction(new WizardActionEvent("$<nsbutton_ok:u>"));
                    }
                }
            }
        }
    }

    /**
     * Returns the focus owner if able
     *
     */
    static public Component getFocusedComponent() {
        if (applicationFrame != null) {
            return applicationFrame.getFocusOwner();
        } else {
            return null;
        }
    }

    /**
     * Caches the wizard properties document
     *
     * @param p the document to set
     */
    static public void setWizardProperties(WizardProperties p) {
        properties = p;
    }

    /**
     * Returns the wizard properties document from the cache
     */
    static public WizardProperties getWizardProperties() {
        return properties;
    }

    public static void printScreen(Printable theScreen) {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat newPage = job.defaultPage();
        job.defaultPage();

        newPage.setOrientation(PageFormat.LANDSCAPE);
        newPage.setOrientation(PageFormat.PORTRAIT);

        Book b = new Book();
        b.append(theScreen, newPage);
        job.setPrintable(theScreen);

        if (job.printDialog()) {
            try {
                job.print();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Gets a file's type which is all characters after the specified delimiter in a file name.
     *
     * @param fileName the name of the file to get the suffix
     * @param delim the delimiter of the file name prefix and suffix
     * @return the suffix of the file's name
     */
    static public String getFileSuffix(String fileName, String delim) {
        return fileName.substring(fileName.lastIndexOf(delim) + 1);
    }

    /*
     * This method is used to add a menu list to the current menu
     */

    static private void addMenuGroup(ToolBarFile toolBarFile, Menu menu, ToolInfo toolInfo) {
        String[] wizardList;
        JMenuItem menuItem;
        Menu subMenu;
        MenuData menuData;
        ToolInfo tmpTool;
        JDesktopPane desktop = Subroutine.getApplicationDesktop();


        wizardList = toolInfo.getWizardList();
        if (wizardList != null) {
            for (int i = 0; i < wizardList.length; i++) {
                String name = wizardList[i];
                if (name == null || name.length() <= 0) {
                    menu.addSeparator();
                    continue;
                }

                tmpTool = toolBarFile.findTool(name);
                if (tmpTool == null) {
                    continue;
                }
                if (tmpTool.isSeparator()) {
                    menu.addSeparator();
                    continue;
                }

                if (Subroutine.evaluateMacro(tmpTool.getCheckMacro()) == true) {
                    if (tmpTool.isGroup()) {
                        menuData = new MenuData(tmpTool.getDisplayName(), (char) 0, false);
                        menuData.setImageFile(tmpTool.getMenuImageFile());

                        menuData.setRolloverImageFile(tmpTool.getMenuRolloverImageFile());

                        subMenu = menu.addMenu(menuData, -1);
                        addMenuGroup(toolBarFile, subMenu, tmpTool);
                    } else {

                        menuData = new MenuItemData(tmpTool.getDisplayName(), (char) 0, false, null);
                        menuData.setImageFile(tmpTool.getMenuImageFile());

                        menuData.setRolloverImageFile(tmpTool.getMenuRolloverImageFile());

                        menuItem = menu.createMenuItem((MenuItemData) menuData, (String) null);
                        menuItem.setActionCommand(tmpTool.getWizardName());
                        menuItem.setEnabled(true);

                        if (StationPreference.isVelsanixClassicLookAndFeel()) {
                            menuItem.addActionListener(
                                    new ToolBarButtonListener(desktop, true, tmpTool));
                        } else {
                            menuItem.addActionListener(new VelsanixTaskMenuItemListener(menuItem));
                        }

                        menu.add(menuItem);
                    }
                }
            }
        }
    }

    /**
     * Adds the current toolbar information to the program's top menu bar.
     * The information cached from the toolbar document is used to report the
     * available wizards from the toolbar to the user.
     *
     */
    static public void addMenuFromToolbar() {
        addMenuFromToolbar(applicationFrame.getToolBarFile());
    }

    public static void addMenuFromToolbar(ToolBarFile toolBarFile) {

        MenuBar menuBar = Subroutine.findApplicationFrameMenuBar();

        // Add a menu for the Modules List.
        if (!StationPreference.isVelsanixClassicLookAndFeel()) {
            Menu menu = menuBar.getMenu("$<modules:u>");
            // If the modules menu does not exist, add a new one.
            if (menu == null) {
                menu = menuBar.addMenu(new MenuData("$<modules:u>", 'M',
                        false), 2);
            }
            // If the modules menu exists, clear its contents
            if (menu != null) {
                // Clear the contents
                menu.removeAll();

                // Add the toolbar list
                addMenuFromToolbarList(menu);
            }
        }

        // get the wizards menu
        Menu menu = menuBar.getMenu("$<wizards:u>");
        // if we don't have a wizards menu then add it
        if (menu == null) {
            menu = menuBar.addMenu(new MenuData("$<wizards:u>", 'W', false), 2);
        }

        // if we have a wizards menu
        if (menu != null) {
            Menu toolbarMenu = (Menu) menu.getItem("$<toolbar:u>");
            // if we don't have a wizards toolbar menu then add it
            if (toolbarMenu == null) {
                toolbarMenu = menu.addMenu(new MenuData("$<toolbar:u>", 'T', false), -1);
            } else {
                // remove all items from the wizard toolbar menu
                toolbarMenu.removeAll();
            }

            // add our toolbar to the wizards menu
            addMenuFromToolbar(toolBarFile, toolbarMenu);

        }
    }

    public static void addMenuFromToolbar(ToolBarFile toolBarFile, Menu menu) {
        MenuData menuData;
        JMenuItem menuItem;
        Menu subMenu;
        ToolInfo tool;
        JDesktopPane desktop = Subroutine.getApplicationDesktop();

        if (menu != null && toolBarFile != null) {
            toolBarFile.initTool();
            tool = toolBarFile.getNextTool();
            while (tool != null) {
                // if we are finding a separator that may just be repeated
                // so loop here to get rid of duplicates
                if (tool.isSeparator()) {
                    menu.addSeparator();
                    // now skip over duplicates
                    tool = toolBarFile.getNextTool();
                    while (tool != null) {
                        if (tool.isSeparator() == false) {
                            break;
                        } else {
                            tool = toolBarFile.getNextTool();
                        }
                    }
                    // at this point we either have null or !tool.isSeparator()
                    continue;
                } else if (Subroutine.evaluateMacro(tool.getCheckMacro()) == true && tool.placeOnToolbar()) {
                    if (tool.isGroup()) {
                        menuData = new MenuData(tool.getDisplayName(), (char) 0, false);
                        menuData.setImageFile(tool.getMenuImageFile());

                        menuData.setRolloverImageFile(tool.getMenuRolloverImageFile());
                        subMenu = menu.addMenu(menuData, -1);
                        addMenuGroup(toolBarFile, subMenu, tool);
                    } else {
                        menuData = new MenuItemData(tool.getDisplayName(), (char) 0, false, null);
                        menuData.setImageFile(tool.getMenuImageFile());

                        menuData.setRolloverImageFile(tool.getMenuRolloverImageFile());
                        menuItem = menu.createMenuItem((MenuItemData) menuData, (String) null);
                        menuItem.setActionCommand(tool.getWizardName());
                        menuItem.setEnabled(true);

                        if (StationPreference.isVelsanixClassicLookAndFeel()) {
                            menuItem.addActionListener(
                                    new ToolBarButtonListener(desktop, true, tool));
                        } else {
                            menuItem.addActionListener(new VelsanixTaskMenuItemListener(menuItem));
                        }

                        menu.add(menuItem);
                    }
                }
                tool = toolBarFile.getNextTool();
            }
        }
    }

    private static boolean isModuleConfigured(String value) {
        boolean result = true;

        if (Clib.strLength(value) > 0) {
            if (Clib.strEqual(value, "ACCT")) {
                result = ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY");
            } else if (Clib.strEqual(value, "ACQ")) {
                result = ConfigLib.isConfiguredToOne("_CFG_ACQUISITIONS");
            } else if (Clib.strEqual(value, "AUTH")) {
                result = ConfigLib.isConfiguredToOne("_CFG_AUTHORITIES");
            } else if (Clib.strEqual(value, "BOOKING")) {
                result = ConfigLib.isConfiguredToOne("_CFG_BOOKING");
            } else if (Clib.strEqual(value, "CAT")) {
                result = ConfigLib.isConfiguredToOne("_CFG_BIBLIOGRAPHIC");
            } else if (Clib.strEqual(value, "CIRC")) {
                result = ConfigLib.isConfiguredToOne("_CFG_CIRCULATION");
            } else if (Clib.strEqual(value, "OUTREACH")) {
                result = ConfigLib.isConfiguredToOne("_CFG_OUTREACH");
            } else if (Clib.strEqual(value, "REQUEST")) {
                result = ConfigLib.isConfiguredToOne("_CFG_REQUESTS");
            } else if (Clib.strEqual(value, "RESERVE")) {
                result = ConfigLib.isConfiguredToOne("_CFG_RESERVES");
            } else if (Clib.strEqual(value, "SERIALS")) {
                result = ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL");
            } else if (Clib.strEqual(value, "COLL_EX")) {
                result = ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY");
            }
        }
        return result;
    }

    private static void addSortedMenu(Menu menu, ArrayList<ToolInfo> tools) {
        Object[] toolArray = tools.toArray();
        Arrays.sort(toolArray);
        for (int i = 0; i < toolArray.length; i++) {
            ToolInfo tool = (ToolInfo) toolArray[i];
            MenuData menuData = new MenuItemData(tool.getDisplayName(), (char) 0, false, null);
            menuData.setImageFile(tool.getMenuImageFile());

            menuData.setRolloverImageFile(tool.getMenuRolloverImageFile());
            JMenuItem menuItem = menu.createMenuItem((MenuItemData) menuData, (String) null);
            menuItem.setActionCommand(tool.getWizardName());
            menuItem.setEnabled(true);

            if (StationPreference.isVelsanixClassicLookAndFeel()) {
                menuItem.addActionListener(
                        new ToolBarButtonListener(Subroutine.getApplicationDesktop(), true, tool));
            } else {
                menuItem.addActionListener(new VelsanixTaskMenuItemListener(menuItem));
            }

            menu.add(menuItem);
        }
    }

    /**
     * This method will return the main desktop window from the global application frame.
     */
    static public JDesktopPane getApplicationDesktop() {
        if (applicationFrame != null) {
            return applicationFrame.getDesktopPane();
        } else {
            return null;
        }
    }

    private static void addConfigMenu(Menu menu) {
        ToolBarFile tmpToolbar = new ToolBarFile("Toolbar", "config", false);

        addMenuFromToolbar(tmpToolbar, menu);
    }

    private static void addCirculationMenu(Menu menu) {
        ToolBarFile tmpToolbar = new ToolBarFile("Toolbar", "circ", false);

        addMenuFromToolbar(tmpToolbar, menu);
    }

    private static void addAcquisitionsMenu(Menu menu) {
        ToolBarFile tmpToolbar = new ToolBarFile("Toolbar", "acq", false);

        addMenuFromToolbar(tmpToolbar, menu);
    }

    private static void addAllWizardMenu(Menu menu, String type) {
        // Get the workflow list
        WizardListFile workflowList = getApplicationFrame().getWorkflowList();

        ArrayList<ToolInfo> tools = new ArrayList<>();
        // Iterate over the workflow list and check each wizard
        workflowList.initWizard();
        for (int i = 0; i < workflowList.size(); i++) {
            WizardInfo wizard = workflowList.getNextWizard();
            // Check if our workflow's type matches the one we are searching for
            if (Clib.strEqual(type, wizard.getWizardType())) {
                // Check our macro to see if we can access it
                if (Subroutine.evaluateMacro(wizard.getCheckMacro()) == true) {
                    // create a toolinfo entry
                    ToolInfo tool = new ToolInfo();
                    tool.setDisplayName(wizard.getDisplayName());
                    tool.setWizardName(wizard.getWizard());
                    tool.setPropertyWizardName(wizard.getPropertyWizard());
                    tool.setSessionWizardName(wizard.getSessionWizard());
                    tool.setCheckMacro(wizard.getCheckMacro());
                    tool.setImage(wizard.getImage());
                    // put it to the set
                    tools.add(tool);
                }
            }
        }
        if (Clib.strEqual(type, "CONFIG")) {
            // Use toolbar menu data
            addConfigMenu(menu);
        } else if (Clib.strEqual(type, "ACQ")) {
            // Use toolbar menu data
            addAcquisitionsMenu(menu);
        } else if (Clib.strEqual(type, "CIRC")) {
            // Use toolbar menu data
            addCirculationMenu(menu);
        } else {
            addSortedMenu(menu, tools);
        }
    }

    private static void addMyWizardMenu(Menu menu, String type) {
        // Get the workflow list
        WizardListFile workflowList = getApplicationFrame().getWorkflowList();

        ArrayList<ToolInfo> tools = new ArrayList<>();
        // Iterate over the workflow list and check each wizard
        workflowList.initWizard();
        for (int i = 0; i < workflowList.size(); i++) {
            WizardInfo wizard = workflowList.getNextWizard();
            // Check if our workflow's type matches the one we are searching for
            if (Clib.strEqual(type, wizard.getWizardType())) {
                // Check our access list to see if we can access it
                if (allowedToRunByWizardName(wizard.getWizard(), false)) {
                    // Check our macro to see if we can access it
                    if (Subroutine.evaluateMacro(wizard.getCheckMacro()) == true) {
                        // create a toolinfo entry
                        ToolInfo tool = new ToolInfo();
                        tool.setDisplayName(wizard.getDisplayName());
                        tool.setWizardName(wizard.getWizard());
                        tool.setPropertyWizardName(wizard.getPropertyWizard());
                        tool.setSessionWizardName(wizard.getSessionWizard());
                        tool.setCheckMacro(wizard.getCheckMacro());
                        tool.setImage(wizard.getImage());
                        // put it to the set
                        tools.add(tool);
                    }
                }
            }
        }
        if (Clib.strEqual(type, "CONFIG")) {
            // Use toolbar menu data
            addConfigMenu(menu);
        } else if (Clib.strEqual(type, "ACQ")) {
            // Use toolbar menu data
            addAcquisitionsMenu(menu);
        } else if (Clib.strEqual(type, "CIRC")) {
            // Use toolbar menu data
            addCirculationMenu(menu);
        } else {
            addSortedMenu(menu, tools);
        }
    }

    public static void addWizardMenu() {
        MenuData menuData;
        DataList dlist;
        StackSpace stackSpace;
        ListData lmData;

        MenuBar menuBar = Subroutine.findApplicationFrameMenuBar();

        // Add the Wizards list. Start by finding the wizards menu
        Menu menu = menuBar.getMenu("$<wizards:u>");

        // if we have a wizards menu
        if (menu != null) {
            // get current stack space
            stackSpace = getBaseStackSpace();
            if (stackSpace != null) {
                lmData = stackSpace.findlist("LM");
                if (lmData != null && lmData.size() > 0) {
                    // initialize our shortcut key class to use for our menu
                    VelsanixShortCutKey shortCutKey = new VelsanixShortCutKey();

                    // create a menu with all available wizards
                    menuData = new MenuData("$<all_wizards:c>", 'A', false);
                    Menu allWizardsMenu = menu.addMenu(menuData, 0);
                    // After a toolbar change the menus are found again and filled afresh.
                    allWizardsMenu.removeAll();

                    // create a menu with my available wizards
                    menuData = new MenuData("$<my_wizards:c>", 'M', false);
                    Menu myWizardsMenu = menu.addMenu(menuData, 1);
                    myWizardsMenu.removeAll();

                    // loop through our wizard types and build each sub-menu
                    for (int j = 0; j < lmData.size(); j++) {
                        dlist = (DataList) lmData.get(j);

                        // if the current module is not configured then don't add it to the menu
                        if (Subroutine.isModuleConfigured(dlist.finddata("uc").getData())) {
                            // assign shortcut key to our menu item
                            String strMnemonic = shortCutKey.assignShortcutKey(dlist.finddata("ud").getData());

                            // add our menu to the All Wizards List menu
                            menuData = new MenuData(dlist.finddata("ud").getData(), strMnemonic.charAt(0), false);
                            Menu tmpMenu = allWizardsMenu.addMenu(menuData, -1);
                            addAllWizardMenu(tmpMenu, dlist.finddata("uc").getData());
                            if (tmpMenu.getMenuComponentCount() == 0) {
                                allWizardsMenu.remove(tmpMenu);
                            }

                            // add our menu to the My Wizards List menu
                            tmpMenu = myWizardsMenu.addMenu(menuData, -1);
                            addMyWizardMenu(tmpMenu, dlist.finddata("uc").getData());
                            if (tmpMenu.getMenuComponentCount() == 0) {
                                myWizardsMenu.remove(tmpMenu);
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * This function may be used to convert an array of string integer values into
     * an integer array.
     */
    public static int[] convertStringToIntArray(String[] str) {
        int[] toolKeys = new int[str.length];

        for (int i = 0; i < str.length; i++) {
            toolKeys[i] = new Integer(str[i]).intValue();
        }
        return toolKeys;
    }

    /**
     * This method will return the currently active toolbar which populates the icon
     * bar on the application frame.
     */
    static public ToolBarFile getCurrentToolbar() {
        return applicationFrame.getToolBarFile();
    }

    /**
     * Finds the override field within the given component tree.  All
     * components are recursively checked for the first PasswordField.  A null
     * is returned if no such field is found for this component.
     *
     */
    static public PasswordField findOverrideField(Component root) {
        PasswordField pf = null;

        if (root instanceof PasswordField) {
            pf = (PasswordField) root;
        } else if (root instanceof Container) {
            Container tmpContainer = (Container) root;

            int num = tmpContainer.getComponentCount();
            for (int i = 0; i < num; i++) {
                pf = findOverrideField(tmpContainer.getComponent(i));
                if (pf != null) {
                    break;
                }
            }
        }
        return pf;
    }

    /**
     * This method will attempt to use the cached toolbar document to get a filename
     * for the image file on the frame icon.
     *
     * @return the full path to the frame icon image
     */
    static public String getFrameIconFilename() {
        return applicationFrame.getFrameIconFilename();
    }

    /**
     * This method will attempt to use the cached toolbar document to get a filename
     * for the background image file used for the logo on the frame.
     *
     * @return the full path to the logo image
     */
    static public String getLogoImageFilename() {
        return applicationFrame.getLogoImageFilename();
    }

    /**
     * Relocates the comp to an x,y location that is close to the specified
     * location while keeping it within the screen limits.
     *
     * @param p The location to check for relocating
     * @param comp The component to relocate within the screen limits
     *
     * @return the new Point
     */
    static public Point relocateComponent(Component component, Component comp, Point p) {
        Point newP = null;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        newP = new Point(p);

        Dimension menuSize = comp.getPreferredSize();

        if (StationPreference.getLeftToRight()) {
            if (newP.x + menuSize.width > screenSize.width) {
                int adj = newP.x + menuSize.width - screenSize.width;
                newP.x -= adj;
            }
        } else {
            newP.x -= menuSize.width;
            if (newP.x < 0) {
                int adj = -newP.x;
                newP.x += adj;
            }
        }

        // keep the component from touching the bottom of the screen
        int yAdjustForTaskbar = 30;

        if (newP.y + menuSize.height > screenSize.height - yAdjustForTaskbar) {
            int adj = newP.y + menuSize.height - (screenSize.height - yAdjustForTaskbar);
            newP.y -= adj;
        }

        return newP;
    }

    /**
     * Get the installed directory for the current client.
     *
     * @return The installed directory
     */
    static public String installedDirectory() {
        if (client != null) {
            return VelsanixProperties.getInstalledDirectory(client);
        }
        return null;
    }

    /**
     * Convert a byte to hex string representation
     *
     * @param rawByte The byte to convert to hex
     */
    static public String byteToHex(byte rawByte) {
        char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] array = {hexDigit[(rawByte >> 4) & 0x0F], hexDigit[0x0F & rawByte]};
        return (new String(array));
    }

    /**
     * Convert a char to hex string representation
     *
     * @param rawChar The char to convert to hex
     */
    static public String charToHex(char rawChar) {
        return byteToHex((byte) (rawChar >>> 8)) + byteToHex((byte) (rawChar & 0x00FF));
    }

    /**
     * Convert a string to hex string representation
     *
     * @param rawStr The String to convert to hex
     */
    static public String strToHex(String rawStr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rawStr.length(); i++) {
            sb.append(charToHex(rawStr.charAt(i))).append(" ");
        }
        return (sb.toString());
    }

    /**
     * Convert a String to hex character and print it out
     *
     * @param inputString The String to process
     */
    static public void printStringInHex(String inputString) {
        for (int i = 0; i < inputString.length(); i++) {
            System.out.print(inputString.charAt(i) + "(" + Integer.toHexString((int) inputString.charAt(i)) + ") ");
        }
        System.out.println();
    }

    /**
     * Convert a char[] to hex character and print it out
     *
     * @param inputCharArray The char[] to process
     */
    static public void printCharArrayInHex(char[] inputCharArray) {
        for (int i = 0; i < inputCharArray.length; i++) {
            System.out.print(inputCharArray[i] + "(" + Integer.toHexString((int) inputCharArray[i]) + ") ");
        }
        System.out.println();
    }

    /**
     * Evaluate macro name and return result
     *
     * @param macroName the macro name
     */
    static public boolean evaluateMacro(String macroName) {
        // Access is allowed when no macro is given; a macro that
        // cannot be loaded denies access.
        boolean canAccess = true;
        try {
            if (macroName != null && macroName.length() > 0) {
                if (macroName.indexOf('.') < 0) {
                    macroName = "com.velsanix.platform.builtin.macros." + macroName;
                }
                Class<?> theClass = Class.forName(macroName);
                WizardMacro wm = (WizardMacro) theClass.newInstance();
                String theString = wm.getValue();
                if (theString != null && theString.equals("N")) {
                    canAccess = false;
                }
            }
        } catch (ClassNotFoundException e1) {
            canAccess = false;
            Subroutine.printDebug("The macro " + macroName + " is not implemented yet");
        } catch (InstantiationException e2) {
            canAccess = false;
        } catch (IllegalAccessException e3) {
            canAccess = false;
        } catch (ClassCastException e4) {
            canAccess = false;
            Subroutine.printDebug("The macro " + macroName + " is not a valid macro name");
        }
        return canAccess;
    }

    /**
     * Use the name of the wizard to determine if the user is allowed to run the wizard.  This is done
     * by checking the WizardList (which contains the names of all the current configured wizards)
     * and then comparing the name of that wizard with the access list (which is the access list
     * allowed for the user) to see if the user and run this wizard.  If the user is not allowed
     * then the user may try and perform an override.  The access controlling only applies when
     * the workstation is not offline.
     * @param name the name of the wizard
     */
    static public boolean allowedToRunByWizardName(String name) {
        return allowedToRunByWizardName(name, true);
    }

    /**
     * Use the name of the wizard to determine if the user is allowed to run the wizard.  This is done
     * by checking the WizardList (which contains the names of all the current configured wizards)
     * and then comparing the name of that wizard with the access list (which is the access list
     * allowed for the user) to see if the user and run this wizard.  If the user is not allowed
     * and bAllowOverride is true, then the user may try and perform an override.  The access
     * controlling only applies when the workstation is not offline.
     * @param name the name of the wizard
     * @param bAllowOverride true, an override dialog is allowed to be displayed which the user
     * may respond to if they are not permitted to run the wizard which name specifies
     */
    public static boolean allowedToRunByWizardName(String name, boolean bAllowOverride) {
        boolean canAccess = true;
        AccessListFile accessList = null;
        WizardInfo wizardInfo = null;

        StackSpace tmp = new StackSpace(Subroutine.getBaseStackSpace());
        if (WorkstationSettings.getOffLine() == false) {
            canAccess = false;
            // get the access list from the GUI frame
            accessList = applicationFrame.getAccessList();
            // get the wizardlist from the GUI frame
            WizardListFile tmpFile = applicationFrame.getWorkflowList();
            // if we have an access list
            if (accessList != null) {
                // search the wizard list for the specified wizard name
                wizardInfo = tmpFile.findByWizardName(name);
                // if we found a matching wizard and that wizard name is in our
                // access list then we have access
                if ((wizardInfo != null) && (accessList.hasAccess(wizardInfo.getWizardName()))) {
                    canAccess = true;
                }
            } else {
                // we don't have an access list so just return that we can
                // access the wizard
                canAccess = true;
            }

            // if we can't access the wizard then ask the user to enter an override
            if (!canAccess && bAllowOverride) {
                // 10003 is the result of an entered override
                if (BuiltinDialog.displaySimpleOverrideDialog(
                        applicationFrame.getApplicationFrame(), tmp, "$<override:u>", "$<enter_override:u>", "OE") == 10003) {
                    if (wizardInfo != null) {
                        tmp.addSimpleData(new SimpleData("Wv", wizardInfo.getWizardName()));
                        tmp.addSimpleData(new SimpleData("dC", "JWFS"));
                        Command command = new Command(tmp, "zA", "OEWvdC");
                        try {
                            if (Session.sendAndReceive(tmp, command).errorResponse()) {
                                SimpleData msgData = tmp.finddata("MA");
                                BuiltinDialog.displayErrorMessage(
                                        applicationFrame.getApplicationFrame(), "$<override:u>", msgData.getData());
                            } else {
                                canAccess = true;
                            }
                        } catch (InterruptedIOException e) {
                        }
                    }
                }
            }
        }
        return (canAccess);
    }

    /**
     * Get the base stack space from the application frame.
     *
     * @return the base stack space from the application frame, or null when none is set
     * @see com.velsanix.platform.screen.VelsanixFrame#getStackSpace()
     */
    static public StackSpace getBaseStackSpace() {
        return applicationFrame == null ? null : applicationFrame.getStackSpace();
    }

    /**
     * Get the current date type being either Gregorian or Hijri from the current preference.
     * 3 = Hijri
     *
     * @return The current date type
     */
    static public int getCurrentDateType() {
        // Determines which date type that the user has selected.  They can
        // configure this as Hijri or Gregorian.  Default to using the global
        // date type that the sysadmin determined.
        int dateType = StationPreference.getDesktopDateType();
        if (dateType < 0) {
            dateType = Ulib.atoi(ConfigLib.getConfig("_CFG_DATE_TYPE"));
        }
        return dateType;
    }

    static public void setUnitIncrementForScrollBar(JScrollPane scrollPane) {
        Font font = scrollPane.getFont();
        FontMetrics metrics = scrollPane.getFontMetrics(font);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(metrics.charWidth('W'));
        scrollPane.getVerticalScrollBar().setUnitIncrement(metrics.getHeight());
    }

    static public ImageIcon loadImage(Object obj, String filename) {
        ImageIcon icon = null;
        if (filename != null) {
            if (WorkstationSettings.getWebDeployment()) {
                ClassLoader cl = obj.getClass().getClassLoader();
                if (cl != null) {
                    URL url = cl.getResource(filename);
                    if (url != null) {
                        icon = new ImageIcon(url);
                    }
                }
            } else {
                icon = new ImageIcon(filename);
            }
        }
        return icon;
    }

    static public ImageIcon loadImage(Object obj, String imageDir, String imageFileName) {
        ImageIcon icon = null;
        if (WorkstationSettings.getWebDeployment()) {
            if (imageFileName != null) {
                String fileName;
                if (imageDir != null) {
                    fileName = imageDir + "/" + imageFileName;
                } else {
                    fileName = imageFileName;
                }
                ClassLoader cl = obj.getClass().getClassLoader();
                if (cl != null) {
                    URL url = cl.getResource(fileName);
                    if (url != null) {
                        icon = new ImageIcon(url);
                    }
                }
            }
        } else {
            String fileName = FileLib.makeInstalledPath(imageDir, imageFileName);
            icon = new ImageIcon(fileName);
        }
        return icon;
    }

    static public CharacterTranslation getMarc8TranslationTable() {
        CharacterTranslation table = null;
        if (applicationFrame == null) {
            if (characterTranslationTable == null) {
                characterTranslationTable = new CharacterTranslation();
            }
            table = characterTranslationTable;
        } else {
            table = applicationFrame.getMarc8TranslationTable();
        }
        return table;
    }

    /**
     * This method will compute the next frame position (based upon the currently selected
     * frame location).
     */
    static public Point getNextFramePosition(JInternalFrame internalFrame) {
        Point framePosition = new Point(-1, -1);
        JDesktopPane desktopPane = Subroutine.getApplicationDesktop();
        if (desktopPane != null) {
            JInternalFrame selectedFrame = desktopPane.getSelectedFrame();
            if (selectedFrame != null) {
                // if the selected frame is not our internal frame then we can compute the
                // next location to place our frame
                if (selectedFrame != internalFrame) {
                    // get the frame position
                    framePosition = selectedFrame.getLocation();
                    // if we have right to left orientation then we should offset our position
                    // so that we try and keep the window on the screen
                    if (StationPreference.getLeftToRight() == false) {
                        // get the selected frame size
                        Dimension selectedSize = selectedFrame.getSize();

                        // get the internal frame size
                        Dimension internalSize = internalFrame.getSize();

                        // offset our x position by the difference in widths
                        framePosition.x += selectedSize.width - internalSize.width;
                    }
                    // add our offset
                    framePosition.x += WizardWindow.xOffset;
                    framePosition.y += WizardWindow.yOffset;
                } else {
                    framePosition = internalFrame.getLocation();
                }
            }
        }

        return framePosition;
    }

    /**
     * This method will return the currently selected tool from the toolbar.
     */
    static public ToolInfo getCurrentTool() {
        return currentTool;
    }

    /**
     * This method will set the currently selected tool from the toolbar.
     */
    static public void setCurrentTool(ToolInfo toolInfo) {
        currentTool = toolInfo;
    }

    /**
     * This function will add the list of available toolbars to the given menu.
     * @param menu used to add toolbar list to.
     */
    static public void addMenuFromToolbarList(Menu menu) {
        // Load the toolbar lists
        new ToolBarListFile("Toolbar");
        new ToolBarListFile("Toolcust");
        new ToolBarListFile("ToolLocal");
        Object[] toolbars = ToolBarListFile.getToolbarTable().values().toArray();
        Arrays.sort(toolbars);

        for (int i = 0; i < toolbars.length; i++) {
            ToolBarInfo toolBarInfo = (ToolBarInfo) toolbars[i];
            if (toolBarInfo.isLocalToolbar()
                    || (accessibleToolbar(toolBarInfo.getFileName())
                    && FileLib.fileExists(toolBarInfo.getFilePath())
                    && Subroutine.evaluateMacro(toolBarInfo.getCheckMacro()) == true)) {
                MenuItemData menuData = new MenuItemData(toolBarInfo.getDisplayName(), (char) 0, false, "");
                JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) menu.createMenuItem(menuData,
                        new VelsanixSwitchToolbarAction(toolBarInfo.getFileName()));
                menuItem.setActionCommand(toolBarInfo.getFileName());
                menuItem.setEnabled(true);
                // Select the current toolbar option
                menuItem.setSelected(Clib.strEqual(toolBarInfo.getFileName(), StationPreference.getToolbarFile()));

                menu.add(menuItem);

                menu.setMenuItemMnemonic(menuData, menuItem);
            }
        }
    }

    static public boolean attemptLDAPAuthentication() throws LDAPException {
        LDAPConnection conn = null;
        LDAPSearchResults res = null;
        LDAPEntry entry = null;
        String dn = null;
        boolean rc;
        int port = StationPreference.getLDAPPort();
        int version = 3;
        int scope = LDAPConnection.SCOPE_SUB;
        String host = StationPreference.getLDAPHostName();
        String userID = WorkstationSettings.getLDAPUserID();
        String password = WorkstationSettings.getPin();
        String baseDN = StationPreference.getLDAPBaseDN();

        StringBuffer sb = new StringBuffer();
        String[] attrs = {"*"};

        rc = false;

        // get secure or regular connexion based on the preference
        if (Clib.strEqual(StationPreference.getLDAPAuthenticationMethod(), "simple")) {
            conn = anonymousSimple(host, port);
        } else {
            conn = anonymousSSL(host, port);
        }
        if (conn != null) {

            // use startTLS() without reconnecting
            if (conn.isTLS()) {
                conn.startTLS();
            }

            // prepare search string
            // first part is filter for user name
            sb.append("(");
            String identifier = StationPreference.getLDAPUserIDTag();
            if (Clib.strLength(identifier) > 0) {
                sb.append(identifier);
            } else {
                sb.append("uid");
            }
            sb.append("=");
            sb.append(escapeLDAPFilterValue(userID));
            sb.append(")");

            // prepare search by using base dn path
            res = conn.search(baseDN, scope, sb.toString(), attrs, false);
            if (res != null) {
                // keep the last result
                // we should not have more than one account with the same user name
                while (res.hasMore()) {
                    try {
                        entry = res.next();
                    } catch (LDAPException e) {
                    }

                }
                // get its DN
                if (entry != null) {
                    dn = entry.getDN();
                    // an empty password is refused: the server takes it as an unauthenticated bind
                    if (dn != null && Clib.strLength(password) > 0) {
                        try {
                            // authenticate with the user DN and password
                            conn.bind(version, dn, password.getBytes("ISO-8859-1"));
                            rc = true;
                        } catch (IOException e) {
                        } catch (LDAPException e) {
                            // a wrong password is a rejected login, not a failed connection
                            if (e.getResultCode() != LDAPException.INVALID_CREDENTIALS) {
                                throw e;
                            }
                        }
                    }

                }
                if (conn.isTLS()) {
                    conn.stopTLS();
                }

                // disconnect
                conn.disconnect();

            } else {
                if (conn.isTLS()) {
                    conn.stopTLS();
                }

                // disconnect
                conn.disconnect();
                throw new LDAPReferralException(null, LDAPException.NO_RESULTS_RETURNED, null);

            }
        } else {
            throw new LDAPException(null, LDAPException.CONNECT_ERROR, null);
        }
        return rc;
    }

    /**
     * Escapes the characters that have a special meaning in an LDAP search filter.
     */
    private static String escapeLDAPFilterValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    escaped.append("\\5c");
                    break;
                case '*':
                    escaped.append("\\2a");
                    break;
                case '(':
                    escaped.append("\\28");
                    break;
                case ')':
                    escaped.append("\\29");
                    break;
                case '\u0000':
                    escaped.append("\\00");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static LDAPConnection anonymousSSL(String host, int port) {
        LDAPConnection conn = null;

        Security.addProvider(new Provider());
        LDAPConnection.setSocketFactory(new LDAPJSSESecureSocketFactory());
        conn = new LDAPConnection();

        try {
            conn.connect(host, port);

            // test if it works
            if (!conn.isConnected()) {
                conn.disconnect();
                conn = null;
            }
        } catch (LDAPException e) {
            conn = null;
        }
        return conn;
    }

    private static LDAPConnection anonymousSimple(String host, int port) {
        LDAPConnection conn = null;

        conn = new LDAPConnection();
        try {
            conn.connect(host, port);
            if (!conn.isConnected()) {
                conn.disconnect();
                conn = null;
            }
        } catch (LDAPException e) {
            conn = null;
        }
        return conn;
    }

    static public String convertLDAPException(LDAPException e) {
        String msg = null;
        int code = e.getResultCode();
        switch (code) {

            default:
                msg = e.toString();
        }
        return msg;
    }

    private static Component findChildOfNextScrollPane(Component inputComp) {
        Component comp = inputComp;
        Component parentComp = inputComp;
        // keep going until we find a parent scrollpane
        while (!(comp instanceof JScrollPane) && comp != null) {
            parentComp = comp;
            comp = comp.getParent();
        }
        // if we found a scrollpane then clean up
        if (comp instanceof JScrollPane) {
            comp = parentComp;
        } else {
            comp = null;
        }

        return comp;
    }

    private static Component findChildOfNextViewport(Component inputComp) {
        Component comp = inputComp;
        Component parentComp = inputComp;
        // keep going until we find a parent viewport
        while (!(comp instanceof JViewport) && comp != null) {
            parentComp = comp;
            comp = comp.getParent();
        }
        // if we found a viewport then clean up
        if (comp instanceof JViewport) {
            comp = parentComp;
        } else {
            comp = null;
        }

        return comp;
    }

    private static JScrollPane findNextScrollPane(Component inputComp) {
        JScrollPane sp = null;
        // keep going until we find a parent scrollpane
        while (inputComp != null) {
            if (inputComp instanceof JScrollPane) {
                sp = (JScrollPane) inputComp;
                inputComp = null;
            } else {
                inputComp = inputComp.getParent();
            }
        }

        return sp;
    }

    private static void findRelativeLocation(Component inputComp, Rectangle rc) {
        boolean scrollPaneFound = false;

        // keep going until we find a parent scrollpane
        while (!scrollPaneFound && inputComp != null) {
            if (inputComp instanceof JScrollPane) {
                scrollPaneFound = true;
            } else {
                rc.x += inputComp.getLocation().x;
                rc.y += inputComp.getLocation().y;
                inputComp = inputComp.getParent();
            }
        }
    }

    /**
     * This method is used to scroll the specified component into the top of the currently visible
     * view.  If nested JScrollPanes are encountered, then the that view within the scrollpane will
     * be scrolled to the top.
     */
    public static void scrollComponentToTop(JComponent comp) {
        if (comp != null) {
            JComponent thisComp = (JComponent) comp.getParent();
            if (thisComp instanceof WriteField ||
                    thisComp instanceof VarlenField ||
                    thisComp instanceof RadioButtonGroup ||
                    thisComp instanceof VerifyField) {
                comp = thisComp;
            }
            Rectangle rc = comp.getBounds();
            findRelativeLocation(comp.getParent(), rc);

            // now that we have the relative position of the active coomponent we need to walk through
            // each JScrollPane (and JViewPort) and set the scroll position to show the component next to
            // the top of the view.
            JComponent parentComp = (JComponent) findChildOfNextScrollPane(comp);
            if (parentComp != null) {
                JScrollPane sp = findNextScrollPane(parentComp.getParent());
                // set the relative size so we try and get it to the top of the containing view
                rc.height = (int) sp.getVisibleRect().getHeight();

                // scroll our component to the top of our parent scrollpane
                parentComp.scrollRectToVisible(rc);

                // now scoot on out to the next scrollpane and viewport and try and make similar
                // adjustments so that we try and get this to the top of the view
                if (sp != null) {
                    thisComp = (JComponent) sp.getParent();
                    parentComp = (JComponent) findChildOfNextScrollPane(thisComp);
                    if (parentComp != null) {
                        rc = thisComp.getBounds();
                        findRelativeLocation(thisComp.getParent(), rc);
                        // now go to the top of the main view
                        parentComp.scrollRectToVisible(rc);
                    }
                }
            }
        }
    }

    /**
     * This method is used to place the specified component into the top or bottom of the currently visible
     * view
     */
    public static void scrollComponent(JComponent comp) {
        Component view;
        boolean scrolled = false;

        if (comp != null) {
            JComponent thisComp = (JComponent) comp.getParent();
            if (thisComp instanceof WriteField ||
                    thisComp instanceof VarlenField ||
                    thisComp instanceof RadioButtonGroup ||
                    thisComp instanceof VerifyField) {
                comp = thisComp;
            }
            JScrollPane sp = findNextScrollPane(comp);
            if (sp != null) {
                Rectangle rc = comp.getBounds();
                Rectangle mainRc = new Rectangle(rc);
                view = sp.getViewport().getView();
                try {
                    Point p = comp.getLocationOnScreen();
                    Point vp = sp.getViewport().getLocationOnScreen();
                    Rectangle vr = sp.getVisibleRect();
                    if (p.x < vp.x || p.x > vp.x + vr.width) {
                        scrolled = true;
                    }
                    if (p.y < vp.y) {
                        scrolled = true;
                        rc.y -= vr.height / 4 * 3;
                    } else if (p.y + rc.height > vp.y + vr.height) {
                        scrolled = true;
                        rc.y = p.y - view.getLocationOnScreen().y;
                        rc.height = vr.height / 4 * 3;
                    }

                    if (scrolled) {
                        // scroll our component into the currently visible area
                        ((JComponent) view).scrollRectToVisible(rc);
                    }

                    boolean scrolledTwo = false;
                    rc.height = mainRc.height;
                    p = comp.getLocationOnScreen();
                    sp = findNextScrollPane(sp.getParent());
                    if (sp != null) {
                        view = sp.getViewport().getView();
                        if (view != null) {
                            vp = sp.getViewport().getLocationOnScreen();
                            vr = sp.getVisibleRect();
                            if (p.y < vp.y) {
                                scrolledTwo = true;
                            } else if (p.y + rc.height > vp.y + vr.height) {
                                scrolledTwo = true;
                            }
                            if (scrolledTwo) {
                                if (p.y < vp.y) {
                                    rc.y = p.y - view.getLocationOnScreen().y;
                                } else if (p.y + rc.height > vp.y + vr.height) {
                                    rc.y = p.y - view.getLocationOnScreen().y;
                                    rc.height = vr.height / 4 * 3;
                                }
                                ((JComponent) view).scrollRectToVisible(rc);
                            }
                        }
                    }
                } catch (Exception ie) {

                }
            }
        }
    }

    static public boolean accessibleToolbar(String fileName) {
        boolean accessibleToolbar = true;
        ArrayList<String> accessList = WorkstationSettings.getToolbarAccess();
        if (accessList != null) {
            accessibleToolbar = accessList.contains(fileName);
        }

        return accessibleToolbar;
    }

    /**
     * This method will create a socket to the host:port via a SOCKS5 proxy server.
     *
     * @param proxyHost IP or name of the proxy server
     * @param proxyPort Port of the proxy server
     * @param destHost destination host (could be IP or name)
     * @param destPort destination port
     * @param username SOCKS5 username
     * @param password SOCKS5 password
     * @return Communication object connected to the host:port, closed on failure, or null.
     */
    public static Communication connectionViaSocksProxy(
            String proxyHost, int proxyPort,
            String destHost, int destPort,
            String username, String password) {
        Communication sock = null;
        int errorFlag = 1;

        try {
            sock = new Communication(proxyHost, proxyPort);
            errorFlag = sendVersion(sock);
            if (errorFlag == 0) {
                errorFlag = sendUsername(sock, username, password);
            }
            if (errorFlag == 0) {
                errorFlag = sendConnectRequest(sock, destHost, destPort);
            }
        } catch (Exception e) {
            errorFlag = 1;
        }

        if (errorFlag != 0 && sock != null) { // if failed close the socket
            try {
                sock.close();
            } catch (Exception ignore) {
            }
        }

        return sock;
    }

    /**
     * SOCKS5 helper routine to negotiate versions and authentication methods.
     * Only username authentication is offered.
     *
     */
    private static int sendVersion(Communication sock) {
        int errorCode = 0;

        byte[] buf = new byte[MAX_STR_SIZE];
        byte[] ibuf = new byte[MAX_STR_SIZE];
        int pos = 0;
        buf[pos++] = SOCKS5_VER;
        buf[pos++] = (byte) 1; // Only support one authentication method
        buf[pos++] = SOCKS5_AUTH_USERNAME; // this routine supports username

        try {
            sock.write(buf, 0, pos);

            // get the server response about what authentication we are to use
            int cnt = sock.read(ibuf, 0, MAX_STR_SIZE);
            if (cnt != 2) {
                errorCode = 1;  // we only expect two returned bytes
            } else {
                // first byte should referrence the version we want -- which is 0x05
                // Second byte should be 0x02 = username
                if ((ibuf[0] != SOCKS5_VER) || (ibuf[1] != SOCKS5_AUTH_USERNAME)) {
                    errorCode = 1; // else error
                }
            }
        } catch (InterruptedIOException e) {
            errorCode = 1;
        }
        return errorCode;
    }

    private static int sendUsername(Communication sock, String username, String password) {
        int errorCode = 0;

        byte[] buf = new byte[MAX_STR_SIZE];
        byte[] ibuf = new byte[MAX_STR_SIZE];
        int pos = 0;
        buf[pos++] = SOCKS5_UAUTH_VERSION;
        buf[pos++] = (byte) Clib.strLength(username);
        // copy the username to our string
        byte[] uBytes = username.getBytes();
        for (int i = 0; i < uBytes.length; i++, pos++) {
            buf[pos] = uBytes[i];
        }
        buf[pos++] = (byte) Clib.strLength(password);
        // copy the password to our string
        byte[] pBytes = password.getBytes();
        for (int i = 0; i < pBytes.length; i++, pos++) {
            buf[pos] = pBytes[i];
        }

        try {
            sock.write(buf, 0, pos);

            // get the server response about the authentication result
            int cnt = sock.read(ibuf, 0, MAX_STR_SIZE);
            if (cnt != 2) {
                errorCode = 1;  // we only expect two returned bytes
            } else {
                // first byte should reference the version we want -- which is 0x01
                // Second byte should be 0x00 = success
                if ((ibuf[0] != SOCKS5_UAUTH_VERSION) || (ibuf[1] != SOCKS5_UAUTH_SUCCESS)) {
                    errorCode = 1; // else error
                }
            }
        } catch (InterruptedIOException e) {
            errorCode = 1;
        }
        return errorCode;
    }

    private static int sendConnectRequest(Communication sock,
                                          String host,
                                          int port) {
        int errorCode = 0;

        byte[] buf = new byte[MAX_STR_SIZE];
        byte[] ibuf = new byte[MAX_STR_SIZE];
        int pos = 0;
        buf[pos++] = SOCKS5_VER;
        buf[pos++] = SOCKS5_CMD_CONNECT;
        buf[pos++] = 0;  // reserved
        buf[pos++] = SOCKS5_ATYP_DOMAIN;

        buf[pos++] = (byte) Clib.strLength(host);
        // copy the hostname to our string
        byte[] hBytes = host.getBytes();
        for (int i = 0; i < hBytes.length; i++, pos++) {
            buf[pos] = hBytes[i];
        }

        // Now add the port number.  network byte order is MSB first
        buf[pos++] = (byte) ((port >> 8) & 0xFF);
        buf[pos++] = (byte) (port & 0xFF);

        try {
            sock.write(buf, 0, pos);

            // get the server response to the connect request
            int cnt = sock.read(ibuf, 0, MAX_STR_SIZE);
            if (cnt < 7) {
                errorCode = 1;  // we expect at least 7 bytes returned
            } else {
                /*
                 * ibuf[0] - protocol version
                 * ibuf[1] - Command return
                 * ibuf[2] - reserved
                 * ibuf[3] - addr type: 1=ip, 3=name, 4=ipv6
                 * ibuf[4] - First byte of addr 1st field or the length of name
                 */
                if ((ibuf[0] != SOCKS5_VER) || (ibuf[1] != SOCKS5_CMD_SUCCESS)) {
                    errorCode = 1; // else error
                }
            }
        } catch (InterruptedIOException e) {
            errorCode = 1;
        }
        return errorCode;
    }

    public static boolean hasSystemAdminPrivilege() {
        boolean hasSysAdminPlivilege = true;
        if (VelsanixProperties.isWindowsVista()) {
            hasSysAdminPlivilege = (new ShellExecute()).isAdminUser();
        } else {
            File testFile = new File(FileLib.makeInstalledPath("test"));
            try {
                testFile.createNewFile();
                testFile.delete();
            } catch (Exception ignore) {
                hasSysAdminPlivilege = false;
            }
        }
        return hasSysAdminPlivilege;
    }

    static private PrinterCodeConversion convertISO88591ToCP850(int input) {
        PrinterCodeConversion result = new PrinterCodeConversion();
        result.pnSupChar = 0;

        if (input < 128) {
            result.nConvChar = (byte) input;
        } else {
            short tablevalue = ISO88591ToCP850Mappings[input & 0x7F];

            if (tablevalue != '\u0000') {
                if (tablevalue > 255) {
                    result.pnSupChar = (byte) (tablevalue >> 8);
                }
                result.nConvChar = (byte) (tablevalue & 0x00FF);
            }
        }
        return result;
    }

    static private PrinterCodeConversion convertISO88591ToCP437(char input) {
        PrinterCodeConversion result = new PrinterCodeConversion();
        result.pnSupChar = 0;

        if (input < 128) {
            result.nConvChar = (byte) input;
        } else {
            short tablevalue = ISO88591ToCP437Mappings[input & 0x7F];

            if (tablevalue != '\u0000') {
                if (tablevalue > 255) {
                    result.pnSupChar = (byte) (tablevalue >> 8);
                }
                result.nConvChar = (byte) (tablevalue & 0x00FF);
            }
        }
        return result;
    }

    static public PrinterCodeConversion convertISO88591ForPrinter(char input) {
        // check the configured codepage
        PrinterCodeConversion result = null;
        String cp = StationPreference.getReceiptPrinterCodePage();
        if (Clib.strEqual(cp, "CP437")) {
            result = convertISO88591ToCP437(input);
        } else if (Clib.strEqual(cp, "CP850")) {
            result = convertISO88591ToCP850(input);
        }
        return result;
    }
} // class Subroutine
