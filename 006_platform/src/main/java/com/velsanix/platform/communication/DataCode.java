package com.velsanix.platform.communication;

// Public string constants that hold the data codes for web, hold, item, request, OCLC and list fields.
public class DataCode
{
    /**
	 * Command data for web request data
	 */
	public static final String WEBCGICD = "Gc"; // cgi environment
	public static final String WEBCGIINFOCD = "Ge"; // info for displaying
	// window
	public static final String WEBGENSESSIONCD = "Gk"; // session code
	public static final String WEBNUMGOBACKSCD = "Gu";
	public static final String WEBPAGENUMCD = "Gt";
	public static final String WEBMARKSCD = "Gf"; // marks for selecting
	// entries
	public static final String WEBMSGQCD = "Ga"; // any application messages
	public static final String WEBGENNAMECD = "Gl"; // name of a generic web
	// parameter
	public static final String WEBGENDATACD = "Gm";
	public static final String WEBNEWLISTENTCD = "Gr"; // data for creating a
	// new item in a list
	public static final String WEBDELETELISTCD = "Gs"; // data for deleting a
	// list
	public static final String WEBCATTYPECD = "Gn";
	public static final String WEBUNMARKSCD = "Gi";
	public static final String WEBPREVGATECD = "Gj";
	public static final String WEBGOBCKTRANSCD = "Gd";
	public static final String WEBGOBACKNUMCD = "Gg";
	public static final String WEBCLIENTADDRCD = "Gh";
	public static final String WEBPREVGOBACKCD = "Go";
	public static final String WEBENVNAMECD = "Gp";
    public static final String WEBENVDATACD = "Gq";
    public static final String MEDIA_CD = "Gw";  // media type defined in properties file for current image mapping
	public static final String WEBSESSIONCODECD = "Gx";
	/**
	 * Hold identifying data for the long display
	 */

	public static final String HLDRFLCD = "HI";
	public static final String REROUTE_HOLD_CD = "HZ";
	public static final String AVAILCD = "HJ";
	public static final String HLDPICKUPCD = "HO";
	public static final String HLDCNTDSPCD = "HP";
	public static final String HLDTYPCD = "HK";
	public static final String HLDINACTRSNCD = "HU";
	public static final String HOLD_BLANKET_ID_CD = "HV";

	/**
 	 * OCLC request form
 	 */
 	public static final String OCLC_AUTHORIZATION = "Kj";
 	public static final String OCLC_PASSWORD = "Kk";
 	public static final String OCLC_NUMBER = "Kl";
 	public static final String ISBN_NUMBER = "Km";
 	public static final String ISSN_NUMBER = "Kn";
 	public static final String BOOK_ID_CD = "Ko";
 	public static final String OCLC_POLICY_NAME = "Kp";
 	public static final String OCLC_NEED_BEFORE = "Kq";
 	public static final String OCLC_ITEM_TYPE = "Kr";
 	public static final String OCLC_MEDIUM_HOLD_TYPE = "Ks";
 	public static final String OCLC_ARTICLE_TITLE = "Kt";
 	public static final String OCLC_ARTICLE_AUTHOR = "Ku";
 	public static final String OCLC_SERIES_TITLE = "Kv";
 	public static final String OCLC_PUBLISHER = "Kw";
 	public static final String OCLC_PUB_DATE = "Kx";
 	public static final String OCLC_PUB_PLACE = "Ky";
 	public static final String OCLC_DOMAIN_NAME = "Kz";
 	public static final String OCLC_PORT_NUMBER = "K1";
 	public static final String OCLC_REQUESTER_ID = "K2";
 	public static final String OCLC_TRANSACTION_LOG = "K3";
 	public static final String ILL_ACTION_REQUESTED = "K9";
 	public static final String OCLC_RESPONSE_TYPE = "K4";
 	public static final String OCLC_RESPONSE_COUNT = "K6";
 	public static final String OCLC_RESPONSE = "K8";
 	public static final String OCLC_ILL_NO = "K5";
 	public static final String DSP_USER_HIST_CHG_LST = "K7";
 	/**
 	 * "Kg" sits inside the request series, between REQLSTCD "Kf" and REQDESFORMATCD "Kh". The
 	 * request codes skip it.
 	 */
 	public static final String CONFIG_UNIQCALLCD = "Kg";


