/*
 * A static facade made of constants and static methods. The constants are sysconfig key names,
 * one-digit mode codes, character-set names, verify strings and int sizes. Nearly every method
 * passes its call straight to ConfigLib, StationPreference, Subroutine, Ulib or ScanToken and
 * keeps no state of its own, so each result reflects those classes at the moment of the call.
 * isCurrentLocationEditable, moreToken and haltWorkstation add a little of their own: a "Y" test,
 * a null guard, and building and running an ExitWizard.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.builtin.macros.ExitWizard;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;

import java.io.BufferedWriter;
import java.io.IOException;

public class VelsanixAPI extends JavaAPI
{
	/**
	 * The value of each of these two constants is the same text as its own name.
	 */
	public static final String _LACC_USER_TYPE = "_LACC_USER_TYPE";
	public static final String _LACC_ACCESS_TYPE = "_LACC_ACCESS_TYPE";

	/* Access Mode Types */
	public static final String UNICORN_TYPE_ACADEME = "0";	/* set unicorn to Academe mode*/
	/**
	 * Like the Academe code above, each access mode is a one-digit string from "0" to "7" and is
	 * compared as text, not as a number; a new mode needs a digit string that is not used yet.
	 */
	public static final String UNICORN_TYPE_ECOLE = "1";	/* set unicorn to Ecole mode*/
	public static final String UNICORN_TYPE_OASIS = "2";	/* set unicorn to Oasis mode*/
	public static final String UNICORN_TYPE_SPECIAL = "3";	/* set unicorn to Special mode*/
	public static final String UNICORN_TYPE_STILAS = "4";	/* set unicorn to Stilas mode*/
	public static final String UNICORN_TYPE_ACCENT = "5";	/* set unicorn to Accent mode*/
	public static final String UNICORN_TYPE_QUIKSTART = "6";	/* set unicorn to Quikstart mode*/
	public static final String UNICORN_TYPE_MULT_ECOLE = "7";	/* set unicorn to Multiple Ecole mode*/

	/* Character Sets */
	public static final String CHARACTER_SET_ASCII = "ASCII";
	/**
	 * These are plain uppercase words, unlike the numeric-string codes around them; only ASCII,
	 * GBK and Arabic have isConfigCharacterSet methods below.
	 */
	public static final String CHARACTER_SET_GBK = "GBK";
	public static final String CHARACTER_SET_ARABIC = "ARABIC";
	public static final String CHARACTER_SET_UTF8 = "UTF8";

	/* Date Formats */
	public static final String  DATE_TYPE_AMERICAN = "0";	/* set unicorn to American date*/
	/**
	 * The date codes reuse the strings "0" to "3" that the access modes also use, so a bare value
	 * cannot tell you which group it belongs to; the key it was read from decides.
	 */
	public static final String  DATE_TYPE_EUROPEAN = "1";	/* set unicorn to European date*/
	public static final String  DATE_TYPE_ASIAN = "2";	/* set unicorn to Asian date*/
	public static final String  DATE_TYPE_ARABIAN = "3";	/* set unicorn to Arabian date*/

	/* User Hierarchy Types */
	public static final String USER_HIERARCHY_STAFF = "4";	/* Staff flag for _LACC_USER_TYPE */
	/**
	 * "4" and "5" are also the strings of UNICORN_TYPE_STILAS and UNICORN_TYPE_ACCENT, so compare
	 * these only against a _LACC_USER_TYPE value.
	 */
	public static final String USER_HIERARCHY_SYSTADM = "5";	/* systadmin flag for _LACC_USER_TYPE */

