package com.velsanix.platform.subroutine;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.dataspace.VariableList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.WorkstationSettings;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * The ConfigLib class provides support for all library configuration options.
 */
public class ConfigLib
{
	/**
	 * Stays null until buildConfigVariableList or buildConfigVariableByFile runs. Until then
	 * getConfig returns null for every key, so every isConfig test compares against null.
	 */
	private static VariableList configVariables = null;
	/**
	 * Created lazily by setSystem or buildSystemVariableList. Until then getSystem returns null
	 * for every key.
	 */
	private static VariableList systemVariables = null;

	public static final String _LACC_USER_TYPE = "_LACC_USER_TYPE";
	public static final String _LACC_ACCESS_TYPE = "_LACC_ACCESS_TYPE";

	/* Available Modules */
	public static final String _CFG_ACADEMIC_RESERVATIONS = "_CFG_ACADEMIC_RESERVATIONS"; // Academic Reservations
	public static final String _CFG_ACQ_TAX = "_CFG_ACQ_TAX"; // Acquisition Tax
	public static final String _CFG_MULTI = "_CFG_MULTI"; // Multiple Libraries
	public static final String _CFG_ACCOUNTABILITY = "_CFG_ACCOUNTABILITY"; // Accountability
	public static final String _CFG_ACQUISITIONS = "_CFG_ACQUISITIONS";	// Acquisitions
	public static final String _CFG_ARCHIVE = "_CFG_ARCHIVE"; // Archiving
	public static final String _CFG_AUTHORITIES = "_CFG_AUTHORITIES"; // Authority Control
	public static final String _CFG_BARCODE_VALIDATION = "_CFG_BARCODE_VALIDATION"; //Barcode Validation
	public static final String _CFG_BIBLIOGRAPHIC = "_CFG_BIBLIOGRAPHIC"; //Bibliographic Databases
	public static final String _CFG_BOOKING = "_CFG_BOOKING"; //Room and Equipment Booking
	public static final String _CFG_BOOKS_BY_MAIL = "_CFG_BOOKS_BY_MAIL"; //Books By Mail/Online Catalogue
	public static final String _CFG_CIRCULATION = "_CFG_CIRCULATION";	// CIRCULATION
	public static final String _CFG_UNICORN_TYPE = "_CFG_UNICORN_TYPE";	// Unicorn Type
	public static final String _CFG_MAIL = "_CFG_MAIL";	// Mailing
	public static final String _CFG_OUTREACH = "_CFG_OUTREACH";	// Outreach
	public static final String _CFG_REQUESTS = "_CFG_REQUESTS";	// Requests
	public static final String _CFG_RESERVES = "_CFG_RESERVES";	// Reserves
	public static final String _CFG_REFDB = "_CFG_REFDB";	// Reference Database
	public static final String _CFG_RIM = "_CFG_RIM";	// Unicorn Repository (RIM)
	public static final String _CFG_SERIALS_CONTROL = "_CFG_SERIALS_CONTROL"; //Serials Control
	public static final String _CFG_Z3950_HOST = "_CFG_Z3950_HOST"; //Self Hosted Z3950
	public static final String _CFG_ACCESSION_NUMS = "_CFG_ACCESSION_NUMS"; //Accession Numbers
	public static final String _CFG_UNIQUE_CALLNUMS = "_CFG_UNIQUE_CALLNUMS"; //Unique Call Numbers
	public static final String _CFG_PROFILE_TYPE = "_CFG_PROFILE_TYPE"; //Profile Type
	public static final String _CFG_SEGMENTATION = "_CFG_SEGMENTATION"; //Segmentation
	public static final String _CFG_CONSORTIUM = "_CFG_CONSORTIUM"; //Consortium
	public static final String _CFG_DATE_TYPE = "_CFG_DATE_TYPE"; //Date Type
	public static final String _CFG_WEBCAT = "_CFG_WEBCAT"; //Web Catalogue
	public static final String _CFG_SHADOW_INDEX = "_CFG_SHADOW_INDEX"; //Shadow Index
	public static final String _CFG_USERALTID_INDEX = "_CFG_USERALTID_INDEX"; //User Alternate ID Index
	public static final String _CFG_USERGRPID_INDEX = "_CFG_USERGRPID_INDEX"; //User Group ID Index
	public static final String _CFG_ALTDUE_OVR_REQD = "_CFG_ALTDUE_OVR_REQD"; //Require Alternate Due Date Override
	public static final String _CFG_VERIFY_REMOVE = "_CFG_VERIFY_REMOVE"; //Verify Delete of Patron or Borrowed Items
	public static final String _CFG_CHARACTER_SET = "_CFG_CHARACTER_SET"; //Character Set
	public static final String _CFG_USE_PASSWORD = "_CFG_USE_PASSWORD"; //Use Patron Passwords
	public static final String _CFG_USE_SERDISTS = "_CFG_USE_SERDISTS"; //Use Serial Distributions
	public static final String _CFG_OLD_BROWSE = "_CFG_OLD_BROWSE"; //Use Old Browse Type
	public static final String _CFG_OWNING_LIBRARY = "_CFG_OWNING_LIBRARY"; //Use Owning Library
	public static final String _CFG_USE_PIN = "_CFG_USE_PIN"; //Use Barcode Patron Login
	public static final String _CFG_LANGUAGE = "_CFG_LANGUAGE"; //Language
	public static final String _CFG_LOAN_HISTORY = "_CFG_LOAN_HISTORY"; //Use Patron Loan History and Stats
	public static final String _CFG_IBISTRO_LEVEL = "_CFG_IBISTRO_LEVEL"; //iBistro WEB Client Access Level
	public static final String _CFG_ZSERVER = "_CFG_ZSERVER"; //OPAC Z-Server
	public static final String _CFG_VERSION = "_CFG_VERSION"; //Unicorn Version
	public static final String _CFG_PLATFORM = "_CFG_PLATFORM"; //Platform
	public static final String _CFG_CURRENCY = "_CFG_CURRENCY"; //Currency
	public static final String _CFG_NEW_COPY_POLICY = "_CFG_NEW_COPY_POLICY"; //New Copy Policy
	public static final String _CFG_DEMAND_MANAGEMENT = "_CFG_DEMAND_MANAGEMENT"; //Demand Management
	public static final String _CFG_SMARTPORT = "_CFG_SMARTPORT"; //Smartport
	public static final String _CFG_DISP_POLDESC = "_CFG_DISP_POLDESC"; //Display policy description.
	public static final String _CFG_COLLECTION_EXCHANGE = "_CFG_COLLECTION_EXCHANGE"; //Collection Exchange Switch
	public static final String _CFG_COLLECTION_EXCHANGE_BIB = "_CFG_COLLECTION_EXCHANGE_BIB"; //The merging shadowed bib policy.
	public static final String _CFG_COLLECTION_EXCHANGE_ITEM = "_CFG_COLLECTION_EXCHANGE_ITEM"; //The merging shadowed item policy.
	public static final String _CFG_ACQUISITION_SELECTIONLIST = "_CFG_ACQUISITION_SELECTIONLIST"; //Acquisistion selection list policy.
	public static final String _CFG_USER_STATUS_BY_GROUP = "_CFG_USER_STATUS_BY_GROUP"; //Sort user status summary by group.
	public static final String _CFG_MULTIPLE_MARC = "_CFG_MULTIPLE_MARC"; //Multiple Marc Downloads
	public static final String _CFG_FMT_VALIDATION = "_CFG_FMT_VALIDATION"; //Margin Format Validation
	public static final String _CFG_PICKUP_LIB_PRIORITY = "_CFG_PICKUP_LIB_PRIORITY"; //Pickup Lib Priority
	public static final String _CFG_LDAP_AUTH = "_CFG_LDAP_AUTH"; //LDAP AUTHENTICATION
	public static final String _CFG_VIA_SOCKS_PROXY = "_CFG_VIA_SOCKS_PROXY"; //Change to Socks connexion
	public static final String _CFG_ACQ_TAXRATE = "_CFG_ACQ_TAXRATE"; //Acquisition Tax Rate
	public static final String _CFG_FAMILY_CARD = "_CFG_FAMILY_CARD"; //Family Card
	public static final String _CFG_ERESOURCE = "_CFG_ERESOURCE"; //eResources
	public static final String _CFG_FILL_HOLD = "_CFG_FILL_HOLD"; //Fill For Hold
	public static final String _CFG_ALLOW_ONORDER_HOLDS = "_CFG_ALLOW_ONORDER_HOLDS"; //Fill OnOrder Hold
	public static final String _CFG_WEB_CLIENT = "_CFG_WEB_CLIENT";
	public static final String _CFG_FLOATING_GROUPS = "_CFG_FLOATING_GROUPS"; //Floating Groups