    /**
     * Differs only by case from LSTSTATUSCD and LSTDAYCD, which are "Lb".
     */
    public static final String LST_BOOKING_REQUIREMENTS_CD = "lb";
    /**
     * Differs only by case from LSTBKGCD "Lc".
     */
    public static final String LST_EXTRA_BOOKINGS_CD	   = "lc";
    /**
     * Assigned from LST_EXTRA_BOOKINGS_CD, so both names are the one string "lc" and a receiver
     * cannot tell them apart. Changing "lc" above changes this too. Both are compile-time
     * constants, so other classes keep the old text until they are recompiled.
     */
    public static final String LST_MAIL_COST_CD 		   = LST_EXTRA_BOOKINGS_CD;/* shares the code of LST_EXTRA_BOOKINGS_CD */




	/**
	 * data codes for the reports module.
	 */
	public static final String LST_REPORT_FORMAT_CD = "lA";
	/**
	 * The "l" codes in this block differ from "L" list codes only by case, e.g. "lB" here and
	 * LSTITMCD "LB".
	 */
	public static final String LST_REPORT_CD = "lB";
	public static final String LST_ABSTRACT_CD = "lC";
	public static final String LST_PHASE_SELECT_CD = "lD";
	public static final String LST_PHASE_EDIT_CD = "lE";
	public static final String LST_PHASE_FORMAT_CD = "lF";
	public static final String LST_PHASE_SORT_CD = "lG";
	public static final String LST_PHASE_TITLE_CD = "lH";
	public static final String LST_RPT_MONTHS_LABEL = "lI";
	public static final String LST_RPT_DAYS_LABEL = "lJ";
	public static final String LST_REPORT_GROUP_CD = "lK";

	 /**
	 * data codes for shipping combination
	 */

	public static final String SHIP_TRACKING_NUMBER = "J1";
	public static final String SHIP_STATUS = "J2";
	public static final String SHIPPING_COMMENT = "J3";
	public static final String DATE_SHIPPED	= "J4";
	public static final String SHIP_DATERECEIVED = "J5";
	public static final String SHIP_DATECREATED = "J6";
	public static final String SHIP_DATEMODIFIED = "J7";
	public static final String SHIP_LIBRARY = "J8";



	/**
	 * data codes for new circulation stuff
	 *
	 */
	public static final String CPYCD = "IS";
	public static final String LSTMALCD = "LJ";
	public static final String LSTMLNMCD = "LI";
	/**
	 * Upper-case "KA" to "KZ" are request codes, while the OCLC codes above use lower-case letters
	 * and digits. "KZ" and OCLC_DOMAIN_NAME "Kz" differ only by case.
	 */
	public static final String REQRTYPSTATCD = "KZ";
	public static final String REQUSERSPCD = "KY";
	public static final String REQDSPUSERSPCD = "KX";
	public static final String CONFIG_REFDBCD = "KW";
	public static final String CONFIG_HOSTZCD = "KV";
	public static final String REQSPECIALUSECD = "KU";
	public static final String CONFIG_REQUESTCD = "KT";
	public static final String REQSERVLIBCD = "KS";
	public static final String REQORIGLIBCD = "KR";
	public static final String REQDSPTEXTCD = "KQ";
	public static final String REQDSPITEMCD = "KP";
	public static final String RTYPDESCCD = "KO";
	public static final String REQENTNUMCD = "KN";
	public static final String REQNUMHITCD = "KM";
	public static final String REQDSPUSERCD = "KL";
	public static final String REQNUMENTCD = "KK";
	public static final String REQDATEMODCD = "KJ";
	public static final String REQRESPCD = "KI";
	public static final String NEWREQIDCD = "KH";
	public static final String REQDATEREVWCD = "KG";
	public static final String REQTYPECD = "KF";
	public static final String REQSTATCD = "KE";
	public static final String REQOPERCD = "KD";
	public static final String REQDATERESPCD = "KC";
	public static final String REQDATEPLACD = "KB";
	public static final String REQIDCD = "KA";
	public static final String REQUSERIDCD = "Ka";
	public static final String REQITEMIDCD = "Kb";
	public static final String REQCALLCD = "Kc";
	public static final String REQCPYCD = "Kd";
	public static final String REQABSCD = "Ke";
	public static final String REQLSTCD = "Kf";
	public static final String REQDESFORMATCD = "Kh";
	public static final String REQRESPFORMATCD = "Ki";

