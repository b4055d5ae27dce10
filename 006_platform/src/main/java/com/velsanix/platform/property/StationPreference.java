/*
 * Keeps station-wide preferences in one static Properties table that every caller shares, plus a
 * few session values held only in static fields. readPreference creates the table on first use and
 * fills it from loadDefaults. It then overlays what readFile supplies through readEntry.
 * writePreference hands the table to writeFile, which emits it through writeEntry as sorted
 * key=value lines. The table-backed getters and setters all go through getProperty and
 * setProperty, so before readPreference runs every lookup yields null and every write is dropped.
 * Several getters copy a value into a static cache on first successful read, and their setters
 * update table and cache together.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Subclass of FileManipulation. The constructor configures the base, and readPreference and
 * writePreference call its readFile and writeFile. This class supplies the readEntry override,
 * which turns one input string into an entry, and the writeEntry override, which writes the whole
 * table. Nearly all members are static, so every instance and every static caller works on the
 * same table and caches.
 */
public class StationPreference extends FileManipulation {

    /**
     * Shared by all instances and static methods. It stays null until the first readPreference
     * call; until then getProperty returns null for every key and setProperty drops every write,
     * so getters fall back to their built-in defaults.
     */
    protected static Properties preference = null;

    /**
     * Private keys: only the LDAP getters and setLSAPHostInformation touch them, and loadDefaults
     * sets none of them, so the getters supply their own fallbacks such as port 389 and method
     * "SSL".
     */
    private static final String LDAP_HOST_NAME = "comm.ldap_host.name";
    private static final String LDAP_HOST_PORT = "comm.ldap_host.port";
    private static final String LDAP_BASE_DN = "comm.ldap_host.base_dn";
    private static final String LDAP_USER_ID_TAG = "comm.ldap_host.user_id_tag";
    private static final String LDAP_AUTH_METHOD = "comm.ldap_host.authentication_method";