// sysconfig fields
	public static final String clear_charge_global = "clear_charge_global";
	/**
	 * In almost every sysconfig key below, the value is the same text as the constant's name. The
	 * exception is update_wf_by_library, whose value is "update_wf_by_libr". Always pass the
	 * constant rather than typing the name as a literal.
	 */
	public static final String cathitlistheader_global = "cathitlistheader_global";
	/**
	 * The usecolN and colNhdng keys come in matching pairs for columns 1 to 4; a fifth column
	 * would need both a new usecol key and a new hdng key.
	 */
	public static final String cathitlistheader_usecol1 = "cathitlistheader_usecol1";
	public static final String cathitlistheader_usecol2 = "cathitlistheader_usecol2";
	public static final String cathitlistheader_usecol3 = "cathitlistheader_usecol3";
	public static final String cathitlistheader_usecol4 = "cathitlistheader_usecol4";
	public static final String cathitlistheader_col1hdng = "cathitlistheader_col1hdng";
	public static final String cathitlistheader_col2hdng = "cathitlistheader_col2hdng";
	public static final String cathitlistheader_col3hdng = "cathitlistheader_col3hdng";
	public static final String cathitlistheader_col4hdng = "cathitlistheader_col4hdng";
	public static final String controlnum_id_global = "controlnum_id_global";
	public static final String deblindsearch_global = "deblindsearch_global";
	public static final String dspcatalogkey_global = "dspcatalogkey_global";
	public static final String dspstatushdr_global = "dspstatushdr_global";
	public static final String dspuseraddress_global = "dspuseraddress_global";
	public static final String dspuserkey_global = "dspuserkey_global";
	public static final String dspuserlists_global = "dspuserlists_global";
	public static final String editcurrlocn_global = "editcurrlocn_global";
	public static final String likesearch_global = "likesearch_global";
	public static final String transit_global = "transit_global";
	public static final String recordeditorvalidation_global = "recordeditorvalidation_global";
	public static final String searchuserbyprevid_global = "searchuserbyprevid_global"; // This is used to determine if search by previous userid is in use
	public static final String useholdrangegroupdefault_global = "useholdrangegroupdefault_global";
	public static final String use880_global = "use880_global";
	public static final String use_mesh_global = "use_mesh_global";
	public static final String useacqcurrency_global = "useacqcurrency_global";
	public static final String usealtid_global = "usealtid_global";
	public static final String usealtidkey_global = "usealtidkey_global";
	public static final String usehldcvfy_global = "usehldcvfy_global";
	public static final String usepassworddisplay_global = "usepassworddisplay_global";
	public static final String usepin_global = "usepin_global";
	public static final String usepindisplay_global = "usepindisplay_global";
	public static final String usepubyear_global = "usepubyear_global";
	public static final String userescol_global = "userescol_global";
	public static final String usersvbooking_global = "usersvbooking_global";
	public static final String useuserid_global = "useuserid_global";
	public static final String useprevioususerid_global = "useprevioususerid_global";

	/**
	 * The blank line above only groups the keys by eye; these useuser keys are read in the same
	 * way as the ones before it.
	 */
	public static final String useuserphoto_global = "useuserphoto_global";
	public static final String useuseracctbirthdate_global = "useuseracctbirthdate_global";
	public static final String useuseracctbirthplace_global = "useuseracctbirthplace_global";
	public static final String useuseraddress1_global = "useuseraddress1_global";
	public static final String useuseraddress2_global = "useuseraddress2_global";
	public static final String useuseraddress3_global = "useuseraddress3_global";
	public static final String useuserbirth_global = "useuserbirth_global";
	public static final String useusercat1_global = "useusercat1_global";
	public static final String useusercat2_global = "useusercat2_global";
	public static final String useusercat3_global = "useusercat3_global";
	public static final String useusercat4_global = "useusercat4_global";
	public static final String useusercat5_global = "useusercat5_global";
	public static final String useusercitizenship_global = "useusercitizenship_global";
	public static final String useuserdepartment_global = "useuserdepartment_global";
	public static final String useusergroupidkey_global = "useusergroupidkey_global";
	public static final String useuserrouting_global = "useuserrouting_global";
	public static final String useusersocialsecno_global = "useusersocialsecno_global";
	public static final String useusertitle_global = "useusertitle_global";
	public static final String useuppercase_item_num = "useuppercase_item_num"; // used to determine if Item ID input has to be upper case
	public static final String useuppercase_new_item_num = "useuppercase_new_item_num"; // Used to determine if Item ID input on New Item has to be upper case
	/**
	 * This value is shorter than the constant's name, so a search of stored keys for
	 * "update_wf_by_library" finds nothing.
	 */
	public static final String update_wf_by_library = "update_wf_by_libr";
	public static final String paired_fields_global = "paired_fields_global"; // used to determine if paired fields are set
	public static final String auto_del_on_order_holds_global = "auto_del_on_order_holds_global";

	/* Constants for data listview VERIFY */
	public static final String VERIFY_ACRN = "*ACRN";
	/**
	 * A verify string has the form "*" followed by a code, with an optional ":" suffix. Several
	 * entries can be joined with "|", as VERIFY_CAT_FORM does with "*FORM:7|*FORM:41". Entries
	 * that begin with "+" hold a "$<...>" token, then ";", then a literal label.
	 */
	public static final String VERIFY_ARCT = "*ARCT";
	/**
	 * VERIFY_BKIN and VERIFY_SINGLEBKIN further down share the code *BKIN and differ only in the
	 * suffix, ":1" against ":0"; changing the suffix turns one into the other.
	 */
	public static final String VERIFY_BKIN = "*BKIN:1";
	public static final String VERIFY_BLST = "*BLST";
	public static final String VERIFY_BRSN = "*BRSN";
	public static final String VERIFY_BKSP = "*BKSP";
	public static final String VERIFY_CAT1 = "*CAT1";
	public static final String VERIFY_CAT2 = "*CAT2";
	public static final String VERIFY_CAT3 = "*CAT3";
	public static final String VERIFY_CAT4 = "*CAT4";
	public static final String VERIFY_CAT5 = "*CAT5";
	public static final String VERIFY_CIRC = "*CIRC";
	public static final String VERIFY_CITZ = "*CITZ";
	public static final String VERIFY_CLAS = "*CLAS";
	public static final String VERIFY_CLRN = "*CLRN";
	public static final String VERIFY_CTRM = "*CTRM";
	public static final String VERIFY_CURR = "*CURR";
	public static final String VERIFY_DEVC = "*DEVC";
	/**
	 * This value has five "|"-separated entries, each in the shape "+$<token>;LABEL", for example
	 * "+$<all_uc>;ALL"; it holds no "*" code entries.
	 */
	public static final String VERIFY_EDITENTRIES = "+$<all_uc>;ALL|+$<full_uc>;FULL|+$<brief_uc>;BRIEF|+$<template_uc>;TEMPLATE|+$<selected_entries_uc>;SELECT ENTRIES";
	public static final String VERIFY_ENVN = "*ENVN";
	public static final String VERIFY_ERAM = "*ERAM";
	public static final String VERIFY_ERCS = "*ERCS";
	public static final String VERIFY_ERLT = "*ERLT";
	public static final String VERIFY_ERPT = "*ERPT";
	public static final String VERIFY_ERRT = "*ERRT";
	public static final String VERIFY_ERST = "*ERST";
	public static final String VERIFY_ERZS = "*ERZS";
	public static final String VERIFY_ESUB = "*ESUB";
	public static final String VERIFY_FLV1 = "*FLV1";
	public static final String VERIFY_FLV2 = "*FLV2";
	public static final String VERIFY_FLV3 = "*FLV3";
	public static final String VERIFY_FLV4 = "*FLV4";
	public static final String VERIFY_FORM = "*FORM";
	/**
	 * The *FORM constants differ only in their suffixes: one number ("*FORM:8"), two numbers
	 * ("*FORM:20:0"), or two alternatives joined by "|"; VERIFY_FORM_CATALOG is VERIFY_CAT_FORM
	 * with ":0" added to each alternative.
	 */
	public static final String VERIFY_CAT_FORM = "*FORM:7|*FORM:41";
	public static final String VERIFY_AUTH_FORM = "*FORM:8";
	public static final String VERIFY_LOAD_FORM = "*FORM:25";
	public static final String VERIFY_FORM_REFDB = "*FORM:20:0";
	public static final String VERIFY_FORM_CATALOG = "*FORM:7:0|*FORM:41:0";
	public static final String VERIFY_GATE = "*GATE";
	public static final String VERIFY_HLDC = "*HLDC";
	public static final String VERIFY_HRSN = "*HRSN";
	public static final String VERIFY_ICT1 = "*ICT1";
	public static final String VERIFY_ICT2 = "*ICT2";
	public static final String VERIFY_IGCT = "*IGCT";
	public static final String VERIFY_IMPD = "*IMPD";
	public static final String VERIFY_IMPF = "*IMPF";
	public static final String VERIFY_IMPV = "*IMPV";
	public static final String VERIFY_IPRM = "*IPRM";
	public static final String VERIFY_ITYP = "*ITYP";
	public static final String VERIFY_KIND = "*KIND";
	public static final String VERIFY_LANG = "*LANG";
	public static final String VERIFY_LEVEL_TYPE = "*LEVEL_TYPE";
	public static final String VERIFY_LIBR = "*LIBR";
	/**
	 * A double bar "||" separates the "+$<all_uc>;ALL" entry from *LIBR here, where single bars
	 * are used elsewhere; VERIFY_ALL_ENID_CATALOG has the same "||" shape and should be kept that
	 * way.
	 */
	public static final String VERIFY_LIBR_ALL = "+$<all_uc>;ALL||*LIBR";
	/**
	 * VERIFY_LNKF and VERIFY_NTVF end with a bare ":" and no value, so any text added to them is
	 * placed directly after the colon.
	 */
	public static final String VERIFY_LNKF = "*LNKF:";
	public static final String VERIFY_LOCN = "*LOCN";
	/**
	 * *LOCN:1 and the earlier *LOCN share one code; as with *BKIN, only the ":1" suffix sets them
	 * apart.
	 */
	public static final String VERIFY_LOCN_SHADOW = "*LOCN:1";
	public static final String VERIFY_LPRD = "*LPRD";
	public static final String VERIFY_MAILSRV = "*MSRV";
	public static final String VERIFY_MDSK = "*MDSK";
	public static final String VERIFY_MLIB = "*MLIB";
	public static final String VERIFY_NDTK = "*NDTK";
	public static final String VERIFY_NTVF = "*NTVF:";
	public static final String VERIFY_ORGA = "*ORGA";
	public static final String VERIFY_ORRT = "*ORRT";
	public static final String VERIFY_OTYP = "*OTYP";
	public static final String VERIFY_PORT = "*PORT";
	public static final String VERIFY_PTYP = "*PTYP";
	/**
	 * The *RFIL strings take the form "*RFIL:<dir>::<name>". The first three leave the part after
	 * "::" empty, while DROLS and NASA fill it in under the same xferdir part.
	 */
	public static final String VERIFY_FILE_CUSTOM = "*RFIL:custom::";
	public static final String VERIFY_FILE_NOTICES = "*RFIL:notices::";
	public static final String VERIFY_FILE_XFER = "*RFIL:xferdir::";
	public static final String VERIFY_FILE_DROLS = "*RFIL:xferdir::drols";
	public static final String VERIFY_FILE_NASA = "*RFIL:xferdir::nasa";
	public static final String VERIFY_FLIB = "*FLIB";
	public static final String VERIFY_RQST = "*RQST";
	public static final String VERIFY_RSPB = "*RSPB";
	public static final String VERIFY_RSPB_TYPE = "*RSPB_TYPE";
	public static final String VERIFY_RSRV = "*RSRV";
	public static final String VERIFY_RSTR = "*RSTR";
	public static final String VERIFY_RTYP = "*RTYP";
	public static final String VERIFY_RVST = "*RVST";
	/**
	 * VERIFY_RVST_REVIEW is VERIFY_RVST with ":1" appended.
	 */
	public static final String VERIFY_RVST_REVIEW = "*RVST:1";
	public static final String VERIFY_SHIP = "*SHIP";
	public static final String VERIFY_SINGLEBKIN = "*BKIN:0";
	public static final String VERIFY_TMAP = "*TMAP";
	public static final String VERIFY_UACS = "*UACS";
	public static final String VERIFY_UPRF = "*UPRF";
	public static final String VERIFY_URIT = "*URIT";
	public static final String VERIFY_USUS = "*USUS";
	public static final String VERIFY_VGR1 = "*VGR1";
	public static final String VERIFY_VGR2 = "*VGR2";
	public static final String VERIFY_VGR3 = "*VGR3";
	public static final String VERIFY_VRES = "*VRES";
	/**
	 * These two values do not follow their constant names ("*XMATERIALTYPE" for XEXCHGTYPE,
	 * "*XCATEGORY" for XEXCHGCAT), so search for the value text when tracing where they are used.
	 */
	public static final String VERIFY_XEXCHGTYPE = "*XMATERIALTYPE";
	public static final String VERIFY_XEXCHGCAT = "*XCATEGORY";
	public static final String VERIFY_ALL_ENID_CATALOG = "+$<all:u>;ALL||*ENID:7:0";
	public static final String VERIFY_CHG_HIST_RULE = "*CHG_HIST_RULE";

	/**
	 * ADD and REMOVE are protected, so only subclasses and classes in this package can use them;
	 * they use the same "$<name:u>" token form as the "$<all:u>" entry in VERIFY_ALL_ENID_CATALOG.
	 */
	protected static final String ADD = "$<add:u>";
	protected static final String REMOVE = "$<remove:u>";


	/**
	 * Forwards to ConfigLib.getConfig. The sysconfig key constants above are read through
	 * getSystem instead, as isCurrentLocationEditable shows, so choose the method that matches the
	 * store the key belongs to.
	 */
	public static String getConfig( String key)
	{
		return ConfigLib.getConfig( key);
	}

	public static String getSystem( String key)
	{
		return ConfigLib.getSystem( key);
	}

	/**
	 * The write goes straight to ConfigLib; nothing is cached here, so the next getSystem call
	 * asks ConfigLib again.
	 */
	public static void setSystem( String key, String value)
	{
		ConfigLib.setSystem( key, value);
	}

	/**
	 * The StackSpace passed in is handed over as it is; whatever gets filled into it is decided by
	 * ConfigLib.buildConfigVariableList.
	 */
	public static void buildConfigVariableList( StackSpace space)
	{
		ConfigLib.buildConfigVariableList( space);
	}

	public static void buildConfigVariableByFile( String file, String configPath)
	{
		ConfigLib.buildConfigVariableByFile( file, configPath);
	}

	/**
	 * The IOException from ConfigLib is passed on unchanged, and this method neither flushes nor
	 * closes out, so the caller still owns the writer.
	 */
	public static void saveConfigVariableList( BufferedWriter out) throws IOException
	{
		ConfigLib.saveConfigVariableList( out);
	}

	public static void buildSystemVariableList( StackSpace spc)
	{
		// Works on the StackSpace in the same way as buildConfigVariableList, but calls
		// ConfigLib's system-variable builder.
		ConfigLib.buildSystemVariableList( spc);
	}

	public static void printDebug( String debugMessage)
	{
		Subroutine.printDebug( debugMessage);
	}

	public static String getCurrentLanguage()
	{
		return StationPreference.getCurrentLanguage();
	}

	/**
	 * The method returns true only when Clib.strEqual matches the editcurrlocn_global value to
	 * "Y"; any other stored value, such as "N", gives false.
	 */
	public static boolean isCurrentLocationEditable()
	{
		return Clib.strEqual( ConfigLib.getSystem(  editcurrlocn_global), "Y");
	}

	/**
	 * Each call builds a new ScanToken from aToken and delim, so two callers never share one.
	 */
	public static ScanToken createScanToken( String aToken, String delim)
	{
		return new ScanToken( aToken, delim);
	}

	/**
	 * This method has no null guard, unlike moreToken, so passing a null token throws a
	 * NullPointerException when getString is called.
	 */
	public static String getToken( ScanToken token)
	{
		return token.getString();
	}

	/**
	 * A null token gives false rather than an exception, so a loop guarded by moreToken stops
	 * before it ever calls getToken on null.
	 */
	public static boolean moreToken( ScanToken token)
	{
		boolean moreToken = false;
		if( token != null)
		{
			moreToken = token.more();
		}
		return moreToken;
	}

	public static boolean isNumberString( String aToken)
	{
		return Ulib.isNumberString( aToken);
	}

	/**
	 * Every isConfig mode check below only forwards to the ConfigLib method of the same name; no
	 * result is stored here, so a later change in ConfigLib shows up on the next call.
	 */
	public static boolean isConfigK12()
	{
		return ConfigLib.isConfigK12();
	}

	public static boolean isConfigEcole()
	{
		return ConfigLib.isConfigEcole();
	}
	public static boolean isConfigAccent()
    {
        return ConfigLib.isConfigAccent();
    }
    public static boolean isConfigMultiEcole()
    {
        return ConfigLib.isConfigMultiEcole();
    }
	public static boolean isConfigAcademe()
    {
        return ConfigLib.isConfigAcademe();
    }
	public static boolean isConfigOasis()
	{
		return ConfigLib.isConfigOasis();
	}
	public static boolean isConfigSpecial()
	{
		return ConfigLib.isConfigSpecial();
	}
	public static boolean isConfigStilas()
	{
		return ConfigLib.isConfigStilas();
	}
	public static boolean isConfigQuickstart()
	{
		return ConfigLib.isConfigQuickstart();
	}

	/**
	 * The four date checks forward to ConfigLib in the same way; which of them can be true
	 * together is decided there.
	 */
	public static boolean isConfigAmericanDate()
	{
		return ConfigLib.isConfigAmericanDate();
	}
	public static boolean isConfigEuropeanDate()
	{
		return ConfigLib.isConfigEuropeanDate();
	}
	public static boolean isConfigAsianDate()
	{
		return ConfigLib.isConfigAsianDate();
	}
	public static boolean isConfigArabianDate()
	{
		return ConfigLib.isConfigArabianDate();
	}

	/**
	 * All three character-set checks forward to ConfigLib, and nothing in this class compares
	 * against the CHARACTER_SET constants.
	 */
	public static boolean isConfigCharacterSetAscii()
	{
		return ConfigLib.isConfigCharacterSetAscii();
	}
	public static boolean isConfigCharacterSetGBK()
	{
		return ConfigLib.isConfigCharacterSetGBK();
	}
	public static boolean isConfigCharacterSetArabic()
	{
		return ConfigLib.isConfigCharacterSetArabic();
	}

	/**
	 * The supervisor, system-admin and admin checks each ask ConfigLib on every call; how the
	 * three roles relate is decided in ConfigLib.
	 */
	public static boolean isSupervisorUser()
	{
		return ConfigLib.isSupervisorUser();
	}

	public static boolean isSystemAdminUser()
	{
		return ConfigLib.isSystemAdminUser();
	}

	public static boolean isAdminUser()
	{
		return ConfigLib.isAdminUser();
	}

	/**
	 * Each call builds a new ExitWizard and runs it with runMacro at once; nothing is returned,
	 * and the instance is not kept after the method ends.
	 */
	public static void haltWorkstation()
	{
		ExitWizard macro = new ExitWizard();
		macro.runMacro();
	}

	/**
	 * These int sizes are not checked by any method in this class. Several share a value: for
	 * example, USERIDSZ, ALTIDSZ and GNKEYSZ are all 20, and UNAMESZ matches SELECTIONLISTNAMESZ
	 * at 60.
	 */
	public static final int UNAMESZ = 60;
	public static final int USERIDSZ = 20;
	public static final int ALTIDSZ = 20;

	public static final int GROUPIDSZ = 14;
	public static final int ITEMIDSZ = 16;
	public static final int FLXKEYSZ = 14;
	public static final int AMOUNTSZ = 16;
	public static final int GNKEYSZ = 20;
	public static final int REQIDSZ = 20;
	public static final int FUNDIDSZ = 20;
	public static final int INVOICEIDSZ = 20;
	public static final int ORDERIDSZ = 20;
	public static final int ORDREQNUMSZ = 10;
	public static final int SELECTIONLISTIDSZ = 20;
	public static final int SELECTIONLISTNAMESZ = 60;
	public static final int VENDORIDSZ = 20;
	public static final int VENDORNAMESZ = 70;
	/**
	 * POLICYSELSZ is 5500, far above every other size here, so it should not be mixed up with the
	 * small ones.
	 */
	public static final int POLICYSELSZ = 5500;
}