	/**
	 * "Lu" and LSTREQCD "LU" differ only in case. They are separate strings, so any
	 * case-insensitive match would merge them.
	 */
	public static final String LSTREQCD2 = "Lu";
	public static final String LSTREQCD = "LU";
	public static final String LSTREQDESCD = "L2";
	public static final String LSTREQRESPCD = "L3";
	/**
	 * The following lstDataCodes are used for retrieving constant arrays The
	 * naming convention is as follows LST identifier (constant data) Data Code
	 * Suggested purpose for lstDataCode.
	 */
	public static final String LSTUSRCD = "LA"; // user
	/**
	 * Same "LA" as LSTUSRCD. Many list codes below share a value in this way. A list sent under a
	 * shared code carries nothing in the code itself to say which name it was built for.
	 */
	public static final String LSTGATETOCCD = "LA";
	public static final String LSTITMCD = "LB"; // item
	public static final String LSTCMTCD = "LC"; // comment
	/**
	 * "LC" is shared by LSTCMTCD, this constant and LSTINFOCD.
	 */
	public static final String LSTUSRACD = "LC";
	public static final String LSTHLDCD = "LD";
	public static final String LSTCHGCD = "LE"; // charge
	public static final String LSTBILCD = "LF"; // bill
	public static final String LSTRSVCD = "LG"; // blanket fields for new
	// reserve
	public static final String LSTFUNDCD = "LH"; // fund
	public static final String LSTVENCD = "LK"; // vencode
	public static final String LSTORDCD = "LL"; // order
	public static final String LSTCTLCD = "LM"; // control
	/**
	 * Same "LM" as LSTCTLCD.
	 */
	public static final String LSTBILLPAYCD = "LM";
	public static final String LSTCALCD = "LN"; // call fields for new item
	public static final String LSTCPYCD = "LO"; // copy
	/**
	 * Same "LO" as LSTCPYCD.
	 */
	public static final String LSTSRHODRCD = "LO";
	public static final String LSTSRHODRRTNCD = "LP";
	public static final String LSTBCODCD = "Lg";
	/**
	 * Same "Lg" as LSTBCODCD.
	 */
	public static final String LSTCHARSETCD = "Lg";
	/**
	 * Same "LP" as LSTSRHODRRTNCD.
	 */
	public static final String LSTBLTNCD = "LP"; // bulletin
	public static final String LSTCLMCD = "LQ"; // claim
	public static final String LSTADDCD = "LR"; // name and address
												// information
	public static final String LSTSYNCD = "LS";
	public static final String LSTSYSNAMCD = "Lp";
	public static final String LSTTAGCD = "LT";
	public static final String LSTVEDCD = "LV";
	public static final String LSTQUSCD = "LW";
	public static final String LSTXINFOCD = "Ly";
	public static final String LSTCODEDINFOCD = "Lf";
	public static final String LSTVED2CD = "Lk";
	public static final String LSTVED3CD = "Ll";
	public static final String LSTSEECD = "Ld"; // see references
	public static final String LSTSCLCD = "Le"; // scls on blanket records
	public static final String LSTSRCHCD = "L5";
	public static final String LSTRTYPCD = "L4"; // rtypes on circ pref rec
	public static final String LSTLNKCD = "LX"; // key for linked rec
	/**
	 * Same "LX" as LSTLNKCD.
	 */
	public static final String LSTUSRSTCD = "LX";
	public static final String LSTTREECD = "L6";
	/**
	 * Same "L6" as LSTTREECD.
	 */
	public static final String LSTCODEDCD = "L6";
	public static final String LSTCATSRCHCD = "L9"; // type of search
	/**
	 * Same "Lf" as LSTCODEDINFOCD. It differs only by case from LSTFILECD "lf".
	 */
	public static final String LSTHELPCD = "Lf"; // name for on-line help
	/**
	 * Same "LD" as LSTHLDCD.
	 */
	public static final String LSTEDIADDRCD = "LD"; // email addresses
	/**
	 * Third name for "LC", with LSTCMTCD and LSTUSRACD.
	 */
	public static final String LSTINFOCD = "LC"; // information
	/**
	 * Same "LI" as LSTMLNMCD.
	 */
	public static final String LSTGBKCD = "LI"; // information for generic
												// lookup
	public static final String LSTUGRPCD = "LJ"; // update groups
	public static final String LSTSTATUSCD = "Lb"; // status for create list
	/**
	 * Same "Lp" as LSTSYSNAMCD.
	 */
	public static final String LSTPOLNCD = "Lp"; // circulation policy
	public static final String LSTRTGCD = "Lr"; // circ and subs rates array
	public static final String LSTQRYCD = "LZ";
	public static final String LSTRESTFUNDCD = "Lx";
	// used for session retrieval a chron history of searches and screens
	public static final String LSTSETCD = "LY";
	public static final String LSTSEGMENTSCD="Ls";
	public static final String LSTDISCOUNTCD = "Lq"; // invoice
	public static final String LSTFIXCD = "Lt"; // data codes for fixed fields
	public static final String LSTSERCOPIESCD="Lh";
	public static final String LSTATECCD = "Lj";
	public static final String LSTATARCD = "Li";
	public static final String LSTATRVCD = "Lm";
	public static final String LSTSERCTLCD="Ln";
	public static final String LSTBOUNDWITHCD="Lo"; //record key for a client id list of items in a bound with
	public static final String LSTCYCLESCD="Lu";
	public static final String LSTMSGSCD = "Lw";
	/**
	 * Same "Lw" as LSTMSGSCD.
	 */
	public static final String LSTPPLMCD = "Lw";
	public static final String LSTPPCMCD = "Lx";
	/**
	 * Same "LQ" as LSTCLMCD.
	 */
	public static final String LSTSCHGCD = "LQ";
	/**
	 * Same "Lb" as LSTSTATUSCD.
	 */
	public static final String LSTDAYCD = "Lb";
	public static final String LSTTHRCD = "La";
	public static final String LSTBKGCD = "Lc";
	public static final String LST006CD = "L0";
	public static final String LSTGATCD = "L7";
	/**
	 * Same "LJ" as LSTMALCD and LSTUGRPCD.
	 */
	public static final String LSTHOLDTAGCD = "LJ";
	/**
	 * Same "L0" as LST006CD.
	 */
	public static final String LSTCOURSECD = "L0";
	/**
	 * "Lx" is shared by LSTRESTFUNDCD, LSTPPCMCD, this constant, LSTLOADFIXCD and LSTSERITMCD.
	 */
	public static final String LSTTRANSITCD = "Lx";
	public static final String LSTTRANSITEMCD = "L8";
	public static final String LSTZHOLDCD = "L1";
	public static final String LSTZREQCD = "Lv"; // consortial request record key to retrieve record numbers in list
	/**
	 * "Lv" is shared by LSTZREQCD, this constant, LSTINVOICESCD and LSTLOADTAGCD.
	 */
	public static final String LSTCONSERTAGCD = "Lv";
	/**
	 * Same "L9" as LSTCATSRCHCD.
	 */
	public static final String LSTGATECUSTICONCD = "L9";
	/**
	 * Same "Le" as LSTSCLCD. It differs only by case from LSTSERRECEIPTCD "le".
	 */
	public static final String LSTLOANHISTCD = "Le";  // Loan History Object
	/**
	 * Same "LN" as LSTCALCD. It differs only by case from LSTWEBSESSIONCD "lN".
	 */
	public static final String LSTUSERSUSPENSIONCD = "LN";
	public static final String LSTWEBENVCD = "lM";