    public static final String STATION_TIMEOUT = "comm.station.timeout";
    public static final String STATION_IDLE_TIMEOUT = "comm.station.idle_timeout";
    public static final String STATION_TYPE = "comm.station.type";
    public static final String STATION_NAME = "comm.station.name";
    public static final String SCREEN_PRINTER = "peripherals.screen.printer";
    public static final String DUMP_SCREEN_APP = "peripherals.screen.dump_app";
    public static final String PRINT_TO_APP = "peripherals.screen.print_to_app";
    public static final String PRINT_APP = "peripherals.screen.print_app";
    public static final String RECEIPT_PRINTER = "peripherals.receipt.enabled";
    public static final String RECEIPT_PRINTER_NAME = "peripherals.receipt.name";
    public static final String DISPLAY_PRINTER_DIALOG = "peripherals.receipt.display";
    public static final String RECEIPT_DOT_MATRIX = "peripherals.receipt.dot_matrix";
    public static final String CUT_PAPER = "peripherals.receipt.cut_paper.supported";
    public static final String FORM_FEED = "peripherals.receipt.form_feed.supported";
    public static final String CODE_PAGE = "peripherals.receipt.code_page";
    public static final String CUT_PAPER_VALUE = "peripherals.receipt.cut_paper.sequence";
    public static final String FORM_FEED_VALUE = "peripherals.receipt.form_feed.sequence";
    public static final String CASH_DRAWER = "peripherals.receipt.open_cash_drawer.supported";
    public static final String RECEIPT_MARGIN_LEFT = "peripherals.receipt.page.margin.left";
    public static final String RECEIPT_MARGIN_RIGHT = "peripherals.receipt.page.margin.right";
    public static final String RECEIPT_MARGIN_TOP = "peripherals.receipt.page.margin.top";
    public static final String RECEIPT_MARGIN_BOTTOM = "peripherals.receipt.page.margin.bottom";
    public static final String RECEIPT_PAGE_WIDTH = "peripherals.receipt.page.width";
    public static final String RECEIPT_PAPER_WIDTH = "peripherals.receipt.page.paper.width";
    public static final String RECEIPT_PAPER_HEIGHT = "peripherals.receipt.page.paper.height";
    public static final String RECEIPT_SIZE_UNIT = "peripherals.receipt.page.unit";
    public static final String RECEIPT_FONT = "peripherals.receipt.font";
    public static final String CASH_DRAWER_VALUE = "peripherals.receipt.open_cash_drawer.sequence";
    /**
     * These five are suffixes, not whole keys: getSerialPortAttribute and setSerialPortAttribute
     * join them to a port name with a dot, so port "COM1" and PORT_SPEED give the key
     * "COM1.speed".
     */
    public static final String PORT_SPEED = "speed";
    public static final String PORT_PARITY = "parity";
    public static final String PORT_DATA_BITS = "data_bits";
    public static final String PORT_STOP_BITS = "stop_bits";
    public static final String PORT_FLOW_CONTROL = "flow_control";
    public static final String BARCODE_READER = "peripherals.barcode.enabled";
    public static final String BARCODE_ATTACHED_PORT = "peripherals.barcode.port.attached";
    public static final String BARCODE_PORT_NAME = "peripherals.barcode.port.name";
    public static final String BARCODE_PREAMBLE = "peripherals.barcode.preamble.sequence";
    public static final String BARCODE_POSTAMBLE = "peripherals.barcode.postamble.sequence";
    public static final String MAX_RESPONSE_SIZE = "comm.response.max";
    public static final String TOOLBAR = "desktop.toolbar.current";
    public static final String DEFAULT_TOOLBAR = "desktop.toolbar.default";
    public static final String TOOLBAR_POSITION = "desktop.toolbar.position";
    public static final String MENUBAR = "desktop.menubar.current";
    public static final String CURRENT_LANGUAGE = "desktop.language.current";
    public static final String CURRENT_CHAR_SET = "desktop.language.char_set";
    public static final String LOADED_CHARTRANS_SET = "desktop.language.load_chartrans_set";
    public static final String CURRENT_COUNTRY_CODE = "desktop.language.locale.country_code";
    public static final String CURRENT_LANGUAGE_CODE = "desktop.language.locale.language_code";
    public static final String ENABLE_CUSTOMIZE_LABEL =
	    "desktop.language.enable_customize_label";
    public static final String TEXT_ORIENTATION = "desktop.text.orientation";
    public static final String LOCALIZATION = "localization.enabled";
    public static final String FRAME_MAXIMIZED = "desktop.frame.maximized";
    public static final String FRAME_WIDTH = "desktop.frame.width";
    public static final String FRAME_HEIGHT = "desktop.frame.height";
    public static final String FRAME_LOCATION_X = "desktop.frame.location_x";
    public static final String FRAME_LOCATION_Y = "desktop.frame.location_y";
    public static final String LOOK_AND_FEEL = "desktop.frame.laf";
    public static final String VELSANIX_LOOK_THEME = "desktop.frame.laf.theme";
    public static final String TEMP_DIR = "desktop.temp_dir";
    public static final String USE_BIG_ICON = "desktop.windows.use_big_icon";
    public static final String DEFAULT_HELP_TOPIC =
	    "desktop.windows.default_help_topic";
    public static final String START_WIZARD = "desktop.windows.start_wizard";
    public static final String DESKTOP_DATE_TYPE = "desktop.datetype";
    public static final String DESKTOP_CLOCK_FORMAT = "desktop.clock_format";
    public static final String CLOSE_GROUP_TOOLBAR_BUTTON =
	    "desktop.close_group_button";
    public static final String TASK_MENU_DIVIDER = "desktop.task_menu_divider";
    public static final String MULTIPLE_WINDOW_DISPLAY =
	    "desktop.multiple_windows";
    public static final String DISPLAY_BALLOON_HELP =
	    "desktop.display_balloon_help";
    public static final String DISPLAY_FLYBY_HELP = "desktop.display_flyby_help";
    public static final String HELP_SERVER_CONFIGURED =
	    "desktop.help_webserver_configured";
    public static final String DEFAULT_LABEL_TEMPLATE =
	    "desktop.ldesigner.default_template";
    public static final String DEBUG_TURNED_ON = "developer.debug.enabled";
    public static final String SYSTEM_LOG_FILE = "comm.system.logfile";
    public static final String DEBUG_FILE = "developer.debug.file";
    public static final String PAGE_SETUP_PAPER_SIZE = "peripherals.page.paper_size";
    public static final String PAGE_SETUP_ORIENTATION = "peripherals.page.orientation";
    public static final String PAGE_SETUP_MARGIN_UNIT = "peripherals.page.margin_unit";
    public static final String PAGE_SETUP_MARGIN_TOP = "peripherals.page.margin_top";
    public static final String PAGE_SETUP_MARGIN_BOTTOM = "peripherals.page.margin_bottom";
    public static final String PAGE_SETUP_MARGIN_LEFT = "peripherals.page.margin_left";
    public static final String PAGE_SETUP_MARGIN_RIGHT = "peripherals.page.margin_right";
    /**
     * Unit values stored under PAGE_SETUP_MARGIN_UNIT and RECEIPT_SIZE_UNIT; inches is what
     * loadDefaults and both unit getters fall back to.
     */
    public static final String PAGE_MARGIN_UNIT_INCHES = "INCH";
    public static final String PAGE_MARGIN_UNIT_CENTIMETERS = "CM";
    /**
     * Prefixes and suffixes for per-window keys, built as prefix + name + suffix: DESKTOP_WINDOW,
     * "search" and SIZE_WIDTH give "window.search.size.width", and DESKTOP_WINDOW_OPTION_PANEL,
     * "search" and LOCATION give "window.option.search.location".
     */
    public static final String SIZE_HEIGHT = ".size.height";
    public static final String SIZE_WIDTH = ".size.width";
    public static final String LOCATION_X = ".location.x";
    public static final String LOCATION_Y = ".location.y";
    public static final String DESKTOP_WINDOW = "window.";
    public static final String DESKTOP_WINDOW_OPTION_PANEL = "window.option.";
    public static final String DESKTOP_WINDOW_NAVIGATION_PANEL = "window.navigation.";
    public static final String LOCATION = ".location";
    public static final String ATTACHED_PARALLEL = "PARALLEL";
    public static final String ATTACHED_SERIAL = "SERIAL";
    public static final String ATTACHED_KEYBOARD = "KEYBOARD";
    public static final String PARITY_NONE = "NONE";
    public static final String PARITY_EVEN = "EVEN";
    public static final String PARITY_ODD = "ODD";
    public static final String PARITY_MARK = "MARK";
    public static final String PARITY_SPACE = "SPACE";
    public static final String STOP_BITS_1 = "STOP_1";
    public static final String STOP_BITS_1_5 = "STOP_1_5";
    public static final String STOP_BITS_2 = "STOP_2";
    public static final String DATA_BITS_5 = "DATA_5";
    public static final String DATA_BITS_6 = "DATA_6";
    public static final String DATA_BITS_7 = "DATA_7";
    public static final String DATA_BITS_8 = "DATA_8";
    public static final String FLOW_CONTROL_NONE = "NONE";
    public static final String FLOW_CONTROL_HARDWARE = "HARDWARE";
    public static final String FLOW_CONTROL_XONXOFF = "XONXOFF";
    public static final String RIGHT_TO_LEFT = "R2L";
    public static final String LEFT_TO_RIGHT = "L2R";
    public static final String NULL_PIN = "";
    public static final String TOOLBAR_VERTICAL = "VERTICAL";
    public static final String TOOLBAR_HORIZONTAL = "HORIZONTAL";
    public static final String SHORTCUT_NONE = "NONE";
    public static final String SHORTCUT_CHAR = "CHAR";
    public static final String SHORTCUT_NUMBER = "NUMBER";
    public static final String VELSANIX_CLASSIC = "classic";
    public static final String VELSANIX_LOOK_AND_FEEL = "velsanix";
    public static final String THEME_BROWN = "brown";
    public static final String PAPER_ORIENTATION_PORTRAIT = "PORTRAIT";
    public static final String PAPER_ORIENTATION_LANDSCAPE = "LANDSCAPE";
    public static final String PAPER_SIZE_LETTER = "LETTER";
    public static final String PAPER_SIZE_LEGAL = "LEGAL";
    public static final String PAPER_SIZE_A4 = "A4";
    public static final String PAPER_SIZE_RECEIPT = "RECEIPT";
    public static final String PAPER_SIZE_CUSTOM = "CUSTOM";
    public static final String MILITARY_CLOCK_FORMAT = "M";
    public static final String NONMILITARY_CLOCK_FORMAT = "N";
    /**
     * Defaults are strings so loadDefaults can store them unchanged; getters that parse numbers,
     * such as getStationTimeout, parse these same strings when their key is missing.
     */
    public static final String DEFAULT_TIMEOUT = "60000";
    public static final String DEFAULT_IDLE_TIMEOUT = "0";
    public static final String DEFAULT_STATION = "PCGUI-DISP";
    public static final String DEFAULT_RECEIPT_PRINTER = "N";
    public static final String DEFAULT_DISPLAY_PRINTER_DIALOG = "N";
    public static final String DEFAULT_CASH_DRAWER = "N";
    /**
     * Sequence defaults are space-separated codes whose entry count matches what their getters
     * request from getSequenceCode: five here for the cash drawer, three for cut paper and form
     * feed, two for the barcode preamble and postamble.
     */
    public static final String DEFAULT_CASH_DRAWER_VALUE = "0 0 0 0 0";
    public static final String DEFAULT_CUT_PAPER = "N";
    public static final String DEFAULT_CUT_PAPER_VALUE = "27 100 48";
    public static final String DEFAULT_FORM_FEED = "N";
    public static final String DEFAULT_FORM_FEED_VALUE = "12 0 0";
    public static final String DEFAULT_BARCODE_READER = "N";
    public static final String DEFAULT_BARCODE_ATTACHED = ATTACHED_SERIAL;
    public static final String DEFAULT_BARCODE_SERIAL_PORT = "COM1";
    public static final String DEFAULT_BARCODE_SERIAL_SPEED = "9600";
    public static final String DEFAULT_BARCODE_SERIAL_PARITY = PARITY_NONE;
    public static final String DEFAULT_BARCODE_SERIAL_DATA_BITS = DATA_BITS_8;
    public static final String DEFAULT_BARCODE_SERIAL_STOP_BITS = STOP_BITS_1;
    public static final String DEFAULT_BARCODE_SERIAL_FLOW_CONTROL = FLOW_CONTROL_NONE;
    public static final String DEFAULT_BARCODE_PREAMBLE = "27 66";
    public static final String DEFAULT_BARCODE_POSTAMBLE = "27 68";
    /**
     * Same number as the initial value of maxResponseSize, so getMaximumResponseSize returns
     * 200000 whether or not the key is present.
     */
    public static final String DEFAULT_RESP_SIZE = "200000";
    public static final String DEFAULT_TOOLBAR_VALUE = "circ";
    public static final String DEFAULT_LOOK_AND_FEEL = VELSANIX_CLASSIC;
    public static final String DEFAULT_VELSANIX_LOOK_THEME = THEME_BROWN;
    public static final String DEFAULT_MENUBAR = "menulist";
    public static final String DEFAULT_DIAGNOSTICS = "N";
    public static final String DEFAULT_TOOLBAR_POSITION = TOOLBAR_HORIZONTAL;
    public static final String DEFAULT_SHORTCUT = SHORTCUT_NONE;
    public static final String DEFAULT_LANGUAGE = "ENGLISH";
    public static final String DEFAULT_TEXT_ORIENTATION = LEFT_TO_RIGHT;
    public static final String DEFAULT_DIRECTORY = ".";
    public static final String DEFAULT_LOG_FILE = "LOG";
    public static final String DEFAULT_DEBUG_FILE = "c:/temp/debug";
    public static final String DEFAULT_DEBUG = "N";
    public static final String DEFAULT_OFFLINE = "N";
    public static final String DEFAULT_LOCALIZATION = "Y";
    public static final String DEFAULT_TEMP_DIR = "tmp";
    public static final String DEFAULT_CHAR_SET = "ASCII";
    public static final String DEFAULT_ENABLE_CUSTOMIZE_LABEL = "N";
    public static final String DEFAULT_CLOSE_GROUP_TOOLBAR_BUTTON = "Y";
    public static final String DEFAULT_DISPLAY_BALLOON_HELP = "Y";
    public static final String DEFAULT_DISPLAY_FLYBY_HELP = "Y";
    public static final String DEFAULT_MARGIN = "0.25";
    public static final String DEFAULT_TASK_MENU_DIVIDER = "180";
    public static final String DEFAULT_LOADED_CHARTRANS_SET = "1 2 3 4 13";
    public static final String DEFAULT_DESKTOP_CLOCK_FORMAT = NONMILITARY_CLOCK_FORMAT;
    /**
     * Suffix for split-pane divider keys, giving keys such as "window.search.divider.location".
     */
    public static final String DIVIDER_LOCATION = ".divider.location";
    /**
     * Session values held only in these fields, never in the preference table, so writePreference
     * does not save them and readPreference does not restore them. Their setters ignore null, so
     * once set a value can be replaced but not cleared.
     */
    private static String currentStationCLRN = "";
    private static String currentUACS = null;
    private static String currentUPRF = null;
    private static String currentENVN = null;
    private static String currentStationLIBR = null;
    private static String currentTRAN = null;
    /**
     * Filled from a string by setStationLibraryNumber through Ulib.atoi; stays 0 until that is
     * called.
     */
    private static int currentStationLIBRNumber = 0;
    /**
     * Lazy caches for table values. Each getter fills its field on the first read that finds a
     * value and returns the field afterwards, and the matching setter updates the field together
     * with the table. As a result a later readPreference does not change a value that is already
     * cached.
     */
    private static String currentToolbar = null;
    private static String defaultToolbar = null;
    private static String currentMenubar = null;
    /**
     * currentLanguage is the initial-capitalized form of language; setLanguage updates both, and
     * getCurrentLanguage derives it from getLanguage while it is unset.
     */
    private static String currentLanguage = null;
    private static String language = null;
    private static String defaultLabelTemplate = null;
    /**
     * localization and textOrientation keep the raw property text, with null meaning not yet read,
     * while localized and leftToRight keep the boolean derived from that text.
     */
    private static String localization = null;
    private static boolean localized = true;
    private static String textOrientation = null;
    private static boolean leftToRight = true;
    private static String systemLogFile = null;
    private static String debugFile = null;
    private static String debug = null;
    private static boolean debugEnabled = false;
    private static String charSet = null;
    /**
     * Starts at the same value as DEFAULT_RESP_SIZE; responseSizeRead makes getMaximumResponseSize
     * consult the table only once.
     */
    private static int maxResponseSize = 200000;
    private static boolean responseSizeRead = false;
    private static boolean useBigIcon = false;
    private static boolean bigIcon = false;
    /**
     * -1 until a date type has been read from the table or set; dateType records that a value was
     * read and parsed.
     */
    private static int desktopDateType = -1;
    private static boolean dateType = false;
    /**
     * clockFormat records that DESKTOP_CLOCK_FORMAT was found in the table; militaryClock holds
     * the boolean derived from it.
     */
    private static boolean clockFormat = false;
    private static boolean militaryClock = false;
    /**
     * Major.minor Java version computed by setVersionNum when an instance is constructed; 0.0
     * before that or when the version text cannot be parsed.
     */
    private static double versionNum = 0.0;

    /**
     * Protected, so instances come from this class or subclasses. Besides configuring the
     * FileManipulation base it computes versionNum, which getVersionNum reports statically.
     */
    protected StationPreference() {
	super(true, "Property", "preference");
	setVersionNum();
    }

    /**
     * Builds the table on the first call and then reads the file into it. On later calls the table
     * already exists, so the file is merged into the current contents: keys present in the file
     * are overwritten, while keys absent from it keep whatever value they had, including values
     * set at run time.
     */
    public void readPreference() {
	if (preference == null) {
	    preference = new Properties();
	    // Defaults must go in before readFile so that file entries replace them; loadDefaults also
	    // needs the table to exist, since setProperty drops writes to a null table.
	    loadDefaults();
	}
	readFile();
    }