	public static final String UNICORN_BARCODE_VALIDATION_CLASSIC = "1";
	public static final String UNICORN_BARCODE_VALIDATION_CUSTOM = "2";

	public static final String UNICORN_VERSION_PREFIX = "GL";
	/**
	 * Type codes are strings compared with the value of _CFG_UNICORN_TYPE.
	 */
	public static final String UNICORN_TYPE_ACADEME = "0";
	public static final String UNICORN_TYPE_ECOLE = "1";
	public static final String UNICORN_TYPE_OASIS = "2";
	public static final String UNICORN_TYPE_SPECIAL = "3";
	public static final String UNICORN_TYPE_STILAS = "4";
	public static final String UNICORN_TYPE_ACCENT = "5";
	public static final String UNICORN_TYPE_QUIKSTART = "6";
	public static final String UNICORN_TYPE_MULT_ECOLE = "7";

	public static final String CHARACTER_SET_ASCII = "ASCII";
	public static final String CHARACTER_SET_GBK = "GBK";
	public static final String CHARACTER_SET_ARABIC = "ARABIC";
	public static final String CHARACTER_SET_UTF8 = "UTF8";

	public static final String DATE_TYPE_AMERICAN = "0";
	public static final String DATE_TYPE_EUROPEAN = "1";
	public static final String DATE_TYPE_ASIAN = "2";
	public static final String DATE_TYPE_ARABIAN = "3";