	public static final String LSTWEBSESSIONCD = "lN";
	public static final String LSTTEXTCD = "lO";
	public static final String LSTWFINVITEMCD = "lP";
	public static final String LSTWFDSCHITEMCD = "lQ";
	public static final String LSTWFRENEWITMCD = "lR";
	public static final String LSTWFNOTRENEWCD = "lS";
	public static final String LSTUNIONUSERSCD = "lT";
	public static final String LSTUNIONHOLDINGSCD = "lU";
	public static final String LSTWFTABS = "lV"; // web tabs returned from server for dynamic gui creation
	public static final String LSTWFSRCHMETHOD = "lW";
	public static final String LSTWFVOLSXFERCD = "lX";
	public static final String LSTWFXFRFAILCD = "lY";	// used to transfer failed volumes
	public static final String LSTWFXFRSUCCD = "lZ";	    // used to transfer successfull volumes
	/**
	 * "Lu" is shared with LSTREQCD2 and LSTCYCLESCD. It differs from LSTREQCD "LU" only by case.
	 */
	public static final String LSTORDERLINECD = "Lu";
	/**
	 * Same "LZ" as LSTQRYCD.
	 */
	public static final String LSTORCHINTCD = "LZ";
	/**
	 * Same "LY" as LSTSETCD.
	 */
	public static final String LSTORCHHISTCD = "LY";
	public static final String LSTINVOICESCD = "Lv";
	public static final String LSTLOADFIXCD = "Lx";
	public static final String LSTLOADTAGCD = "Lv";
	/**
	 * Same "L7" as LSTGATCD.
	 */
	public static final String LSTLOADZFORMCD = "L7";
	/**
	 * Differs only by case from LSTSEECD "Ld".
	 */
	public static final String LSTWFHOLDTRAPCD = "ld";
	public static final String LSTORDDISTCD = "Lz";
	/**
	 * Differs only by case from LSTTHRCD "La".
	 */
	public static final String LSTSERPUBSKIPSCD = "la";
	/**
	 * Same "LK" as LSTVENCD.
	 */
	public static final String BKGENTRYLIST = "LK";
	public static final String LSTSERRECEIPTCD = "le";
	/**
	 * Same "L1" as LSTZHOLDCD.
	 */
	public static final String LSTINVLINESCD = "L1";
	/**
	 * Same "LR" as LSTADDCD.
	 */
	public static final String LSTHOLDFIXCD = "LR";