    /**
     * Stores the starting value for each key that has one. Keys not set here, such as the LDAP
     * keys, frame size and location, receipt paper size and the serial port name, stay absent, so
     * their getters return null or use their own fallback.
     */
    protected void loadDefaults() {
	setProperty(STATION_TIMEOUT, DEFAULT_TIMEOUT);
	setProperty(STATION_IDLE_TIMEOUT, DEFAULT_IDLE_TIMEOUT);
	setProperty(STATION_NAME, DEFAULT_STATION);
	setProperty(RECEIPT_PRINTER, DEFAULT_RECEIPT_PRINTER);
	setProperty(DISPLAY_PRINTER_DIALOG, DEFAULT_DISPLAY_PRINTER_DIALOG);
	setProperty(CASH_DRAWER, DEFAULT_CASH_DRAWER);
	setProperty(CASH_DRAWER_VALUE, DEFAULT_CASH_DRAWER_VALUE);
	setProperty(CUT_PAPER, DEFAULT_CUT_PAPER);
	setProperty(CUT_PAPER_VALUE, DEFAULT_CUT_PAPER_VALUE);
	setProperty(FORM_FEED, DEFAULT_FORM_FEED);
	setProperty(FORM_FEED_VALUE, DEFAULT_FORM_FEED_VALUE);
	setProperty(BARCODE_READER, DEFAULT_BARCODE_READER);
	setProperty(MAX_RESPONSE_SIZE, DEFAULT_RESP_SIZE);
	setProperty(TOOLBAR, DEFAULT_TOOLBAR_VALUE);
	setProperty(DEFAULT_TOOLBAR, DEFAULT_TOOLBAR_VALUE);
	setProperty(MENUBAR, DEFAULT_MENUBAR);
	setProperty(CURRENT_LANGUAGE, DEFAULT_LANGUAGE);
	setProperty(TEXT_ORIENTATION, DEFAULT_TEXT_ORIENTATION);
	setProperty(LOCALIZATION, DEFAULT_LOCALIZATION);
	setProperty(FRAME_MAXIMIZED, "Y");
	setProperty(TEMP_DIR, DEFAULT_TEMP_DIR);
	setProperty(USE_BIG_ICON, "N");
	setProperty(DEBUG_TURNED_ON, DEFAULT_DEBUG);
	setProperty(SYSTEM_LOG_FILE, DEFAULT_LOG_FILE);
	setProperty(DEBUG_FILE, DEFAULT_DEBUG_FILE);
	setProperty(BARCODE_ATTACHED_PORT, ATTACHED_KEYBOARD);
	setProperty(CLOSE_GROUP_TOOLBAR_BUTTON,
		DEFAULT_CLOSE_GROUP_TOOLBAR_BUTTON);
	setProperty(DISPLAY_BALLOON_HELP, DEFAULT_DISPLAY_BALLOON_HELP);
	setProperty(DISPLAY_FLYBY_HELP, DEFAULT_DISPLAY_FLYBY_HELP);
	setProperty(RECEIPT_MARGIN_LEFT, DEFAULT_MARGIN);
	setProperty(RECEIPT_MARGIN_RIGHT, DEFAULT_MARGIN);
	setProperty(RECEIPT_MARGIN_TOP, DEFAULT_MARGIN);
	setProperty(RECEIPT_MARGIN_BOTTOM, DEFAULT_MARGIN);
	setProperty(RECEIPT_PAGE_WIDTH, "3.0");
	setProperty(RECEIPT_SIZE_UNIT, PAGE_MARGIN_UNIT_INCHES);
	// Encodes the label font as name|style|size, the same layout that getReceiptPrinterFont splits
	// on "|" and setReceiptPrinterFont writes.
	setProperty(RECEIPT_FONT, FontPropertyFile.getLabelFont().getName()
		+ "|" + FontPropertyFile.getLabelFont().getStyle() + "|"
		+ FontPropertyFile.getLabelFont().getSize());
	setProperty(RECEIPT_DOT_MATRIX, "N");
	setProperty(TOOLBAR_POSITION, TOOLBAR_HORIZONTAL);
	setProperty(LOOK_AND_FEEL, VELSANIX_CLASSIC);
	setProperty(VELSANIX_LOOK_THEME, THEME_BROWN);
	setProperty(MULTIPLE_WINDOW_DISPLAY, "N");
	setProperty(LOADED_CHARTRANS_SET, DEFAULT_LOADED_CHARTRANS_SET);
	setProperty(PAGE_SETUP_PAPER_SIZE, PAPER_SIZE_LETTER);
	setProperty(PAGE_SETUP_ORIENTATION, PAPER_ORIENTATION_PORTRAIT);
	setProperty(PAGE_SETUP_MARGIN_UNIT, PAGE_MARGIN_UNIT_INCHES);
	setProperty(PAGE_SETUP_MARGIN_TOP, "1.0");
	setProperty(PAGE_SETUP_MARGIN_BOTTOM, "1.0");
	setProperty(PAGE_SETUP_MARGIN_LEFT, "1.0");
	setProperty(PAGE_SETUP_MARGIN_RIGHT, "1.0");
	setProperty(BARCODE_PREAMBLE, DEFAULT_BARCODE_PREAMBLE);
	setProperty(BARCODE_POSTAMBLE, DEFAULT_BARCODE_POSTAMBLE);
	setProperty(HELP_SERVER_CONFIGURED, "Y");
	setProperty(SCREEN_PRINTER, "");
	setProperty(DUMP_SCREEN_APP, "");
	setProperty(PRINT_TO_APP, "N");
	setProperty(CODE_PAGE, "");
    }

    /**
     * Before readPreference has created the table nothing is written, so an early call does not
     * replace the file with an empty one.
     */
    public void writePreference() {
	if (preference != null) {
	    writeFile();
	}
    }

    /**
     * Plain lookup that returns null both when the table is not yet created and when the key is
     * absent; callers treat the two cases alike.
     */
    public static String getProperty(String property) {
	if (preference != null) {
	    return preference.getProperty(property);
	} else {
	    return null;
	}
    }

    /**
     * Does nothing before readPreference. The value must not be null, because Properties, being a
     * Hashtable, throws NullPointerException for a null value; setDefaultLabelTemplate removes its
     * key directly for that reason.
     */
    public static void setProperty(String property, String value) {
	if (preference != null) {
	    preference.setProperty(property, value);
	}
    }

    /**
     * Extracts a major.minor number from the java.version system property. Digits and the first
     * dot are kept, and scanning stops at a second dot or any other character. For example
     * "1.8.0_292" gives 1.8, "17.0.2" gives 17.0, and "21" gives 21.0.
     */
    private void setVersionNum() {
	String versionNumString = System.getProperty("java.version");
	StringBuffer versionString = new StringBuffer("");
	boolean done = false;
	boolean decimal = false;
	int i = 0;
	char c;

	// The loop ends at the end of the text or once done is set; the character that sets done is
	// not appended, so "11-ea" yields "11".
	while (!done && i < versionNumString.length()) {
	    c = versionNumString.charAt(i);
	    if (Character.isDigit(c)) {
		versionString.append(c);
	    } else if (c == '.') {
		if (!decimal) {
		    versionString.append(c);
		    decimal = true;
		} else {
		    done = true;
		}
	    } else {
		done = true;
	    }
	    i++;
	}

	// When no digit was collected, for example a version text starting with a letter,
	// Double.valueOf throws NumberFormatException and versionNum falls back to 0.0.
	try {
	    versionNum = Double.valueOf(versionString.toString()).doubleValue();
	} catch (NumberFormatException e) {
	    versionNum = 0.0;
	}
    }

    // This method gets the current LDAP host name.
    public static String getLDAPHostName() {
	return getProperty(LDAP_HOST_NAME);
    }

    /**
     * Uses 389 when no port is stored; a stored value is converted with Ulib.atoi.
     */
    public static int getLDAPPort() {
	int port = 389;
	String portString = getProperty(LDAP_HOST_PORT);
	if (portString != null) {
	    port = Ulib.atoi(portString);
	}
	return port;
    }

    public static String getLDAPBaseDN() {
	return getProperty(LDAP_BASE_DN);
    }

    public static String getLDAPUserIDTag() {
	return getProperty(LDAP_USER_ID_TAG);
    }

    /**
     * Returns "SSL" when no method is stored.
     */
    public static String getLDAPAuthenticationMethod() {
	String method = getProperty(LDAP_AUTH_METHOD);
	if (method != null) {
	    return method;
	} else {
	    return "SSL";
	}
    }

    /**
     * Parses the stored text with the Integer constructor, so a non-numeric value throws
     * NumberFormatException to the caller; without a stored value DEFAULT_TIMEOUT gives 60000.
     */
    public static int getStationTimeout() {
	String timeout = getProperty(STATION_TIMEOUT);
	if (timeout != null) {
	    return (new Integer(timeout)).intValue();
	} else {
	    return (new Integer(DEFAULT_TIMEOUT)).intValue();
	}
    }

    /**
     * Same parsing as getStationTimeout, with 0 when the key is missing.
     */
    public static int getStationIdleTimeout() {
	String timeout = getProperty(STATION_IDLE_TIMEOUT);
	if (timeout != null) {
	    return (new Integer(timeout)).intValue();
	} else {
	    return (new Integer(DEFAULT_IDLE_TIMEOUT)).intValue();
	}
    }

    public static String getStationName() {
	return getProperty(STATION_NAME);
    }