	public static final String USER_HIERARCHY_STAFF = "4";
	public static final String USER_HIERARCHY_SYSTADM = "5";
	
	/**
	 * The "enabled" value for switches checked by isConfiguredToOne and isAllowOnOrderHolds.
	 * isDisplayPolicyDescription compares with the same literal.
	 */
	public final static String ONE_STRING = "1";
	
	/**
	 * Constructor.
	 */
	private ConfigLib()
	{
		super();
	}

	/* determines whether config is K-12 */
	public static boolean isConfigK12()
	{
		// K-12 covers three type codes: ecole "1", accent "5" and multi ecole "7".
		return (isConfigEcole() || isConfigAccent() || isConfigMultiEcole());
	}

	/* determines whether config is ecole */
	public static boolean isConfigEcole()
	{
		return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_ECOLE);
	}

	/* determines whether config is accent */
    public static boolean isConfigAccent()
    {
        return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_ACCENT);
    }
    /* determines whether config is Multi Ecole */
    public static boolean isConfigMultiEcole()
    {
        return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_MULT_ECOLE);
    }

	/* determines whether config is academe */
	public static boolean isConfigAcademe()
	{
		return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_ACADEME);
	}

	/* determines whether config is oasis */
	public static boolean isConfigOasis()
	{
		return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_OASIS);
	}

	/* determines whether config is special */
	public static boolean isConfigSpecial()
	{
		return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_SPECIAL);
	}

	/* determines whether config is stilas */
	public static boolean isConfigStilas()
	{
		return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_STILAS);
	}

	/* determines whether config is quickstart */
	public static boolean isConfigQuickstart()
	{
		return Clib.strEqual(getConfig(_CFG_UNICORN_TYPE), UNICORN_TYPE_QUIKSTART);
	}

	/* determines whether date type is American(MM/DD/YYYY) */
	public static boolean isConfigAmericanDate()
	{
		return Clib.strEqual(getConfig(_CFG_DATE_TYPE), DATE_TYPE_AMERICAN);
	}

	/* determines whether date type is European(DD/MM/YYYY) */
	public static boolean isConfigEuropeanDate()
	{
		return Clib.strEqual(getConfig(_CFG_DATE_TYPE), DATE_TYPE_EUROPEAN);
	}

	/* determines whether date type is Asian(YYYY/MM/DD) */
	public static boolean isConfigAsianDate()
	{
		return Clib.strEqual(getConfig(_CFG_DATE_TYPE), DATE_TYPE_ASIAN);
	}

	/* determines whether date type is Arabian(YYYY/MM/DD) */
	public static boolean isConfigArabianDate()
	{
		return Clib.strEqual(getConfig(_CFG_DATE_TYPE), DATE_TYPE_ARABIAN);
	}

	/* get the date pattern according to the current date type */
	public static String getConfigDatePattern()
	{
		// An unset or unknown date type falls back to the American month-first pattern.
		String pattern = "MM/dd/yyyy";

		if( isConfigAmericanDate() )
		{
			pattern = "MM/dd/yyyy";
		} else if( isConfigEuropeanDate() )
		{
			pattern = "dd/MM/yyyy";
		} else if( isConfigAsianDate() || isConfigArabianDate() )
		{
			// Asian and Arabian date types share the same year-first pattern.
			pattern = "yyyy/MM/dd";
		}

		return pattern;
	}

	/* determines whether character set is ASCII */
	public static boolean isConfigCharacterSetAscii()
	{
		return Clib.strEqual(getConfig(_CFG_CHARACTER_SET), CHARACTER_SET_ASCII);
	}

	/* determines whether character set is GBK */
	public static boolean isConfigCharacterSetGBK()
	{
		return Clib.strEqual(getConfig(_CFG_CHARACTER_SET), CHARACTER_SET_GBK);
	}

    /* determines whether character set is Arabic */
    public static boolean isConfigCharacterSetArabic()
    {
        return Clib.strEqual(getConfig(_CFG_CHARACTER_SET), CHARACTER_SET_ARABIC);
    }
    

    /* determines whether character set is utf8 */
    public static boolean isConfigCharacterSetUTF8()
    {
        return Clib.strEqual(getConfig(_CFG_CHARACTER_SET), CHARACTER_SET_UTF8);
    }
	

	/* determines whether current user is supervisor user */
	public static boolean isSupervisorUser()
	{
		// An offline workstation is treated as supervisor, system admin and admin, whatever
		// _LACC_USER_TYPE holds.
		if( WorkstationSettings.getOffLine() )
		{
			return true;
		}

		// Supervisor status is the value "4" in _LACC_USER_TYPE.
		return Clib.strEqual(getSystem(_LACC_USER_TYPE), USER_HIERARCHY_STAFF);
	}

	/* determines policty description is to be displayed */
	public static boolean isDisplayPolicyDescription()
	{
		return Clib.strEqual(getConfig(_CFG_DISP_POLDESC), "1");
	}
	
	/* determines whether current user is system admin user */
	public static boolean isSystemAdminUser()
	{
		if( WorkstationSettings.getOffLine() )
		{
			return true;
		}

		return Clib.strEqual(getSystem(_LACC_USER_TYPE), USER_HIERARCHY_SYSTADM);
	}

	/* determines whether current user is a supervisor or a system admin user */
	public static boolean isAdminUser()
	{
		// Both called checks also return true offline, so this test only returns early.
		if( WorkstationSettings.getOffLine() )
		{
			return true;
		}

		return isSupervisorUser() || isSystemAdminUser();
	}

	/* check if fill on order hold is enabled */
	public static boolean isAllowOnOrderHolds()
	{
		return Clib.strEqual(getConfig(_CFG_ALLOW_ONORDER_HOLDS), ONE_STRING);
	}

	/**
	 * Gets a value from the configuration options table.
	 * @param key the key to search for
	 * @return the value, or null
	 */
	public static String getConfig(String key)
	{
		if( configVariables != null )
		{
			return configVariables.getValue(key);
		}

		return null;
	}

	/**
	 * Gets a value from the system Variables options table.
	 * @param key the key to search for
	 * @return the value, or null
	 */
	public static String getSystem(String key)
	{
		if( systemVariables != null )
		{
			return systemVariables.getValue(key);
		}

		return null;
	}

	/**
	 * Stores a value in the system Variables options table.
	 * @param key the key to search for
	 * @param value the value
	 */
	public static void setSystem(String key, String value)
	{
		// Created on demand so values can be set before buildSystemVariableList has run.
		if( systemVariables == null )
		{
			systemVariables = new VariableList(null);
		}

		systemVariables.add(key, value);
	}

	/**
	 * Builds the configuration variable list.
	 * @param sp An instance of StackSpace
	 */
	public static void buildConfigVariableList(StackSpace sp)
	{
		// A fresh list replaces the old one on every call, so entries added earlier by
		// buildConfigVariableByFile are dropped.
		configVariables = new VariableList(null);
		// Each row of "Lp" is read as a key in "Wi" and a value in "Wj".
		ListData l = sp.findlist("Lp");
		for( int i = 0; l != null && i < l.size(); i++ )
		{
			DataList dl = (DataList) l.get(i);
			SimpleData v = dl.finddata("Wi");
			SimpleData x = dl.finddata("Wj");
			// A row missing either its key or its value is skipped, so an empty value can never be
			// stored here.
			if( v == null || v.empty() || x == null || x.empty() )
			{
				continue;
			} else
			{
				configVariables.add(v.getData(), x.getData());
			}
		}

		// The list is removed from the stack space once it has been read. A second call on the
		// same StackSpace finds no "Lp" and leaves the config list empty.
		if( l != null )
		{
			sp.deleteList(l);
		}
	}

	/**
	 * Build one config variable by key:value pair by reading in from file.
	 * Used when no connection is made to ILS
	 * @param key the key
	 * @param value the value
	 */
	public static void buildConfigVariableByFile(String key, String value)
	{
		// Unlike buildConfigVariableList, this appends to any list that already exists instead of
		// replacing it.
		if( configVariables == null )
		{
			configVariables = new VariableList(null);
		}

		configVariables.add(key, value);
	}

	/**
	 * Save Config List to file. Used as a circuit breaker in case
	 * connection to ILS is lost.
	 * @param bout the file used to save the config var list
	 * @throws IOException
	 */
	public static void saveConfigVariableList(BufferedWriter bout) throws IOException
	{
		// Nothing is written if the list was never built. Each entry goes on its own line in
		// toString form.
		if( configVariables != null )
		{
			for( int ii = 0; ii < configVariables.size(); ii++ )
			{
				bout.write(configVariables.get(ii).toString());
				bout.newLine();
			}
		}
	}

	/**
	 * Builds the system variable (login options) list.
	 * @param sp An instance of StackSpace
	 */
	public static void buildSystemVariableList(StackSpace sp)
	{
		// A positive code in "MN" shows the message from "MA" as an error dialog. Processing still
		// goes on and reads the list afterwards.
		SimpleData code = sp.finddata("MN");
		if( code != null && !code.empty() && Ulib.atoi(code.getData()) > 0 )
		{
			SimpleData mesg = sp.finddata("MA");
			BuiltinDialog.displayErrorMessage(Subroutine.getApplicationFrame().getApplicationFrame(), "$<error:u>", mesg.getData());
		}

		// The existing list is reused, not replaced, so entries from setSystem or earlier calls
		// stay in it.
		if( systemVariables == null )
		{
			systemVariables = new VariableList(null);
		}

		ListData l = sp.findlist("Lp");

		for( int i = 0; l != null && i < l.size(); i++ )
		{
			DataList dl = (DataList) l.get(i);
			SimpleData key = dl.finddata("uc");
			SimpleData value = dl.finddata("ue");
			// A row with both a key and a value is stored as is. A row keyed
			// cathitlistheader_global without a value is expanded into eight column settings
			// instead.
			if( key != null && !key.empty() && value != null && !value.empty() )
			{
				systemVariables.put(key.getData(), value.getData());
			} else if( key != null && !key.empty() && Clib.strEqual(key.getData(), "cathitlistheader_global") )
			{
				// This local array hides the static configVariables field. In this block the name
				// means field codes, not the config list.
				String configVariables[] =
				{ "uf", "ug", "uh", "ui", "uj", "uk", "ul", "um" };
				String variableName = null;
				// Codes map in pairs to column settings: uf and ug give column 1's use flag and
				// heading, and so on up to um for column 4's heading.
				for( int ii = 0; ii < configVariables.length; ii++ )
				{
					if( Clib.strEqual(configVariables[ii], "uf") )
					{
						variableName = "cathitlistheader_usecol1";
					} else if( Clib.strEqual(configVariables[ii], "ug") )
					{
						variableName = "cathitlistheader_col1hdng";
					} else if( Clib.strEqual(configVariables[ii], "uh") )
					{
						variableName = "cathitlistheader_usecol2";
					} else if( Clib.strEqual(configVariables[ii], "ui") )
					{
						variableName = "cathitlistheader_col2hdng";
					} else if( Clib.strEqual(configVariables[ii], "uj") )
					{
						variableName = "cathitlistheader_usecol3";
					} else if( Clib.strEqual(configVariables[ii], "uk") )
					{
						variableName = "cathitlistheader_col3hdng";
					} else if( Clib.strEqual(configVariables[ii], "ul") )
					{
						variableName = "cathitlistheader_usecol4";
					} else if( Clib.strEqual(configVariables[ii], "um") )
					{
						variableName = "cathitlistheader_col4hdng";
					}
					if( variableName != null )
					{
						SimpleData v = dl.finddata(configVariables[ii]);
						// A missing or empty field is stored as "", so all eight column names
						// always get an entry.
						String valueStr = (v != null && !v.empty() ? v.getData() : "");
						systemVariables.put(variableName, valueStr);
					}

					// Cleared on each pass so a code without a mapping cannot reuse the previous
					// name.
					variableName = null;
				}
			}
		}

		if( l != null )
		{
			sp.deleteList(l);
		}
	}

	/**
	 * verifies if a _CFG_ variable is set to a specified string
	 * @param key the _CFG_ variable to check
	 * @param comparedTo the string to compare the variable to
	 * @return 	true - if the variable is set to the string
	 *    		false - if the variable is not set to the string
	 */
	public static boolean isConfigured(String key, String comparedTo)
	{
		String configVal = getConfig(key);
		return Clib.strEqual(configVal, comparedTo);
	}

	/**
	 * verifies if a _CFG_ variable is set to 1
	 * @param key the _CFG_ variable to check
	 * @return 	true - if the variable is set to 1
	 *    		false - if the variable is not set to 1
	 */
	public static boolean isConfiguredToOne(String key)
	{
		return isConfigured(key, ONE_STRING);
	}

	/**
	 * Returns the first two dot-separated numbers of _CFG_VERSION as major plus a tenth of minor.
	 * For example, "GL4.2.1" becomes "4.2.1" and then 4 + 2 * .1 = 4.2.
	 */
	public static double getUnicornVersionMajor()
	{
		//Unicorn 11.3.2 would return 11.3
		String version = getConfig(_CFG_VERSION);
		// An unset version, or parts that do not parse, keep these defaults, which give 3.0.
		int major = 3;
		int minor = 0;
		if( version != null )
		{
			// When "GL" appears in the value, the prefix's length in characters is cut from the
			// front.
			if( Clib.strIndex(version, UNICORN_VERSION_PREFIX) >= 0 )
			{
				version = Clib.substring(version, Clib.strLength(UNICORN_VERSION_PREFIX), -1);
			}

			ScanToken st = new ScanToken(version, ".");
			Integer vers = st.getInteger();
			if( vers != null )
			{
				major = vers.intValue();
			}

			// Only the second number is read; any third component is ignored.
			if( st.more() )
			{
				vers = st.getInteger();
				if( vers != null )
				{
					minor = vers.intValue();
				}
			}
		}

		return major + minor * .1;
	}
}