	/**
	 * Same "Lz" as LSTORDDISTCD.
	 */
	public static final String LSTHOLDRECCD = "Lz";
	public static final String LSTSERITMCD = "Lx";
	public static final String LST_SERDIST_CD = "lL";
	public static final String LSTFILECD = "lf";

			/**
	 * The following are generic fields for the web interface. They may be used
	 * for dynamic return of objects with various different types of data and
	 * identification constants.
	 */

	public static final String AUTHORCD = "IA"; // rectype I author primary key

	/**
	 * Same "IA" as AUTHORCD, so a field under this code reads as either name.
	 */
	public static final String ENTRY1CD = "IA"; // //rectype I primary search
												// index entry
	public static final String TITLECD = "IB"; // rectype I title
	/**
	 * Same "IB" as TITLECD.
	 */
	public static final String ENTRY2CD = "IB"; // secondary entry
	public static final String NUMCALCD = "IC";

	public static final String RESCHNCD = "ID"; // rectype I reserve chain head
	public static final String INMHLDCD = "IE"; // rectype I are there holds
												// for entries
	public static final String PUBYRCD = "IF";
	public static final String INMBKGCD = "Ia"; // rectype I are there booking
												// for entries

	public static final String ITYPECD = "IG"; // rectype I bibliographic format
												// data code
	public static final String ICMTFLCD = "IH"; // rectype I comment file data
												// code
	public static final String ISNCD = "II"; // rectype I ISBN or ISSN
												// literal string
	public static final String ILASTCHGCD = "Ij"; // last activity
	public static final String CURLOCCD = "IL";
	public static final String HOMLOCCD = "IN"; // rectype I home location data
												// code
	public static final String ILACTCD = "IO"; // rectype I last date of
												// charge activity
	public static final String CATCRTNAMECD = "Ik"; // cat rec created by
	public static final String CALLCD = "IQ"; // rectype I dewey if fixed
												// length string
	public static final String BLTNNAMECD = "IR"; // rectype I bult number
	public static final String CALLSHLVCD = "Iq";
	public static final String CALLCLASSCD = "Ir";
	public static final String CNMHLDCD = "It"; // rectype C, display only
												// itypes held by location
	public static final String CNMRSVCD = "Iu"; // rectype I itypes reserved
	public static final String CVSCPYCD = "Iv";
    public static final String ITMACNTCD = "Ix";
	public static final String ITMDISTKEYCD = "Iy";
	public static final String ITSMARCCD = "Iz";