    /**
     * Only the exact string "Y" counts as true; "y", "N", other text and a missing key all give
     * false. The other Y/N flag getters in this class apply the same test.
     */
    public static boolean getReceiptPrinter() {
	String result = getProperty(RECEIPT_PRINTER);
	if (result != null && result.equals("Y")) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean getDisplayReceiptPrinterDialog() {
	String result = getProperty(DISPLAY_PRINTER_DIALOG);
	if (result != null && result.equals("Y")) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean getBarcodeReader() {
	String result = getProperty(BARCODE_READER);
	if (result != null && result.equals("Y")) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Returns the raw attachment kind as stored; loadDefaults stores ATTACHED_KEYBOARD, and
     * setBarcodeSerialPort switches it to ATTACHED_SERIAL.
     */
    public static String getBarcodeAttachedPort() {
	return getProperty(BARCODE_ATTACHED_PORT);
    }

    /**
     * Falls back to "COM1" when no port name is stored, which is the case after loadDefaults until
     * setBarcodeSerialPort is called.
     */
    public static String getBarcodeSerialPort() {
	String port = getProperty(BARCODE_PORT_NAME);
	if (port != null) {
	    return port;
	} else {
	    return DEFAULT_BARCODE_SERIAL_PORT;
	}
    }

    /**
     * Serial settings are stored per port name, and the port is looked up on every call. With port
     * "COM3" this reads "COM3.speed"; after the port changes, these getters read the new port's
     * keys and fall back to the defaults if that port has none.
     */
    public static String getBarcodeSerialSpeed() {
	String speed = getSerialPortAttribute(getBarcodeSerialPort(), PORT_SPEED);
	if (speed != null) {
	    return speed;
	} else {
	    return DEFAULT_BARCODE_SERIAL_SPEED;
	}
    }

    public static String getBarcodeSerialParity() {
	String parity = getSerialPortAttribute(getBarcodeSerialPort(),
		PORT_PARITY);
	if (parity != null) {
	    return parity;
	} else {
	    return DEFAULT_BARCODE_SERIAL_PARITY;
	}
    }

    public static String getBarcodeSerialDataBits() {
	String bits = getSerialPortAttribute(getBarcodeSerialPort(),
		PORT_DATA_BITS);
	if (bits != null) {
	    return bits;
	} else {
	    return DEFAULT_BARCODE_SERIAL_DATA_BITS;
	}
    }

    public static String getBarcodeSerialStopBits() {
	String bits = getSerialPortAttribute(getBarcodeSerialPort(),
		PORT_STOP_BITS);
	if (bits != null) {
	    return bits;
	} else {
	    return DEFAULT_BARCODE_SERIAL_STOP_BITS;
	}
    }

    public static String getBarcodeSerialFlowControl() {
	String flowControl = getSerialPortAttribute(getBarcodeSerialPort(),
		PORT_FLOW_CONTROL);
	if (flowControl != null) {
	    return flowControl;
	} else {
	    return DEFAULT_BARCODE_SERIAL_FLOW_CONTROL;
	}
    }

    /**
     * Splits a space-separated code sequence into exactly defaultSize entries, padding missing
     * positions with "0". For example "12" with size 3 gives {"12", "0", "0"}, and "27 66" with
     * size 2 gives {"27", "66"}. Tokens beyond defaultSize are ignored.
     */
    private static String[] getSequenceCode(String str, int defaultSize) {
	String[] returnValue = new String[defaultSize];
	int i = 0;

	ScanToken scan = new ScanToken(str, " ");
	while (scan.more() && i < defaultSize) {
	    returnValue[i++] = scan.getString();
	}

	for (; i < defaultSize; i++) {
	    returnValue[i] = "0";
	}
	return returnValue;
    }

    /**
     * Two entries: the default "27 66" yields {"27", "66"}, and a stored "27" alone yields {"27",
     * "0"}.
     */
    public static String[] getBarcodePreamble() {
	return getSequenceCode(getProperty(BARCODE_PREAMBLE), 2);
    }

    public static String[] getBarcodePostamble() {
	return getSequenceCode(getProperty(BARCODE_POSTAMBLE), 2);
    }

    /**
     * Parses the stored size once. The flag is set only after the parse, so a non-numeric value
     * throws NumberFormatException on every call, and a missing key leaves 200000.
     */
    public static int getMaximumResponseSize() {
	if (!responseSizeRead) {
	    String size = getProperty(MAX_RESPONSE_SIZE);
	    if (size != null) {
		maxResponseSize = (new Integer(size)).intValue();
	    }
	    responseSizeRead = true;
	}
	return maxResponseSize;
    }

    /**
     * Caches the toolbar file name on the first non-null read; if the key is missing the field
     * stays null and the table is consulted again on the next call.
     */
    public static String getToolbarFile() {
	if (currentToolbar == null) {
	    currentToolbar = getProperty(TOOLBAR);
	}
	return currentToolbar;

    }

    /**
     * Same caching as getToolbarFile, applied to the default toolbar key.
     */
    public static String getDefaultToolbarFile() {
	if (defaultToolbar == null) {
	    defaultToolbar = getProperty(DEFAULT_TOOLBAR);
	}
	return defaultToolbar;

    }

    /**
     * Same caching as getToolbarFile, applied to the menubar key.
     */
    public static String getMenubarFile() {
	if (currentMenubar == null) {
	    currentMenubar = getProperty(MENUBAR);
	}
	return currentMenubar;

    }

    public static String getToolbarPosition() {
	return getProperty(TOOLBAR_POSITION);
    }

    /**
     * Reports the value computed by the most recently constructed instance; before any instance
     * exists it is 0.0.
     */
    public static double getVersionNum() {
	return versionNum;
    }

    /**
     * Caches the language name on the first call, using "ENGLISH" when the key is missing. The
     * fallback is cached too, so the table is read at most once unless setLanguage replaces the
     * value.
     */
    public static String getLanguage() {
	String lang;
	if (language == null) {
	    lang = getProperty(CURRENT_LANGUAGE);
	    if (lang != null) {
		language = lang;
	    } else {
		language = DEFAULT_LANGUAGE;
	    }
	}
	return language;
    }

    /**
     * Cached like getToolbarFile; setDefaultLabelTemplate overwrites or clears this cache.
     */
    public static String getDefaultLabelTemplate() {
	if (defaultLabelTemplate == null) {
	    defaultLabelTemplate = getProperty(DEFAULT_LABEL_TEMPLATE);
	}
	return defaultLabelTemplate;
    }

    /**
     * Only the value "R2L" gives right-to-left; any other stored text, including "L2R", gives
     * true. A missing key leaves textOrientation null, so the table is checked again on the next
     * call.
     */
    public static boolean getLeftToRight() {
	if (textOrientation == null) {
	    textOrientation = getProperty(TEXT_ORIENTATION);
	    if (textOrientation != null && textOrientation.equals(RIGHT_TO_LEFT)) {
		leftToRight = false;
	    } else {
		leftToRight = true;
	    }
	}
	return leftToRight;
    }

    /**
     * Localization is on unless the stored value is exactly "N"; a missing key also means on.
     */
    public static boolean getLocalization() {
	if (localization == null) {
	    localization = getProperty(LOCALIZATION);
	    if (localization != null && localization.equals("N")) {
		localized = false;
	    } else {
		localized = true;
	    }
	}
	return localized;
    }

    /**
     * Cached like the toolbar file name; null while the key is missing.
     */
    public static String getSystemLogFile() {
	if (systemLogFile == null) {
	    systemLogFile = getProperty(SYSTEM_LOG_FILE);
	}
	return systemLogFile;
    }

    /**
     * Falls back to DEFAULT_DEBUG_FILE, and that fallback is cached, so a path added to the table
     * later is not seen until setDebugFile is called.
     */
    public static String getDebugFile() {
	if (debugFile == null) {
	    debugFile = getProperty(DEBUG_FILE);
	    if (debugFile == null) {
		debugFile = DEFAULT_DEBUG_FILE;
	    }
	}
	return debugFile;
    }

    /**
     * Only the exact value "Y" enables debugging; turnDebugOn and turnDebugOff set the result
     * field directly.
     */
    public static boolean isDebugOn() {
	if (debug == null) {
	    String enabled = getProperty(DEBUG_TURNED_ON);
	    if (enabled != null && enabled.equals("Y")) {
		debugEnabled = true;
	    } else {
		debugEnabled = false;
	    }
	}
	return debugEnabled;
    }

    /**
     * Returns true when the key is missing or holds "Y", and false for any other text.
     */
    public static boolean isApplicationFrameMaximized() {
	String value = getProperty(FRAME_MAXIMIZED);

	if (value == null) {
	    return true;
	} else if (value != null && value.equals("Y")) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Returns null unless both width and height are stored, so callers must handle null; both
     * parts go through Ulib.atoi.
     */
    public static Dimension getApplicationFrameSize() {
	Dimension dim = null;

	String width = getProperty(FRAME_WIDTH);
	String height = getProperty(FRAME_HEIGHT);

	if (width != null && height != null) {
	    dim = new Dimension(Ulib.atoi(width), Ulib.atoi(height));
	}

	return dim;
    }

    /**
     * Same rule as getApplicationFrameSize: null unless both coordinates are stored.
     */
    public static Point getApplicationFrameLocation() {
	Point loc = null;

	String x = getProperty(FRAME_LOCATION_X);
	String y = getProperty(FRAME_LOCATION_Y);

	if (x != null && y != null) {
	    loc = new Point(Ulib.atoi(x), Ulib.atoi(y));
	}

	return loc;
    }

    /**
     * Returns null until a character set is found; the first value found is cached, so later table
     * changes made outside setCharacterSet are not seen.
     */
    public static String getCharacterSet() {
	if (charSet == null) {
	    String value = getProperty(CURRENT_CHAR_SET);
	    if (value != null) {
		charSet = value;
	    }

	}
	return charSet;
    }

    /**
     * Returns -1 while the key is missing. A present value is parsed with the Integer constructor,
     * so non-numeric text throws NumberFormatException, and only a successful parse marks the
     * value as read.
     */
    public static int getDesktopDateType() {
	if (!dateType) {
	    String typeStr = getProperty(DESKTOP_DATE_TYPE);
	    if (typeStr != null) {
		desktopDateType = (new Integer(typeStr)).intValue();
		dateType = true;
	    }
	}
	return desktopDateType;
    }

    /**
     * Only "M" gives true. The result is cached once the key is found, while a missing key gives
     * false without caching.
     */
    public static boolean isMilitaryClockFormat() {
	if (!clockFormat) {
	    String format = getProperty(DESKTOP_CLOCK_FORMAT);
	    if (format != null) {
		if (Clib.strEqual(format, MILITARY_CLOCK_FORMAT)) {
		    militaryClock = true;
		} else {
		    militaryClock = false;
		}
		clockFormat = true;
	    }
	}
	return militaryClock;
    }

    /**
     * Stores the number as decimal text, the form getStationTimeout parses back.
     */
    public static void setStationTimeout(int value) {
	setProperty(STATION_TIMEOUT, new Integer(value).toString());
    }

    public static void setStationIdleTimeout(int value) {
	setProperty(STATION_IDLE_TIMEOUT, new Integer(value).toString());
    }

    /**
     * Null values are ignored rather than passed on, since the table cannot hold null; the other
     * setters here that test for null follow the same rule.
     */
    public static void setStationType(String value) {
	if (value != null) {
	    setProperty(STATION_TYPE, value);
	}
    }

    public static void setStationName(String value) {
	if (value != null) {
	    setProperty(STATION_NAME, value);
	}
    }

    public static void setReceiptPrinter(boolean value) {
	if (value) {
	    setProperty(RECEIPT_PRINTER, "Y");
	} else {
	    setProperty(RECEIPT_PRINTER, "N");
	}
    }

    public static void setDisplayReceiptPrinterDialog(boolean value) {
	if (value) {
	    setProperty(DISPLAY_PRINTER_DIALOG, "Y");
	} else {
	    setProperty(DISPLAY_PRINTER_DIALOG, "N");
	}
    }

    /**
     * Builds the per-port key as port + "." + attribute, for example "COM1.parity".
     */
    private static String getSerialPortAttribute(String port, String attribute) {
	return getProperty(port + "." + attribute);
    }

    private static void setSerialPortAttribute(String port, String attribute,
	    String value) {
	setProperty(port + "." + attribute, value);
    }

    public static void setBarcodeReader(boolean value) {
	if (value) {
	    setProperty(BARCODE_READER, "Y");
	} else {
	    setProperty(BARCODE_READER, "N");
	}
    }

    public static void setBarcodeAttachedPort(String port) {
	if (port != null) {
	    setProperty(BARCODE_ATTACHED_PORT, port);
	}
    }

    /**
     * Storing a port name also sets the attachment kind, so getBarcodeAttachedPort returns
     * ATTACHED_SERIAL afterwards even if it held ATTACHED_KEYBOARD before.
     */
    public static void setBarcodeSerialPort(String value) {
	if (value != null) {
	    setProperty(BARCODE_PORT_NAME, value);
	    setProperty(BARCODE_ATTACHED_PORT, ATTACHED_SERIAL);
	}
    }

    /**
     * Writes under the currently configured port, so when changing ports call setBarcodeSerialPort
     * first or the setting lands on the old port's key. The value goes to setProperty as is and
     * must not be null.
     */
    public static void setBarcodeSerialSpeed(String value) {
	setSerialPortAttribute(getBarcodeSerialPort(), PORT_SPEED, value);
    }

    public static void setBarcodeSerialParity(String value) {
	setSerialPortAttribute(getBarcodeSerialPort(), PORT_PARITY, value);
    }

    public static void setBarcodeSerialDataBits(String value) {
	setSerialPortAttribute(getBarcodeSerialPort(), PORT_DATA_BITS, value);
    }

    public static void setBarcodeSerialStopBits(String value) {
	setSerialPortAttribute(getBarcodeSerialPort(), PORT_STOP_BITS, value);
    }

    public static void setBarcodeSerialFlowControl(String value) {
	setSerialPortAttribute(getBarcodeSerialPort(), PORT_FLOW_CONTROL, value);
    }

    /**
     * Inverse of getSequenceCode: joins entries with single spaces, so {"27", "66"} becomes "27
     * 66".
     */
    private static String joinSequenceCode(String[] value) {
	StringBuffer sequence = new StringBuffer();
	for (int i = 0; i < value.length; i++) {
	    if (i > 0)
		sequence.append(" ");
	    sequence.append(value[i]);
	}
	return sequence.toString();
    }

    public static void setBarcodePreamble(String[] value) {
	if (value != null) {
	    setProperty(BARCODE_PREAMBLE, joinSequenceCode(value));
	}
    }

    public static void setBarcodePostamble(String[] value) {
	if (value != null) {
	    setProperty(BARCODE_POSTAMBLE, joinSequenceCode(value));
	}
    }

    /**
     * Parses before storing, so a non-numeric value throws NumberFormatException and leaves both
     * the field and the table unchanged.
     */
    public static void setMaximumResponseSize(String value) {
	if (value != null) {
	    maxResponseSize = (new Integer(value)).intValue();
	    setProperty(MAX_RESPONSE_SIZE, value);
	}
    }

    public static void setToolbarFile(String value) {
	if (value != null) {
	    setProperty(TOOLBAR, value);
	    currentToolbar = value;
	}
    }

    public static void setDefaultToolbarFile(String value) {
	if (value != null) {
	    setProperty(DEFAULT_TOOLBAR, value);
	    defaultToolbar = value;
	}
    }

    public static void setMenubarFile(String value) {
	if (value != null) {
	    setProperty(MENUBAR, value);
	    currentMenubar = value;
	}
    }

    public static void setToolbarPosition(String value) {
	if (value != null) {
	    setProperty(TOOLBAR_POSITION, value);
	}
    }

    /**
     * Updates the raw name, its initial-capitalized form and the table together, so getLanguage
     * and getCurrentLanguage stay in step.
     */
    public static void setLanguage(String lang) {
	if (lang != null) {
	    language = lang;
	    currentLanguage = Clib.initialCapitalize(language);
	    setProperty(CURRENT_LANGUAGE, lang);
	}
    }

    /**
     * A null value is passed straight through to the cache and removes the entry from the table;
     * unlike most setters, this one does not filter it out.
     */
    public static void setDefaultLabelTemplate(String value) {
	defaultLabelTemplate = value;
	if (value != null) {
	    setProperty(DEFAULT_LABEL_TEMPLATE, value);
	} else if (preference != null) {
	    preference.remove(DEFAULT_LABEL_TEMPLATE);
	}
    }

    /**
     * Keeps the raw orientation text, the boolean and the table consistent; a non-null
     * textOrientation also stops getLeftToRight from re-reading the table.
     */
    public static void setLeftToRight(boolean value) {
	if (value) {
	    textOrientation = LEFT_TO_RIGHT;
	} else {
	    textOrientation = RIGHT_TO_LEFT;
	}
	setProperty(TEXT_ORIENTATION, textOrientation);
	leftToRight = value;
    }

    public static void setSystemLogFile(String logfile) {
	if (logfile != null) {
	    setProperty(SYSTEM_LOG_FILE, logfile);
	    systemLogFile = logfile;
	}
    }

    public static void setDebugFile(String debugfile) {
	if (debugfile != null) {
	    setProperty(DEBUG_FILE, debugfile);
	    debugFile = debugfile;
	}
    }

    /**
     * Sets the field used by isDebugOn and the table together, so the change is also saved by the
     * next writePreference.
     */
    public static void turnDebugOn() {
	debug = "Y";
	setProperty(DEBUG_TURNED_ON, "Y");
	debugEnabled = true;
    }

    public static void turnDebugOff() {
	debug = "N";
	setProperty(DEBUG_TURNED_ON, "N");
	debugEnabled = false;
    }

    /**
     * Same pattern as setLeftToRight: raw text, table and derived boolean change together.
     */
    public static void setLocalization(boolean value) {
	if (value) {
	    localization = "Y";
	} else {
	    localization = "N";
	}
	setProperty(LOCALIZATION, localization);
	localized = value;
    }

    public static void setApplicationFrameMaximized(boolean value) {
	if (value) {
	    setProperty(FRAME_MAXIMIZED, "Y");
	} else {
	    setProperty(FRAME_MAXIMIZED, "N");
	}
    }

    /**
     * Ignores null; otherwise stores width and height as text via Ulib.itoa, which
     * getApplicationFrameSize converts back.
     */
    public static void setApplicationFrameSize(Dimension dim) {
	if (dim != null) {
	    setProperty(FRAME_WIDTH, Ulib.itoa(dim.width));
	    setProperty(FRAME_HEIGHT, Ulib.itoa(dim.height));
	}
    }

    public static void setApplicationFrameLocation(Point loc) {
	if (loc != null) {
	    setProperty(FRAME_LOCATION_X, Ulib.itoa(loc.x));
	    setProperty(FRAME_LOCATION_Y, Ulib.itoa(loc.y));
	}
    }

    /**
     * Session getters return what the matching setter stored during this run, or the field's
     * starting value if it has not been called.
     */
    public static String getUserAccess() {
	return currentUACS;
    }

    public static String getUserProfile() {
	return currentUPRF;
    }

    public static String getUserEnvironment() {
	return currentENVN;
    }

    public static String getStationLibrary() {
	return currentStationLIBR;
    }

    public static int getStationLibraryNumber() {
	return currentStationLIBRNumber;
    }

    public static String getStationLoginClearance() {
	return currentStationCLRN;
    }

    public static void setUserAccess(String value) {
	if (value != null) {
	    currentUACS = value;
	}
    }

    public static void setUserProfile(String value) {
	if (value != null) {
	    currentUPRF = value;
	}
    }

    public static void setUserEnvironment(String value) {
	if (value != null) {
	    currentENVN = value;
	}
    }

    public static void setStationLibrary(String value) {
	if (value != null) {
	    currentStationLIBR = value;
	}
    }

    /**
     * Converts with Ulib.atoi before storing, so only the numeric result is kept.
     */
    public static void setStationLibraryNumber(String value) {
	if (value != null) {
	    currentStationLIBRNumber = Ulib.atoi(value);
	}
    }

    public static void setStationLoginClearance(String value) {
	if (value != null) {
	    currentStationCLRN = value;
	}
    }

    /**
     * Derived from getLanguage and then cached; setLanguage refreshes it, while a change made
     * through setProperty alone does not.
     */
    public static String getCurrentLanguage() {
	if (currentLanguage == null) {
	    currentLanguage = Clib.initialCapitalize(getLanguage());
	}
	return currentLanguage;
    }

    // This method gets the temp directory, or the default when none is set.
    public static String getTempDirectory() {
	String value = getProperty(TEMP_DIR);
	if (value != null) {
	    return value;
	} else {
	    return DEFAULT_TEMP_DIR;
	}
    }

    public static void setTempDirectory(String value) {
	if (value != null) {
	    setProperty(TEMP_DIR, value);
	}
    }

    /**
     * Turns the temp directory, "tmp" by default, into a base path via FileLib.makeBasePath and
     * appends "/", so a file name can be concatenated directly.
     */
    public static String getTempFullPath() {
	String tmp = getTempDirectory();
	return FileLib.makeBasePath(tmp) + "/";
    }

    public static void setCharacterSet(String value) {
	if (value != null) {
	    charSet = value;
	    setProperty(CURRENT_CHAR_SET, value);
	}
    }

    /**
     * Maps the stored character set name to an encoding name: "GBK" to "GBK", "ARABIC" to "Cp1256"
     * and "UTF8" to "UTF8". Every other name, including "ASCII", and a missing set give null.
     */
    public static String getEncodingRule() {
	String result = null;
	String charSet1 = getCharacterSet();
	if (charSet1 != null) {
	    if (Clib.strEqual(charSet1, "GBK")) {
		result = "GBK";
	    } else if (Clib.strEqual(charSet1, "ARABIC")) {
		result = "Cp1256";
	    } else if (Clib.strEqual(charSet1, "UTF8")) {
		result = "UTF8";
	    }
	}
	return result;
    }

    /**
     * Only "Y" enables big icons; setUseBigIcon updates the field and the table.
     */
    public static boolean getUseBigIcon() {
	if (!bigIcon) {
	    String value = getProperty(USE_BIG_ICON);
	    if (value != null && value.equals("Y")) {
		useBigIcon = true;
	    } else {
		useBigIcon = false;
	    }
	}
	return useBigIcon;
    }

    public static void setUseBigIcon(boolean value) {
	useBigIcon = value;
	if (value) {
	    setProperty(USE_BIG_ICON, "Y");
	} else {
	    setProperty(USE_BIG_ICON, "N");
	}
    }

    public static void enableCustomizeLabel(boolean value) {
	if (value) {
	    setProperty(ENABLE_CUSTOMIZE_LABEL, "Y");
	} else {
	    setProperty(ENABLE_CUSTOMIZE_LABEL, "N");
	}
    }

    /**
     * Only "Y" enables label customization; enableCustomizeLabel stores "Y" or "N".
     */
    public static boolean isCustomizeLabelEnabled() {
	boolean value = false;
	String enable_label = getProperty(ENABLE_CUSTOMIZE_LABEL);
	if (enable_label != null && enable_label.equals("Y")) {
	    value = true;
	} else {
	    value = false;
	}
	return value;
    }

    /**
     * Returns an empty topic instead of null when none is stored, so callers need no null check.
     */
    public static String getDefaultHelpTopic() {
	String value = getProperty(DEFAULT_HELP_TOPIC);
	if (value == null) {
	    value = "";
	}
	return value;
    }

    public static void setDefaultHelpTopic(String value) {
	if (value != null) {
	    setProperty(DEFAULT_HELP_TOPIC, value);
	}
    }

    /**
     * Falls back to SHORTCUT_NONE when no start wizard is stored.
     */
    public static String getStartWizard() {
	String value = getProperty(START_WIZARD);
	if (value == null) {
	    value = SHORTCUT_NONE;
	}
	return value;
    }

    public static void setStartWizard(String value) {
	if (value != null) {
	    setProperty(START_WIZARD, value);
	}
    }

    /**
     * Saves a size only when name and size are non-null and both dimensions are positive;
     * otherwise the previous size stays. Keys look like "window.<name>.size.width".
     */
    public static void setWizardWindowSize(String wizard, Dimension size) {
	if (wizard != null) {
	    if (size != null) {
		if (size.width > 0 && size.height > 0) {
		    setProperty(DESKTOP_WINDOW + wizard + SIZE_WIDTH,
			    Ulib.itoa(size.width));
		    setProperty(DESKTOP_WINDOW + wizard + SIZE_HEIGHT,
			    Ulib.itoa(size.height));
		}
	    }
	}
    }

    /**
     * Returns null only for a null name; otherwise a Dimension starting at 0x0. A missing or
     * non-numeric value makes the Integer constructor throw NumberFormatException, which is
     * caught, so fields not yet filled stay 0: with only width 640 stored the result is 640x0, and
     * with no width stored it is 0x0.
     */
    public static Dimension getWizardWindowSize(String wizard) {
	Dimension dim = null;
	if (wizard != null) {
	    try {
		dim = new Dimension(0, 0);
		String value = null;
		value = getProperty(DESKTOP_WINDOW + wizard + SIZE_WIDTH);
		dim.width = new Integer(value).intValue();
		value = getProperty(DESKTOP_WINDOW + wizard + SIZE_HEIGHT);
		dim.height = new Integer(value).intValue();
	    } catch (NumberFormatException e) {
	    }
	}
	return dim;
    }

    /**
     * Stores a location only when both coordinates are positive, so a window at x 0 or y 0 is not
     * saved and the earlier location stays.
     */
    public static void setWizardWindowLocation(String wizard, Point loc) {
	if (wizard != null) {
	    if (loc != null) {
		if (loc.x > 0 && loc.y > 0) {
		    setProperty(DESKTOP_WINDOW + wizard + LOCATION_X,
			    Ulib.itoa(loc.x));
		    setProperty(DESKTOP_WINDOW + wizard + LOCATION_Y,
			    Ulib.itoa(loc.y));
		}
	    }
	}
    }

    /**
     * Same pattern as getWizardWindowSize: non-null for any non-null name, with coordinates left
     * at 0 from the first one that is missing or not a number.
     */
    public static Point getWizardWindowLocation(String wizard) {
	Point pt = null;
	if (wizard != null) {
	    try {
		pt = new Point(0, 0);
		String value = null;
		value = getProperty(DESKTOP_WINDOW + wizard + LOCATION_X);
		pt.x = new Integer(value).intValue();
		value = getProperty(DESKTOP_WINDOW + wizard + LOCATION_Y);
		pt.y = new Integer(value).intValue();
	    } catch (NumberFormatException e) {
	    }
	}
	return pt;
    }

    /**
     * Requires a non-empty name and a positive pixel position; otherwise nothing is stored.
     */
    public static void setDividerLocation(String wizard, int pixel) {
	if (wizard != null && wizard.length() > 0) {
	    if (pixel > 0) {
		setProperty(DESKTOP_WINDOW + wizard + DIVIDER_LOCATION,
			Ulib.itoa(pixel));
	    }
	}
    }

    /**
     * Returns 0 for a null or empty name, a missing key, or text that is not an integer.
     */
    public static int getDividerLocation(String wizard) {
	int location = 0;
	if (wizard != null && wizard.length() > 0) {
	    try {
		String value = null;
		value = getProperty(DESKTOP_WINDOW + wizard + DIVIDER_LOCATION);
		if (value != null) {
		    location = new Integer(value).intValue();
		}
	    } catch (NumberFormatException e) {
		location = 0;
	    }
	}
	return location;
    }

    /**
     * Key is "window.option." + name + ".location"; only positive positions are stored.
     */
    public static void setOptionPanelLocation(String wizard, int pixel) {
	if (wizard != null) {
	    if (pixel > 0) {
		setProperty(DESKTOP_WINDOW_OPTION_PANEL + wizard + LOCATION,
			Ulib.itoa(pixel));
	    }
	}
    }

    /**
     * A missing key makes the Integer constructor throw NumberFormatException, which the catch
     * turns into 0, the same result as non-numeric text.
     */
    public static int getOptionPanelLocation(String wizard) {
	int location = 0;
	if (wizard != null) {
	    try {
		String value = null;
		value = getProperty(DESKTOP_WINDOW_OPTION_PANEL + wizard + LOCATION);
		location = new Integer(value).intValue();
	    } catch (NumberFormatException e) {
		location = 0;
	    }
	}
	return location;
    }

    /**
     * Key is "window.navigation." + name + ".location"; only positive positions are stored.
     */
    public static void setNavigationPanelLocation(String wizard, int pixel) {
	if (wizard != null) {
	    if (pixel > 0) {
		setProperty(DESKTOP_WINDOW_NAVIGATION_PANEL + wizard + LOCATION,
			Ulib.itoa(pixel));
	    }
	}
    }

    /**
     * Same fallback to 0 as getOptionPanelLocation for a missing or non-numeric value.
     */
    public static int getNavigationPanelLocation(String wizard) {
	int location = 0;
	if (wizard != null) {
	    try {
		String value = null;
		value = getProperty(DESKTOP_WINDOW_NAVIGATION_PANEL + wizard + LOCATION);
		location = new Integer(value).intValue();
	    } catch (NumberFormatException e) {
		location = 0;
	    }
	}
	return location;
    }

    /**
     * Parses first, so bad text throws NumberFormatException before anything changes. On success
     * the field and table are updated; dateType is left as it is, and either way
     * getDesktopDateType then yields the new value.
     */
    public static void setDesktopDateType(String value) {
	if (value != null) {
	    desktopDateType = (new Integer(value)).intValue();
	    setProperty(DESKTOP_DATE_TYPE, value);
	}
    }

    /**
     * Updates the cached answer and the table; if clockFormat is still false,
     * isMilitaryClockFormat re-reads the table and finds the matching value.
     */
    public static void setMilitaryClockFormat(boolean value) {
	militaryClock = value;
	if (value) {
	    setProperty(DESKTOP_CLOCK_FORMAT, MILITARY_CLOCK_FORMAT);
	} else {
	    setProperty(DESKTOP_CLOCK_FORMAT, NONMILITARY_CLOCK_FORMAT);
	}
    }

    public static boolean getCloseGroupToolbarButton() {
	boolean value = false;
	String enable_button = getProperty(CLOSE_GROUP_TOOLBAR_BUTTON);
	if (enable_button != null && enable_button.equals("Y")) {
	    value = true;
	} else {
	    value = false;
	}
	return value;
    }

    /**
     * Normalizes the input: exactly "Y" stores "Y", any other non-null text stores "N", and null
     * changes nothing. The flyby and balloon help setters below apply the same rule.
     */
    public static void setCloseGroupToolbarButton(String value) {
	if (value != null) {
	    if (value.equals("Y")) {
		setProperty(CLOSE_GROUP_TOOLBAR_BUTTON, "Y");
	    } else {
		setProperty(CLOSE_GROUP_TOOLBAR_BUTTON, "N");
	    }
	}
    }

    public static boolean getDisplayFlybyHelp() {
	boolean value = false;
	String enable_button = getProperty(DISPLAY_FLYBY_HELP);
	if (enable_button != null && enable_button.equals("Y")) {
	    value = true;
	} else {
	    value = false;
	}
	return value;
    }

    public static void setDisplayFlybyHelp(String value) {
	if (value != null) {
	    if (value.equals("Y")) {
		setProperty(DISPLAY_FLYBY_HELP, "Y");
	    } else {
		setProperty(DISPLAY_FLYBY_HELP, "N");
	    }
	}
    }

    public static boolean getDisplayBalloonHelp() {
	boolean value = false;
	String enable_balloon_help = getProperty(DISPLAY_BALLOON_HELP);
	if (enable_balloon_help != null && enable_balloon_help.equals("Y")) {
	    value = true;
	} else {
	    value = false;
	}
	return value;
    }

    public static void setDisplayBalloonHelp(String value) {
	if (value != null) {
	    if (value.equals("Y")) {
		setProperty(DISPLAY_BALLOON_HELP, "Y");
	    } else {
		setProperty(DISPLAY_BALLOON_HELP, "N");
	    }
	}
    }

    /**
     * Writes every entry as key=value, one per line, in ascending key order. Values are written as
     * they are, with no escaping, so readEntry can read them back by splitting at the first '='.
     */
    @Override
    protected void writeEntry(BufferedWriter out) throws IOException {
	// Copying into a TreeMap sorts the keys, which keeps the file order the same between saves;
	// all keys are strings, so their natural order applies.
	TreeMap<Object, Object> temp = new TreeMap<Object, Object>(preference);
	Object[] value = temp.keySet().toArray();

	for (int i = 0; i < value.length; i++) {
	    String key = (String) value[i];
	    // Reads from the original table; the TreeMap copy serves only for the key order.
	    String v = (String) preference.get(key);
	    out.write(key + "=" + v);
	    out.newLine();
	}
    }

    private static String checkForAddedCharacterSet(String seq) {
	ScanToken testScan = new ScanToken(seq, " ");
	boolean found = false;

	String[] existSeq = getSequenceCode(seq, testScan.size());

	for (int i = 0; !found && i < existSeq.length; i++) {
	    if (Ulib.atoi(existSeq[i]) == 13) {
		found = true;
	    }
	}

	if (!found) {
	    seq += " 13";
	}

	return seq;
    }

    /**
     * Turns one input string into one table entry through setProperty, overwriting any default or
     * earlier value for that key. Empty input and input starting with '#' are skipped.
     */
    @Override
    protected void readEntry(String input) {
	Object value = null;
	String key = null;

	if (input.length() > 0) {
	    if (input.charAt(0) != '#') {
		ScanToken scan = new ScanToken(input, "=");
		key = scan.getString();
		if (scan.more()) {
		    // The value is everything after the first '=', so "peripherals.screen.print_app=run
		    // a=b" stores "run a=b"; leading and trailing spaces in the value are kept.
		    value = input.substring(input.indexOf('=') + 1);
		}

		// Input that yielded no key or no value adds nothing, which also keeps null out of the
		// table.
		if (key != null && value != null) {
		    setProperty(key, (String) value);
		}
	    }
	}
    }

    /**
     * Only "Y" means the printer can open the cash drawer; loadDefaults stores "N".
     */
    public static boolean getPrinterSupportCashDrawer() {
	String support = getProperty(CASH_DRAWER);
	return support != null && support.equals("Y");
    }

    /**
     * Five entries; the default "0 0 0 0 0" gives five "0" strings, and a shorter stored sequence
     * is padded with "0".
     */
    public static String[] getPrinterCashDrawerValue() {
	return getSequenceCode(getProperty(CASH_DRAWER_VALUE), 5);
    }

    public static void setPrinterSupportCashDrawer(boolean value) {
	if (value) {
	    setProperty(CASH_DRAWER, "Y");
	} else {
	    setProperty(CASH_DRAWER, "N");
	}
    }

    public static void setPrinterCashDrawerValue(String[] value) {
	if (value != null) {
	    setProperty(CASH_DRAWER_VALUE, joinSequenceCode(value));
	}
    }

    /**
     * Splits a locale tag at '-': "en-US" stores language code "en" and country code "US", while
     * "fr" stores only "fr" and leaves the stored country code unchanged. Null or empty input
     * changes nothing.
     */
    public static void setLocale(String aLocale) {
	String language = null;
	String country = null;

	if (aLocale != null && aLocale.length() > 0) {
	    ScanToken scan = new ScanToken(aLocale, "-");
	    if (scan.more())
		language = scan.getString();
	    if (scan.more())
		country = scan.getString();
	}

	if (language != null) {
	    setProperty(CURRENT_LANGUAGE_CODE, language);
	}

	if (country != null) {
	    setProperty(CURRENT_COUNTRY_CODE, country);
	}
    }

    public static String getCurrentLocaleLanguageCode() {
	return getProperty(CURRENT_LANGUAGE_CODE);
    }

    public static String getCurrentLocaleCountryCode() {
	return getProperty(CURRENT_COUNTRY_CODE);
    }

    /**
     * Shared by the receipt margin and page width getters: converts the stored text with
     * Ulib.atod, or returns 0.25 when the key is missing, for example before readPreference has
     * run.
     */
    private static double getReceiptPrinterSize(String type) {
	double size = 0.25;
	String value = getProperty(type);

	if (value != null) {
	    size = (Ulib.atod(value));
	}
	return size;
    }

    public static double getReceiptPrinterLeftMargin() {
	return getReceiptPrinterSize(RECEIPT_MARGIN_LEFT);
    }

    public static double getReceiptPrinterRightMargin() {
	return getReceiptPrinterSize(RECEIPT_MARGIN_RIGHT);
    }

    public static double getReceiptPrinterTopMargin() {
	return getReceiptPrinterSize(RECEIPT_MARGIN_TOP);
    }

    public static double getReceiptPrinterBottomMargin() {
	return getReceiptPrinterSize(RECEIPT_MARGIN_BOTTOM);
    }

    /**
     * The receipt size setters pass the value straight to setProperty, so a null value must not be
     * given to them.
     */
    public static void setReceiptPrinterLeftMargin(String value) {
	setProperty(RECEIPT_MARGIN_LEFT, value);
    }

    public static void setReceiptPrinterRightMargin(String value) {
	setProperty(RECEIPT_MARGIN_RIGHT, value);
    }

    public static void setReceiptPrinterTopMargin(String value) {
	setProperty(RECEIPT_MARGIN_TOP, value);
    }

    public static void setReceiptPrinterBottomMargin(String value) {
	setProperty(RECEIPT_MARGIN_BOTTOM, value);
    }

    /**
     * Falls back to inches when no unit is stored.
     */
    public static String getReceiptPrinterSizeUnit() {
	String unit = getProperty(RECEIPT_SIZE_UNIT);
	if (unit != null) {
	    return unit;
	} else {
	    return PAGE_MARGIN_UNIT_INCHES;
	}
    }

    public static double getReceiptPrinterPageWidth() {
	return getReceiptPrinterSize(RECEIPT_PAGE_WIDTH);
    }

    /**
     * No fallback is applied here; loadDefaults stores no paper width or height, so the result
     * depends on Ulib.atod until a value has been set.
     */
    public static double getReceiptPrinterPaperWidth() {
	return (Ulib.atod(getProperty(RECEIPT_PAPER_WIDTH)));
    }

    public static double getReceiptPrinterPaperHeight() {
	return (Ulib.atod(getProperty(RECEIPT_PAPER_HEIGHT)));
    }

    public static void setReceiptPrinterPaperWidth(String value) {
	setProperty(RECEIPT_PAPER_WIDTH, value);
    }

    public static void setReceiptPrinterPaperHeight(String value) {
	setProperty(RECEIPT_PAPER_HEIGHT, value);
    }

    public static void setReceiptPrinterSizeUnit(String value) {
	setProperty(RECEIPT_SIZE_UNIT, value);
    }

    public static void setReceiptPrinterPageWidth(String value) {
	setProperty(RECEIPT_PAGE_WIDTH, value);
    }

    /**
     * Parses "name|style|size", so "Dialog|1|12" gives Font("Dialog", Font.BOLD, 12). Any
     * exception while reading the style or size, and a missing key, produce Verdana, plain, size
     * 10.
     */
    public static Font getReceiptPrinterFont() {
	Font font = null;
	String str = null;

	str = getProperty(RECEIPT_FONT);
	if (str != null) {
	    ScanToken scan = new ScanToken(str, "|");
	    String name = scan.getString();
	    try {
		int style = scan.getInteger();
		int size = scan.getInteger();
		font = new Font(name, style, size);
	    } catch (Exception e) {
		font = new Font("Verdana", Font.PLAIN, 10);
	    }
	} else {
	    font = new Font("Verdana", Font.PLAIN, 10);
	}

	return font;
    }

    /**
     * Writes the same name|style|size layout; font must be non-null, as its methods are called
     * directly.
     */
    public static void setReceiptPrinterFont(Font font) {
	setProperty(RECEIPT_FONT, font.getName() + "|" + font.getStyle() + "|"
		+ font.getSize());
    }

    /**
     * True only when Clib.strEqual matches the stored value with "Y".
     */
    public static boolean isDotMatrixReceiptPrinter() {
	return Clib.strEqual(getProperty(RECEIPT_DOT_MATRIX), "Y");
    }

    public static void setDotMatrixReceiptPrinter(boolean dotMatrix) {
	if (dotMatrix) {
	    setProperty(RECEIPT_DOT_MATRIX, "Y");
	} else {
	    setProperty(RECEIPT_DOT_MATRIX, "N");
	}
    }

    /**
     * Session value kept in a field, not in the table, so it is not saved with the preferences.
     */
    public static String getTranslationTable() {
	return currentTRAN;
    }

    public static void setTranslationTable(String value) {
	if (value != null) {
	    currentTRAN = value;
	}
    }

    /**
     * Stores HORIZONTAL or VERTICAL, the two values getToolbarHorizontal distinguishes.
     */
    public static void setToolbarHorizontal(boolean value) {
	if (value) {
	    setProperty(TOOLBAR_POSITION, TOOLBAR_HORIZONTAL);
	} else {
	    setProperty(TOOLBAR_POSITION, TOOLBAR_VERTICAL);
	}

    }

    /**
     * A missing key means horizontal; any stored text other than "HORIZONTAL" means vertical.
     */
    public static boolean getToolbarHorizontal() {
	boolean value = true;
	String orientation = getProperty(TOOLBAR_POSITION);
	if (orientation != null) {
	    value = Clib.strEqual(orientation, TOOLBAR_HORIZONTAL);
	}
	return value;
    }

    /**
     * A missing key counts as the classic look; any stored value other than "classic" does not.
     */
    public static boolean isVelsanixClassicLookAndFeel() {
	boolean value = true;
	String laf = getProperty(LOOK_AND_FEEL);
	if (laf != null) {
	    value = Clib.strEqual(laf, VELSANIX_CLASSIC);
	}
	return value;
    }

    /**
     * The value is passed to setProperty as is, so it must not be null.
     */
    public static void setLookAndFeel(String value) {
	setProperty(LOOK_AND_FEEL, value);
    }

    /**
     * Returns null under the classic look, whatever theme is stored; otherwise the stored theme,
     * or null if none is stored.
     */
    public static String getCurrentTheme() {
	String defaultTheme = null;
	if (isVelsanixClassicLookAndFeel() == false) {
	    defaultTheme = getProperty(VELSANIX_LOOK_THEME);
	    if (defaultTheme != null) {
		return defaultTheme;
	    }
	}
	return defaultTheme;
    }

    public static void setCurrentTheme(String value) {
	setProperty(VELSANIX_LOOK_THEME, value);
    }

    /**
     * Starts from the default 180 and replaces it with the stored pixel value converted by
     * Ulib.atoi.
     */
    public static int getTaskMenuDividerLocation() {
	int location = Ulib.atoi(DEFAULT_TASK_MENU_DIVIDER);

	String pixel = getProperty(TASK_MENU_DIVIDER);
	if (pixel != null) {
	    location = Ulib.atoi(pixel);
	}
	return location;
    }

    public static void setTaskMenuDividerLocation(int pixel) {
	setProperty(TASK_MENU_DIVIDER, (new Integer(pixel)).toString());
    }

    /**
     * Only "Y" turns on multiple windows; a missing key gives false.
     */
    public static boolean getMultipleWindowsDisplay() {
	String on = getProperty(MULTIPLE_WINDOW_DISPLAY);
	boolean value = false;
	if (on != null) {
	    value = Clib.strEqual(on, "Y");
	}
	return value;
    }

    public static void setMultipleWindowsDisplay(boolean on) {
	if (on) {
	    setProperty(MULTIPLE_WINDOW_DISPLAY, "Y");
	} else {
	    setProperty(MULTIPLE_WINDOW_DISPLAY, "N");
	}
    }

    /**
     * Parses colon-separated text host:port:base:tag:method, each part after the host optional.
     * For "dir1:636" it stores host "dir1" and port "636" and leaves the other keys unchanged;
     * with no port part, the starting "389" is stored. A part is stored only when non-empty, and
     * the port only when Ulib.atoi gives a value above 0. Null input changes nothing.
     */
    public static void setLSAPHostInformation(String info) {
	String ldap_host = null;
	String ldap_port = "389";
	String base_dn = null;
	String user_id_tag = null;
	String auth_method = null;

	if (info != null) {
	    ScanToken scan = new ScanToken(info, ":");
	    ldap_host = scan.getString();
	    if (scan.more()) {
		ldap_port = scan.getString();
	    }
	    if (scan.more()) {
		base_dn = scan.getString();
	    }
	    if (scan.more()) {
		user_id_tag = scan.getString();
	    }
	    if (scan.more()) {
		auth_method = scan.getString();
	    }
	    if (Clib.strLength(ldap_host) > 0) {
		setProperty(LDAP_HOST_NAME, ldap_host);
	    }
	    if (Ulib.atoi(ldap_port) > 0) {
		setProperty(LDAP_HOST_PORT, ldap_port);
	    }
	    if (Clib.strLength(base_dn) > 0) {
		setProperty(LDAP_BASE_DN, base_dn);
	    }
	    if (Clib.strLength(user_id_tag) > 0) {
		setProperty(LDAP_USER_ID_TAG, user_id_tag);
	    }
	    if (Clib.strLength(auth_method) > 0) {
		setProperty(LDAP_AUTH_METHOD, auth_method);
	    }
	}
    }

    /**
     * Returns every stored token: the token count from ScanToken.size sets the array length, so "1
     * 2 3 4 13" gives five entries. Returns null unless Clib.strLength reports a positive length.
     */
    public static String[] getLoadedCharacterTranslationSets() {
	String[] returnValue = null;

	String seq = getProperty(LOADED_CHARTRANS_SET);
	if (Clib.strLength(seq) > 0) {
	    ScanToken test = new ScanToken(seq, " ");
	    returnValue = getSequenceCode(seq, test.size());
	}
	return returnValue;
    }

    public static void setLoadedCharacterTranslationSets(String value) {
	if (value != null) {
	    setProperty(LOADED_CHARTRANS_SET, value);
	}
    }

    /**
     * Only "Y" means the printer supports cutting paper; loadDefaults stores "N".
     */
    public static boolean getPrinterSupportCutPaper() {
	String result = getProperty(CUT_PAPER);
	return result != null && result.equals("Y");
    }

    /**
     * Three entries, padded with "0"; the default gives {"27", "100", "48"}.
     */
    public static String[] getPrinterCutPaperValue() {
	return getSequenceCode(getProperty(CUT_PAPER_VALUE), 3);
    }

    public static void setPrinterSupportCutPaper(boolean value) {
	if (value) {
	    setProperty(CUT_PAPER, "Y");
	} else {
	    setProperty(CUT_PAPER, "N");
	}
    }

    public static void setPrinterCutPaperValue(String[] value) {
	if (value != null) {
	    setProperty(CUT_PAPER_VALUE, joinSequenceCode(value));
	}
    }

    /**
     * Only "Y" means the printer supports form feed; loadDefaults stores "N".
     */
    public static boolean getPrinterSupportFormFeed() {
	String result = getProperty(FORM_FEED);
	return result != null && result.equals("Y");
    }

    /**
     * Three entries; the default "12 0 0" gives {"12", "0", "0"}.
     */
    public static String[] getPrinterFormFeedValue() {
	return getSequenceCode(getProperty(FORM_FEED_VALUE), 3);
    }

    public static void setPrinterSupportFormFeed(boolean value) {
	if (value) {
	    setProperty(FORM_FEED, "Y");
	} else {
	    setProperty(FORM_FEED, "N");
	}
    }

    public static void setPrinterFormFeedValue(String[] value) {
	if (value != null) {
	    setProperty(FORM_FEED_VALUE, joinSequenceCode(value));
	}
    }

    /**
     * Falls back to LETTER when no paper size is stored.
     */
    public static String getPaperSize() {
	String size = getProperty(PAGE_SETUP_PAPER_SIZE);
	if (size == null) {
	    size = PAPER_SIZE_LETTER;
	}
	return size;
    }

    public static void setPaperSize(String size) {
	if (size != null) {
	    setProperty(PAGE_SETUP_PAPER_SIZE, size);
	}
    }

    /**
     * Falls back to PORTRAIT when no orientation is stored.
     */
    public static String getPaperOrientation() {
	String orientation = getProperty(PAGE_SETUP_ORIENTATION);
	if (orientation == null) {
	    orientation = PAPER_ORIENTATION_PORTRAIT;
	}
	return orientation;
    }

    public static void setPaperOrientation(String orientation) {
	if (orientation != null) {
	    setProperty(PAGE_SETUP_ORIENTATION, orientation);
	}
    }

    public static String getPaperMarginUnit() {
	String unit = getProperty(PAGE_SETUP_MARGIN_UNIT);
	if (unit == null) {
	    unit = PAGE_MARGIN_UNIT_INCHES;
	}
	return unit;
    }

    public static void setPaperMarginUnit(String unit) {
	if (unit != null) {
	    setProperty(PAGE_SETUP_MARGIN_UNIT, unit);
	}
    }

    /**
     * Converts the stored margin with Ulib.atod, or returns 1 when the key is missing, matching
     * the 1.0 that loadDefaults stores.
     */
    private static double getPaperMargin(String type) {
	String size = getProperty(type);
	if (size != null) {
	    return Ulib.atod(size);
	} else {
	    return 1;
	}
    }

    public static double getPaperTopMargin() {
	return getPaperMargin(PAGE_SETUP_MARGIN_TOP);
    }

    public static double getPaperBottomMargin() {
	return getPaperMargin(PAGE_SETUP_MARGIN_BOTTOM);
    }

    public static double getPaperLeftMargin() {
	return getPaperMargin(PAGE_SETUP_MARGIN_LEFT);
    }

    public static double getPaperRightMargin() {
	return getPaperMargin(PAGE_SETUP_MARGIN_RIGHT);
    }

    /**
     * Shared by the four page margin setters; a null size leaves the old value in place.
     */
    private static void setPaperMargin(String type, String size) {
	if (size != null) {
	    setProperty(type, size);
	}
    }

    public static void setPaperTopMargin(String size) {
	setPaperMargin(PAGE_SETUP_MARGIN_TOP, size);
    }

    public static void setPaperBottomMargin(String size) {
	setPaperMargin(PAGE_SETUP_MARGIN_BOTTOM, size);
    }

    public static void setPaperLeftMargin(String size) {
	setPaperMargin(PAGE_SETUP_MARGIN_LEFT, size);
    }

    public static void setPaperRightMargin(String size) {
	setPaperMargin(PAGE_SETUP_MARGIN_RIGHT, size);
    }

    /**
     * Returns the stored screen printer name; loadDefaults sets this key, so it is present after
     * readPreference.
     */
    public static String getScreenPrinter() {
	return getProperty(SCREEN_PRINTER);
    }

    public static void setScreenPrinter(String name) {
	if (name != null) {
	    setProperty(SCREEN_PRINTER, name);
	}
    }

    public static String getReceiptPrinterName() {
	return getProperty(RECEIPT_PRINTER_NAME);
    }

    public static void setReceiptPrinterName(String name) {
	if (name != null) {
	    setProperty(RECEIPT_PRINTER_NAME, name);
	}
    }

    /**
     * Only "Y" counts as configured; loadDefaults stores "Y", so it stays on unless the file or
     * setHelpWebserverConfigured changes it.
     */
    public static boolean isHelpWebserverConfigured() {
	return Clib.strEqual(getProperty(HELP_SERVER_CONFIGURED), "Y");
    }

    public static void setHelpWebserverConfigured(boolean configured) {
	if (configured) {
	    setProperty(HELP_SERVER_CONFIGURED, "Y");
	} else {
	    setProperty(HELP_SERVER_CONFIGURED, "N");
	}
    }

    public static String getDumpScreenApplication() {
	return getProperty(DUMP_SCREEN_APP);
    }

    public static String getPrintApplication() {
	return getProperty(PRINT_APP);
    }

    /**
     * True only for a stored "Y"; loadDefaults stores "N".
     */
    public static boolean getPrintToApplication() {
	return Clib.strEqual(getProperty(PRINT_TO_APP), "Y");
    }

    public static void setDumpScreenApplication(String path) {
	if (path != null) {
	    setProperty(DUMP_SCREEN_APP, path);
	}
    }

    public static void setPrintApplication(String path) {
	if (path != null) {
	    setProperty(PRINT_APP, path);
	}
    }

    /**
     * Stores the text as given rather than normalizing it to Y or N, so only exactly "Y" makes
     * getPrintToApplication return true.
     */
    public static void setPrintToApplication(String value) {
	if (value != null) {
	    setProperty(PRINT_TO_APP, value);
	}
    }
    
    /**
     * Ignores null; otherwise replaces the code page that loadDefaults initializes.
     */
    public static void setReceiptPrinterCodePage(String codePage) {
	if (codePage != null) {
	    setProperty(CODE_PAGE, codePage);
	}
    }

    /**
     * Returns the stored code page as is, with no fallback applied.
     */
    public static String getReceiptPrinterCodePage() {
	return getProperty(CODE_PAGE);
    }

}