	public static final String SOURCECD="I1";
	public static final String FLXOPTCD = "I2";
    /**
     * Three characters, and it starts with FLXOPTCD's "I2". A match on the first two characters,
     * or a check that codes are two long, would take this for FLXOPTCD.
     */
    public static final String LOAD_AUTH_CTRL_SOURCE_CD = "I2a";
    /**
     * Three characters and starts with "I2", the same as LOAD_AUTH_CTRL_SOURCE_CD above. Only the
     * third character separates the two.
     */
    public static final String LOAD_TITLE_CTRL_SOURCE_CD = "I2t";
    public static final String CALLTAGCD = "I3";
	public static final String DISPCALLCD = "I4";
	public static final String RESSTATUSCD = "I5";
    public static final String ITEM_NUM_PIECESCD = "I6";
	public static final String LOADAUTHCD = "I7";
	public static final String ITEMMDSKCD = "I8";
	public static final String ENTRY3CD = "I9";

	public static final String CMTCD = "JA"; // comment
	public static final String CMTNUMCD = "JB"; // comment number code for list
												// to retrieve item attached to
												// comment
	public static final String RECEIPT_CMT_CD = "JC";

	public static final String DSPFIXEDCD = "JD"; // fixed field bundle for
												  // display
	public static final String CATSHADOWCD = "JE"; // catalog shadow status
	 public static final String COPYSHADOWCD="JG"; //shadow copies
	 public static final String CALLSHADOWCD="JF"; //shadow calls

	 public static final String CALLBOUNDWITHCD="JH"; //data code for call bound with titles
	 public static final String BOUNDWITHCALLCD="JI"; //data code for call bound with titles
	 public static final String BOUNDWITHITEMCD="JJ"; //data code for copy bound with items
	 public static final String DSPBOUNDWITHCD="JK"; //data code for array of bound with titles
	 public static final String BOUNDPARENTCD="JL";
     public static final String BOUNDTITLECD="JM";   //data code for the bound with title for a link
     public static final String BOUNDAUTHORCD="JN";   //data code for the bound with author for a link
     public static final String DSPBIBHOLDCD="JO";
     public static final String ENTRY4CD="JP";   //data code for ITEM objects with subtitle data
     public static final String NUMBADRECSCD="JQ";
     public static final String MULTIFLXOPTCD="JR";
     public static final String CAT_FORMAT_CD = "JT";
     public static final String AUTH_FORMAT_CD = "JU";
     public static final String LOAD_FORMAT_CD = "JV";
     public static final String AVAIL_LOCN_CD = "JZ";

     public static final String EDITIONCD = "Ja";   //data code for edition
     public static final String ITEM_TYPE_DESC_CD = "Jb";
     public static final String DAYS_TO_AVAIL_CD = "Jc";
     public static final String TOTAL_COPIES_LIBRS_CD = "Jd";
     public static final String CIRC_RULE_DESC_CD = "Je";
     public static final String RESCOL_DESC_CD = "Jf";
     public static final String PUBLIC_NOTE_TRUNC_CD = "Jg";
     public static final String STAFF_NOTE_CD = "Jh";
     public static final String PUBLIC_NOTE_CD = "Ji";
     public static final String TOC_AVAIL_CD = "Jj";
     public static final String READONLY_CALLNUM_CD = "Jk";
     public static final String READONLY_ITEM_CD = "Jl";
     public static final String READONLY_MARC_CD = "Jm";
     public static final String DECISIONMGRCD = "Jn";
     public static final String INDEXMATCHOPTCD = "Jo";
     public static final String INDEXSTRICTMATCHCD = "Jp";
     public static final String HLDUNMCD = "HM";
	 public static final String HLDUPHCD = "HN";
	 public static final String  HLDLIBRVALCD="HR";
	 /**
	  * Differs only by case from HLDINACTRSNCD "HU".
	  */
	 public static final String USERACCSCD = "Hu";
	 public static final String HLDLIBRCD = "HQ";
	/**
	 * Hold identifying data for the web
	 */
	public static final String HLDRNGCD = "HE";
	/**
	 * Begins with a digit, unlike the other hold codes, which all begin with "H".
	 */
	public static final String HLDDTAVAILCD = "1h";

	public static final String HLDCMTCD = "HG";
	public static final String HLDPOSCD = "HF";
	public static final String HLDNUMCD = "HH";
	public static final String HLDLIBRTYPECD = "HS";
	public static final String DSPHLDACTIVECD = "HT";
	public static final String HLDUIDCD = "HL";
	public static final String HLDEXPCD = "HB";
	public static final String HLDPLACD = "HA";
	public static final String HLDCPYCD = "HC";
	public static final String DATNOTCD = "HD";  // hold date not available reason code
    /**
     * Listed with the hold codes but taken from the "J" series.
     */
    public static final String HOLDREC_LIBR_QUAL_CD = "JS";
    public static final String SRCH_CATCODE_CD= "HW";
    public static final String SRCH_CATDESC_CD= "HX";
    public static final String SRCH_CATTRUNC_CD= "HY";
	/**
	 * Search parameters for the web
	 */
	public static final String TXTCOUNTCD = "Ha"; // rectype T param data
													// code
	public static final String TXTTYPECD = "Hb"; // rectype T param data code
	public static final String OLDTXTFILIDCD = "Hc"; // filename
	public static final String DIRECTIONCD = "Hd"; // direction data code
	public static final String PRVNXTCD = "He"; // prev or nxt page hit last
												// searcy
	public static final String HITLIMITCD = "Hf"; // number of records on a page
													// limit
	public static final String NUMORGHITCD = "Hg"; // number of records in
													// result set
	public static final String NUMSIBHITCD = "Hh";
	/**
	 * Differs only by case from HLDRFLCD "HI".
	 */
	public static final String CFGFTRCD = "Hi"; // configuration for a feature
												// (text)
	public static final String CFGDSPORGACD = "Hj";
	public static final String FREECLUSTERCD = "Hk"; // bytes in user available
														// cluster
	public static final String CLUSTERBYTESCD = "Hl"; // bytes in entire cluster
														// used for index
														// content records
	public static final String PRINNAMECD = "Hm";
	public static final String PRINDESTCD = "Hn";

	/**
	 * data codes used for preferences which can be edited
	 */
	public static final String EDITMODECD = "Ho";

	/**
	 * data codes for Org heirarchy masterfile data
	 */
	public static final String USERHIERCD = "Hp";
	public static final String USERNAVICD = "Hq";
	public static final String USERCREATECD = "Hr";
	public static final String USERSEARCHCD = "Hs";
	public static final String USERPRINTCD = "Ht";
	public static final String NEWUSERIDCD = "Hv";
	public static final String USERMODIFYCD = "Hw";
	public static final String ORGTRASHBINCD = "Hz";
	public static final String ORGICONCD = "Hx";
	public static final String ORGCHILDATTRCD = "Hy";
	/**
	 * The digit in each code matches the digit in the name, from H0 for ICON0 up to H9 for ICON9.
	 */
	public static final String ORGATYPEWEBICON0CD = "H0";
	public static final String ORGATYPEWEBICON1CD = "H1";
	public static final String ORGATYPEWEBICON2CD = "H2";
	public static final String ORGATYPEWEBICON3CD = "H3";
	public static final String ORGATYPEWEBICON4CD = "H4";
	public static final String ORGATYPEWEBICON5CD = "H5";
	public static final String ORGATYPEWEBICON6CD = "H6";
	public static final String ORGATYPEWEBICON7CD = "H7";
	public static final String ORGATYPEWEBICON8CD = "H8";
	public static final String ORGATYPEWEBICON9CD = "H9";

	/**
	 * Non standard values held in the scls of a records
	 */
	public static final String CLIBCD = "Iw";

    public static final String LANGCD = "Ib";
    public static final String BLTNDESCCD = "Ic";
	public static final String ITEM_LAST_DISCHARGED_CD = "Id";
    public static final String INUMCHCD = "IY";
	public static final String NUMCPYCD = "IZ";
	public static final String PERMCD = "IT"; // permissions field for group if
												// licences are used
	public static final String FLXKEYCD = "IU";	// key for searching any set of
												// flexible index
	public static final String AUKEYCD = "IV";	// key for searching by author
												// only
	public static final String TTLKEYCD = "IW";
	public static final String RECIRCCD = "IX";
	public static final String ICREDATCD = "Ie";
	public static final String IINVDATECD = "Ih";   //inventory date holder pointer for last inventory
	public static final String IINVTIMESCD = "Ii";   //inventory users holder pointer for last inventory
   //item data access codes
    public static final String ITOTCHGCD = "If";
   public static final String IINHOUSECD = "Ig";
   public static final String CATMODNAMECD="Io"; //cat item
	public static final String CATCRTDATECD = "Il";        // date for create
														   // date search
	public static final String CATCATDATECD = "Im";        // date for catalog
														   // date search
	public static final String CATMODDATECD = "In";        // date for last
														   // modif date search
    public static final String CATMOD2NAMECD="Ip"; //CATALOG update staff
    public static final String IBSTRCD = "IM";
    public static final String ITOTBILCD = "JW";

    public static final String IPRDCD = "IJ";
	public static final String FORMATCD = "IK";
    public static final String PRICECD = "IP";
	/**
	 * Same "It" as CNMHLDCD.
	 */
	public static final String NOLIBCALCD = "It"; //replacement map for call cd

	public static final String SUM_NUM_ITEMS_CD = "JY";
	public static final String SUM_HOLDINGS_CD  = "JX";

	/**
	 * These file codes share the "G" prefix with the web codes at the top. Several differ from
	 * them only by case, e.g. "GV" and PARSE_RESULT_CD "Gv", or "GX" and WEBSESSIONCODECD "Gx".
	 */
	public static final String FILE_TYPE_CD = "GV";
	public static final String UPATHCD = "GQ";
	public static final String NEW_FILENAMECD = "GY";
	public static final String NEW_SUBDIR_CD = "Gb";
	public static final String RECURRSIVE_CD = "GT";
	/**
	 * Differs only by case from MEDIA_CD "Gw".
	 */
	public static final String EXEC_CMD_CD = "GW";
	public static final String RESULT_CD = "GX";
	public static final String SUBDIRECTORYCD = "GR";
	public static final String NEW_UPATH_CD = "GZ";
	public static final String FORCE_CREATE_CD = "GS";
	public static final String RENUMBER_ALL_CD = "GP";
	public static final String REPLACE_EXISTING_CD = "GU";
	public static final String PARSE_RESULT_CD = "Gv";
	public static final String PREV_CHECKIN_CD = "GO";

	/**
	 * Differs only by case from CPYCD "IS".
	 */
	public static final String CLASSCD = "Is";
}
