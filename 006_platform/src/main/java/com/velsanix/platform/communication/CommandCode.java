/*
 * Holds a flat table of public static final String fields, each a two-character command code,
 * loosely grouped by blank lines into runs that share a first character or a naming stem. There
 * are no methods and no instance state: callers read the fields directly, and because each field
 * is a compile-time constant, javac copies its literal into every class that references it, so
 * changing a value means recompiling those classes. Codes are compared as exact strings, and many
 * pairs differ only by letter case. Three values are each bound to two names, so mapping a
 * received code back to a single field name is not one-to-one.
 */
package com.velsanix.platform.communication;

/**
* The class which holds all the command code.
*/
public class CommandCode {

        public static final String GET_SHIPPING_COST_CMD  = "cs"; // retrieve shipping cost for a bookings order

        /**
         * EDITBKGA_CMD is "cb", while EDITBKGA further down is "Ij", and EDITBKGB_CMD "cx"
         * likewise differs from EDITBKGB "Ik". The names differ only by the _CMD suffix, so
         * picking the wrong one still compiles but sends a different code.
         */
        public static final String EDITBKGA_CMD  = "cb";
        public static final String EDITBKGB_CMD  = "cx";
        /**
         * Together with "cs" above, these make up most of the codes beginning with lowercase 'c'.
         * The only other one is TRLESETB "cd", much further down, so a new 'c' code has to be
         * checked against that one too.
         */
        public static final String EDITBKGB_EXTINFO_CMD  = "cy";

        /**
         * The 'g' run gives out its second character in order: a to z, then A to Z, then 0 to 2.
         * For example, CREATE_POLICY_CMD takes "ga" and WEB_SWITCH_LANG_CMD takes "gz". Codes
         * follow that order rather than topic, so policy, report, file-manager and
         * serial-distribution codes are interleaved.
         */
        public static final String CREATE_POLICY_CMD     = "ga";
        public static final String EDIT_POLICY_CMDA      = "gb";
        public static final String REMOVE_POLICY_CMD     = "gc";
        public static final String SAVE_POLICY_CMD       = "gd";
        /**
         * The report constants have no _CMD suffix while their neighbours do, so the suffix cannot
         * be used to tell which fields are command codes.
         */
        public static final String CREATE_SCHEDULED_REPORT      = "ge";
        public static final String DISPLAY_SCHEDULED_REPORT      = "gf";
        public static final String MODIFY_SCHEDULED_REPORT      = "gg";
        public static final String REMOVE_SCHEDULED_REPORT      = "gh";
        public static final String DISPLAY_FINISHED_REPORT = "gi";
        public static final String PROCESS_FINISHED_REPORT = "gj";
        public static final String REMOVE_FINISHED_REPORT = "gk";
        public static final String DISPLAY_REPORT_GROUP = "gl";
        public static final String DISPLAY_REPORT_STATUS = "gm";
        public static final String VALIDATE_TAG = "gn";
        public static final String SET_REPORT_OPTIONS = "go";
        public static final String DISPLAY_POLICY_CMD     = "gp";
        public static final String LIST_POLICY_CMD     = "gq";
        public static final String DEFAULT_POLICY_CMD     = "gr";
        /**
         * EDIT_POLICY_CMDB "gs" pairs with EDIT_POLICY_CMDA "gb" above. Nothing in the codes links
         * an A form to its B form; each pairing exists only in the field names.
         */
        public static final String EDIT_POLICY_CMDB      = "gs";
        public static final String DUPLICATE_POLICY_CMD      = "gt";
        public static final String RENAME_SCHEDULED_REPORT      = "gu";
        public static final String LOCK_POLICY_CMD =      "gv";
        public static final String UNLOCK_POLICY_CMD =      "gw";
        public static final String DISCARD_POLICY_CMD  = "gx";
        public static final String SINO_PY_SEARCH_PHRASE_CMD = "gy";
        public static final String WEB_SWITCH_LANG_CMD = "gz";
        /**
         * CONVERT_SET_FILE "gA" differs from CREATE_POLICY_CMD "ga" only in case. String.equals
         * keeps them apart, but equalsIgnoreCase or upper-casing incoming codes would merge them.
         */
        public static final String CONVERT_SET_FILE = "gA";
        public static final String PROCESS_ANSWERS_FILE = "gB";
        public static final String GENERATE_CHECKINS_CMD  = "gC";
        public static final String REORDER_CHECKIN_CMD = "gD"; // reorder checkins
        public static final String SERPUBSKIPOPTIONS_CMD= "gE";
        public static final String MERGEAUTHORITY_CMD= "gF"; // merge authority
        public static final String SINO_SEGMENT_CMD = "gG";

        public static final String  REORDER_POLICY_CMD       = "gH";

        /**
         * The file-manager codes run gI to gN. The lock-manager codes then take gO and gP, which
         * is why FILEMGR_IMPORT_CMD lands on "gQ" and is not next to the other file-manager codes.
         */
        public static final String FILEMGR_EXIST_CMD     = "gI";
        public static final String FILEMGR_CREATE_CMD    = "gJ";
        public static final String FILEMGR_LIST_CMD      = "gK";
        public static final String FILEMGR_REMOVE_CMD    = "gL";
        public static final String FILEMGR_EXECUTE_CMD   = "gM";
        public static final String FILEMGR_COPY_CMD      = "gN";
        public static final String LOCKMGR_CREATE_LOCK_CMD     = "gO";
        public static final String LOCKMGR_REMOVE_LOCK_CMD     = "gP";
        public static final String FILEMGR_IMPORT_CMD    = "gQ";
        public static final String BROWSE_ISSUE_CMD    = "gR";
        /**
         * Edit and remove have both A and B forms here, while display has only an A form.
         */
        public static final String EDIT_SERIAL_DIST_CMDA        = "gS";
        public static final String EDIT_SERIAL_DIST_CMDB        = "gT";
        public static final String DISPLAY_SERIAL_DIST_CMDA     = "gU";
        public static final String REMOVE_SERIAL_DIST_CMDA      = "gV";
        public static final String REMOVE_SERIAL_DIST_CMDB      = "gW";
        public static final String COMBINE_ISSUES_CMD = "gX";
        public static final String CVT_SERIAL_CALENDAR_CMD = "gY";
        public static final String GET_HOLDREC_CMD = "gZ";
        /**
         * These three use digits as the second character and are the last codes of the 'g' run.
         */
        public static final String DISPLAY_FIXED_FILES = "g0";
        public static final String EMAIL_FIXED_FILES = "g1";
        public static final String REMOVE_FIXED_FILES = "g2";
        public static final String  SINO_GBK_SEARCH_PHRASE_CMD       = "hA"; // search in GBK character set
        public static final String  EXPAND_POLICY_CMD                =    "hB";
        /**
         * "hC" comes between "hB" and "hD" but is used by LOCKUSER far below, so the 'h' codes are
         * split across the class. Searching for a value is more reliable than reading one block.
         */
        public static final String  GET_ITEM_STATUS_CMD     = "hD";
        public static final String  TRANSIT_ITEM_CMD = "hE";
        public static final String  UNTRANSIT_ITEM_CMD = "hF";
        public static final String CMD_SEND_ILL = "hG"; //iLL
        public static final String  WEB_OPEN_Z3950_GROUP     = "hI";
        public static final String  WEB_GET_Z3950_INFO     = "hJ";
        public static final String PROPOSE_AUTHORITY = "hK";
        public static final String  PURGE_POLICY_CMD     = "hL";

        /**
         * VALIDATE_BARCODE "hb" differs from EXPAND_POLICY_CMD "hB" only in case, so incoming
         * codes must be compared case-sensitively.
         */
        public static final String  VALIDATE_BARCODE = "hb";
        /**
         * Its finished-report siblings are "gi", "gj" and "gk", so members of a family that the
         * names make clear do not share a code prefix.
         */
        public static final String MODIFY_FINISHED_REPORT    =    "hQ";
        public static final String DISPLAY_LOAN_HISTORY = "hR";

        /**
         * These 'I' codes share a first character with the EDIT block further down. Uniqueness has
         * to be checked against both places.
         */
        public static final String  EDITLIBRARY                =    "Ig";
        public static final String  SINO_GBK_SEARCH_SEGMENT_CMD       = "Ih"; // segment a search item
        public static final String  SINO_TO_ORDINAL_CMD              = "Ii";
        /**
         * Lowercase 'm' codes are spread over several places: "mp" here, "mq" and "mA" to "mC" in
         * the PROC group, and "md" and "ms" in the UANYWHERE group.
         */
        public static final String READONLY_POLICY_COMMAND           = "mp";
        /**
         * Edit has A and B forms, but create and remove exist only as B forms.
         */
        public static final String EDIT_MYBISTRO_PROFILE_CMDA                = "na";
        public static final String EDIT_MYBISTRO_PROFILE_CMDB                = "nb";
        public static final String CREATE_MYBISTRO_PROFILE_CMDB                =    "nc";
        public static final String EDIT_FAVORITE_CMDA        = "nd";
        public static final String EDIT_FAVORITE_CMDB        = "ne";
        public static final String CREATE_FAVORITE_CMDB        = "nf";
        public static final String DISPLAY_FAVORITES_CMD           = "ng";
        public static final String REMOVE_FAVORITE_CMDB             = "nh";


        /**
         * In this run the fields are listed in alphabetical order by name, and the codes rise in
         * the same order under ASCII, where uppercase sorts before lowercase. For example,
         * BRWSORGA "sA" comes first, GETUSERACCS "sZ" is followed by IMPORTIMAGE "sa", and
         * STORIMAGE "sk" is last. "sC" and "sD" are not used anywhere in the class.
         */
        public static final String BRWSORGA   = "sA";
        public static final String BRWSORGB   = "sB";
        public static final String CREAORGA   = "sE";
        public static final String CREAORGB   = "sF";
        public static final String CREAPAGE   = "sG";
        public static final String CREATEXTFILE   = "sH";
        public static final String DELIMAGE   = "sI";
        public static final String DSPIMAGE   = "sJ";
        public static final String DSPORG   = "sK";
        public static final String DSPPAGE   = "sL";
        public static final String EDITORGA   = "sM";
        public static final String EDITORGB   = "sN";
        public static final String EDITORGC   = "sO";
        public static final String GETEXTATTR   = "sP";
        public static final String GETFTYP   = "sQ";
        public static final String GETHIER   = "sR";
        public static final String GETIMAGE   = "sS";
        /**
         * GETORG "sT" and GETORGA "sU" differ only by a trailing A in the name, so a typo here
         * still compiles and selects the neighbouring code.
         */
        public static final String GETORG   = "sT";
        public static final String GETORGA   = "sU";
        public static final String GETORGTYPE   = "sV";
        public static final String GETPAGE   = "sW";
        public static final String GETPRIN   = "sX";
        public static final String GETRSTR   = "sY";
        public static final String GETUSERACCS   = "sZ";
        public static final String IMPORTIMAGE   = "sa";
        public static final String MOVEORG   = "sb";
        public static final String MOVEPAGE   = "sc";
        public static final String QUERYIMAGE   = "sd";
        public static final String REMVORG   = "se";
        public static final String REMVPAGE   = "sf";
        public static final String REPAGINATE   = "sg";
        public static final String REPLIMAGE   = "sh";
        public static final String SRCHORGA   = "si";
        public static final String SRCHORGB   = "sj";
        public static final String STORIMAGE   = "sk";

        public static final String CMD_CREATE_PUBLISHER_A  = "kA";
        public static final String CMD_CREATE_PUBLISHER_B  = "kB";
        public static final String CMD_EDIT_PUBLISHER_A= "kC";
        public static final String CMD_EDIT_PUBLISHER_B = "kD";
        public static final String CMD_REMOVE_PUBLISHER_A  = "kE";
        public static final String CMD_REMOVE_PUBLISHER_B  = "kF";
        public static final String CMD_DISPLAY_PUBLISHER  = "kG";
        public static final String CMD_CREATE_COPYRIGHT_A = "kH";
        public static final String CMD_CREATE_COPYRIGHT_B= "kI";
        public static final String CMD_EDIT_COPYRIGHT_A= "kJ";
        public static final String CMD_EDIT_COPYRIGHT_B = "kK";
        public static final String CMD_REMOVE_COPYRIGHT_A = "kL";
        public static final String CMD_REMOVE_COPYRIGHT_B = "kM";
        public static final String CMD_DISPLAY_COPYRIGHT = "kN";

        /**
         * Fields that share a name stem often share the second character. For example, ADDBKGB
         * "Ak", CREABKGB "Jk", EDITBKGB "Ik", REMVBKGB "Fk", DISCBKGB "Ek" and CHRGBKGB "Ck" all
         * end in 'k'. Nothing in the code enforces this, and CREAPASS "Je" next to EDITCPYNUM "Ie"
         * shows the match does not always hold.
         */
        public static final String ADDBKGB   = "Ak";
        public static final String ADDITMB   = "AV";
        public static final String ADDRSVB   = "AX";
        /**
         * BILLUSRB "BY" and SRCHINTB "By" differ only in case.
         */
        public static final String BILLUSRB   = "BY";
        public static final String SRCHINTB   = "By";
        /**
         * BRWSINV "Ya" and BRWSITMA "YA" differ only in case, so lowercase and uppercase browse
         * codes must not be folded together.
         */
        public static final String BRWSINV   = "Ya";
        public static final String BRWSINVL   = "Yb";
        public static final String BRWSORD   = "Yc";
        public static final String BRWSORDL   = "Yd";
        public static final String BRWSDIST   = "Ye";
        public static final String BRWSAUTA   = "Yl";
        public static final String BRWSAUTB   = "Ym";
        public static final String BRWSCRSA   = "Yw";
        public static final String BRWSFUNA   = "YH";
        public static final String BRWSITMA   = "YA";
        public static final String BRWSITMB   = "YV";
        public static final String  BRWSITMC  = "Yn";
        public static final String  BRWSITMD  = "Yo";
        public static final String BRWSLNKA   = "YL";
        public static final String BRWSLNKB   = "YM";
        public static final String BRWSRSVA   = "YB";
        public static final String BRWSRSVB   = "YX";
        public static final String BRWSUSRA   = "YC";
        public static final String BRWSVENA   = "YG";
        /**
         * BLDRESULTS is placed by its name among the browse fields, but its code "ZG" belongs to
         * the uppercase 'Z' run of ERROR, FILCREATE and their neighbours.
         */
        public static final String BLDRESULTS   = "ZG";
        public static final String CHRGBKGA   = "Cj";
        public static final String CHRGBKGB   = "Ck";
        public static final String CHRGITMA   = "CA";
        public static final String CHRGITMB   = "CV";
        public static final String  CHRGITMC  = "Cn";
        public static final String CHRGRSVA   = "CB";
        public static final String CHRGRSVB   = "CX";
        public static final String CHRGRTGB   = "Cs";
        public static final String CREAFUNA   = "JH";
        public static final String CREAFUNB   = "JS";
        public static final String CREAANTA   = "Jp";
        public static final String CREAANTB   = "Jq";
        public static final String CREAAUTA   = "Jl";
        public static final String CREAAUTB   = "Jm";
        public static final String CREABKGA   = "Jj";
        public static final String CREABKGB   = "Jk";
        public static final String CREABKGC   = "Jo";
        public static final String CREACHKA   = "JK";
        public static final String CREACHKB   = "JQ";
        public static final String CREACTLA   = "JN";
        public static final String CREACTLB   = "JP";
        public static final String CREACRSA   = "Jw";
        public static final String CREACRSB   = "Jx";
        public static final String CREAINTB   = "Jy";
        /**
         * CREAHISTB "Jz" and CREAHLDB "JZ" differ only in case.
         */
        public static final String CREAHISTB   = "Jz";
        public static final String CREAHLDB   = "JZ";
        public static final String CREAINVA   = "JE";
        public static final String CREAINVB   = "JF";
        public static final String CREAITMA   = "JA";
        public static final String CREAITMB   = "JV";
        public static final String CREAITMC   = "Jn";
        public static final String CREAITMD   = "JD";
        public static final String CREALNKA   = "JL";
        public static final String CREALNKB   = "JM";
        /**
         * CREALNKC "Jg" and CREALNKD "Jh" share their second characters with SRCHLNKC "Sg" and
         * SRCHLNKD "Sh".
         */
        public static final String CREALNKC   = "Jg";
        public static final String CREALNKD   = "Jh";
        public static final String CREAMALA   = "JJ";
        public static final String CREAMALB   = "JU";
        public static final String CREAORDA   = "JI";
        public static final String CREAORDB   = "JR";
        public static final String CREAQRYA   = "Ja";
        public static final String CREAQRYB   = "Jb";
        public static final String CREAREQA   = "Jt";
        public static final String CREAREQB   = "Ju";
        public static final String CREARSVA   = "JB";
        public static final String CREARSVB   = "JX";
        public static final String CREARTGB   = "Js";
        public static final String  CREASETA        = "Jc";
        public static final String  CREASETB        = "Jd";
        public static final String  CREASVDB = "Jf";
        public static final String CREATXTARCH   = "Jv";
        public static final String CREAUSRA   = "JC";
        public static final String CREAUSRB   = "JY";
        public static final String CREAVENA   = "JG";
        public static final String CREAVENB   = "JT";
        public static final String  CREAPASS   = "Je";
        /**
         * UNSUSPUSRB uses lowercase 'j', as do REMVOUTA "jC" and REMVOUTB "jY". "jC" differs from
         * CREAUSRA "JC" only in case.
         */
        public static final String UNSUSPUSRB   = "jO";
        /**
         * Uppercase 'E' codes also appear later, in EDIT_WORKFORM "Ef", EDIT_PROFILE "Em",
         * EDIT_EXCHANGE_LOCATION "EQ" and EXCHANGE_BOX_SET "EB", so 'E' codes are split over two
         * blocks.
         */
        public static final String DISCBKGB   = "Ek";
        public static final String DISCITMB   = "EV";
        public static final String  DISCITMC  = "En";
        public static final String DISCITMZ   = "Ez";

        public static final String DSP1FUNA   = "DH";
        public static final String DSP1ANTA   = "Dp";
        public static final String DSP1AUTA   = "Dl";
        public static final String DSP1BKGA   = "Dj";
        public static final String DSP1CHKA   = "DK";
        public static final String DSP1CTLA   = "DN";
        public static final String DSP1CRSA   = "Dw";
        public static final String DSP1HLDA   = "DD";
        public static final String DSP1INVA   = "DE";
        public static final String DSP1ITMA   = "DA";
        public static final String DSP1LNKA   = "DL";
        public static final String DSP1MALA   = "DJ";
        public static final String DSP1ORDA   = "DI";
        public static final String DSP1QRYA   = "Da";
        public static final String DSP1REQA   = "Dt";
        public static final String DSP1RSVA   = "DB";
        public static final String DSP1RTGA   = "Dr";
        /**
         * DSP1SEL breaks the 'D' pattern of its DSP1 neighbours with "yi", sharing 'y' with
         * EDITSELB "yd" and DUPLSELB "yf". The name prefix does not decide the first character.
         */
        public static final String DSP1SEL   = "yi";
        public static final String  DSP1SETA        = "Dc";
        public static final String DSP1SVDA   = "De";
        public static final String DSP1TXTARCH   = "Dv";
        public static final String DSP1USRA   = "DC";
        public static final String DSP1VENA   = "DG";
        /**
         * The DSP2 codes start with 'G'. DISPLAY2_EXCHANGE_LOCATION "GQ", further down, is the
         * only other code in that range.
         */
        public static final String DSP2FUNA   = "GH";
        public static final String DSP2BKGA   = "Gj";
        public static final String DSP2CTLA   = "GN";
        public static final String DSP2ITMA   = "GA";
        public static final String DSP2LNKB   = "GM";
        public static final String DSP2ORDA   = "GI";
        public static final String DSP2QRYB   = "Gb";
        public static final String DSP2RSVA   = "GB";
        public static final String DSP2RTGA   = "Gr";
        public static final String  DSP2SETB        = "Gd";
        public static final String DSP2USRA   = "GC";
        public static final String DSP2VENA   = "GG";
        /**
         * DUPLNKB, DUPQRYB and DUPSETB break the DUPL spelling but keep the 'K' first character,
         * so searching by name prefix will miss them.
         */
        public static final String DUPLCRSA   = "Kw";
        public static final String DUPLCRSB   = "Kx";
        public static final String DUPLCTLA   = "KN";
        public static final String DUPLCTLB   = "KP";
        public static final String DUPLFUNA   = "KH";
        public static final String DUPLFUNB   = "KS";
        public static final String DUPLAUTA   = "Kl";
        public static final String DUPLAUTB   = "Km";
        public static final String DUPLITMA   = "KA";
        public static final String DUPLITMB   = "KV";
        public static final String DUPLNKB   = "KM";
        public static final String DUPLORDA   = "KI";
        public static final String DUPLORDB   = "KR";
        public static final String DUPLREQA   = "Kt";
        public static final String DUPLREQB   = "Ku";
        public static final String DUPLRTGA   = "Kr";
        public static final String DUPLRTGB   = "Ks";
        public static final String DUPLUSRA   = "KC";
        public static final String DUPLUSRB   = "KY";
        public static final String DUPQRYB   = "Kb";
        public static final String  DUPSETB         = "Kd";
        public static final String DUPLVENA   = "KG";
        public static final String DUPLVENB   = "KT";
        /**
         * ERROR "ZA" and LOGINERR "ZB" open the uppercase 'Z' run. TXERR uses "XX" far below, so
         * error-like codes do not share a prefix.
         */
        public static final String ERROR   = "ZA";
        public static final String FILCREATE   = "ZH";
        public static final String FILAPPEND   = "ZI";
        public static final String FILDISPOSE   = "ZJ";
        public static final String SNDRESULTS   = "ZK";
        /**
         * FILCOPY is listed with the FIL codes, but "ZZ" is the last code of the uppercase 'Z'
         * run. It differs from NEWCMD_ZZ_CMD "zZ" only in case.
         */
        public static final String FILCOPY   = "ZZ";
        public static final String LOGINERR   = "ZB";
        public static final String PRINTCMD   = "ZC";
        public static final String GETLOGIN   = "ZO";
        public static final String GETPOLICY   = "ZP";
        public static final String EDITFUNA   = "IH";
        public static final String EDITFUNB   = "IS";
        public static final String EDITANTA   = "Ip";
        public static final String EDITANTB   = "Iq";
        public static final String EDITAUTA   = "Il";
        public static final String EDITAUTB   = "Im";
        public static final String EDITBKGA   = "Ij";
        public static final String EDITBKGB   = "Ik";
        public static final String EDITCHKA   = "IK";
        public static final String EDITCHKB   = "IQ";
        public static final String EDITCIRB   = "IW";
        public static final String EDITCTLA   = "IN";
        public static final String EDITCTLB   = "IP";
        public static final String EDITCRSA   = "Iw";
        public static final String EDITCRSB   = "Ix";
        public static final String EDITINTB   = "Iy";
        public static final String EDITHISTB   = "Iz";
        public static final String EDITHLDA   = "ID";
        public static final String EDITHLDB   = "IZ";
        public static final String EDITINVA   = "IE";
        public static final String EDITINVB   = "IF";
        public static final String EDITITMA   = "IA";
        public static final String EDITITMB   = "IV";
        /**
         * EDITITMD "Io" and EDITBOUND "IO" on the next lines differ only in case.
         */
        public static final String  EDITITMC  = "In";
        public static final String  EDITITMD="Io";
        public static final String  EDITBOUND="IO";
        public static final String EDITLNKA   = "IL";
        public static final String EDITLNKB   = "IM";
        public static final String EDITMALA   = "IJ";
        public static final String EDITMALB   = "IU";
        public static final String EDITORDA   = "II";
        public static final String EDITORDB   = "IR";
        public static final String EDITQRYA   = "Ia";
        public static final String EDITQRYB   = "Ib";
        public static final String EDITCPYNUM   = "Ie";
        public static final String EDITREQA   = "It";
        public static final String EDITREQB   = "Iu";
        public static final String EDITRSVA   = "IB";
        public static final String EDITRSVB   = "IX";
        public static final String EDITRTGA   = "Ir";
        public static final String EDITRTGB   = "Is";
        public static final String  EDITSETA        = "Ic";
        public static final String  EDITSETB        = "Id";
        public static final String  EDITSVDB = "If";
        public static final String EDITTXTARCH   = "Iv";
        public static final String EDITUSRA   = "IC";
        public static final String EDITUSRB   = "IY";
        /**
         * EDITUSRC uses lowercase 'z' instead of the 'I' of EDITUSRA and EDITUSRB. "zc" differs
         * from MATCH_TIMESTAMP_CMD "zC" only in case.
         */
        public static final String EDITUSRC   = "zc";
        public static final String EDITVENA   = "IG";
        public static final String EDITVENB   = "IT";
        public static final String EXESCRIPT   = "ZQ";
        public static final String FINDITMA   = "fA";
        public static final String FINDHLDA   = "fD";
        public static final String FINDHLDB   = "fZ";
        public static final String FINDUSRPKG   = "fP";
        /**
         * REFRESHPART "Hr" differs from REJECTWRCMDS "HR" only in case.
         */
        public static final String REFRESHPART   = "Hr";
        public static final String ACCEPTWRCMDS   = "HE";
        public static final String HALTWSA   = "HF";
        public static final String HALTPART   = "HH";
        public static final String REJECTWRCMDS   = "HR";
        /**
         * INITGAT "Ni" differs from GETCHARSET "NI" only in case. Its second character matches
         * SRCHGATA "Si" and USEGATA "Wi".
         */
        public static final String INITGAT  = "Ni";
        public static final String INITSERV   = "NG";
        public static final String INITWSA   = "NF";
        public static final String ACCESSCTRL   = "NH";
        public static final String GETCHARSET   = "NI";
        public static final String GETINITPOL   = "NK";
        public static final String LISTACTA   = "LH";
        public static final String LISTCTLA   = "LN";
        public static final String LISTINVA   = "LE";
        public static final String LISTINVB   = "LF";
        public static final String LISTITMA   = "LA";
        public static final String LISTLNKA   = "LL";
        public static final String LISTMALA   = "LJ";
        public static final String LISTQRYA   = "La";
        public static final String LISTREQA   = "Lt";
        public static final String LISTRSVA   = "LB";
        public static final String LISTRSVB   = "LX";
        public static final String LISTSETA   = "Lc";
        public static final String LISTSVDA = "Le";
        public static final String LISTUSRA   = "LC";
        public static final String LISTVENA   = "LG";
        public static final String LISTCRSA   = "Lw";
        public static final String LOADMRCA   = "dO";
        public static final String LOADOCLC   = "dA";
        public static final String LOADZFRM   = "dz";
        /**
         * LOCKUSER "hC" and UNLOCKUSER "iC" share a second character but not a first, and they sit
         * far apart in the listing.
         */
        public static final String LOCKUSER   = "hC";
        public static final String LOGINWSA   = "ZD";
        public static final String LOGINWSB   = "ZE";
        public static final String LOOKLBLA   = "Zn";
        public static final String LOOKMSGA   = "Zo";
        public static final String LOOKRSVA   = "eB";
        public static final String LOOKRSVB   = "eX";
        /**
         * TRANSLATE_CMD "Ua" differs from RECVITMA "UA", UANYWHERE_REMOTE_CONNECT "uA" and
         * UANYWHERE_FILE_READY "ua" only in case, so all four case forms of these letters are
         * taken.
         */
        public static final String TRANSLATE_CMD   = "Ua";
        public static final String ZSRCHA   = "MA";
        public static final String ZSRCHB   = "MB";
        public static final String ZSRCHC   = "MC";
        public static final String ZSRCHD   = "MD";
        public static final String ZBRWSA   = "ME";
        public static final String ZBRWSB   = "MF";
        public static final String ZDISPA   = "MG";
        public static final String ZHISTA   = "MH";
        public static final String ZHISTB   = "MI";
        public static final String MESHSA   = "MJ";
        public static final String MESHSB   = "MK";
        public static final String MESHSC   = "ML";
        public static final String MESHSD   = "MM";
        public static final String MESHBA   = "MN";
        public static final String MESHBB   = "MO";
        public static final String MESHDA   = "MP";
        public static final String MESHHA   = "MQ";
        public static final String MESHHB   = "MR";
        /**
         * MEDLKEY and ZDBSAVE both hold "MS". Equal constant values cannot both be case labels in
         * one switch over strings, since javac rejects a duplicate label. A received "MS" also
         * cannot be mapped back to just one of these names.
         */
        public static final String MEDLKEY   = "MS";
        public static final String ZDBSAVE   = "MS";
        public static final String MESHKEY   = "MT";
        public static final String MESHTA   = "MU";
        public static final String MLDBLIST   = "MV";
        public static final String ZDBREQ   = "MW";
        public static final String GETREFPOL   = "MX";
        /**
         * REFDBCH and ZDBCH both hold "MY", with the same effect on switch labels and reverse
         * lookup as the "MS" pair above.
         */
        public static final String REFDBCH   = "MY";
        public static final String ZDBCH   = "MY";
        public static final String ZHOLD   = "MZ";
        /**
         * HALTREFDB and HALTZDB both hold "Ma". This is the third and last value in the class that
         * is shared by two names.
         */
        public static final String HALTREFDB   = "Ma";
        public static final String HALTZDB   = "Ma";
        public static final String HALTMESH   = "Mb";
        /**
         * ZSRCHE "Mc" differs from ZSRCHC "MC" only in case. It also sorts after HALTMESH "Mb"
         * instead of following ZSRCHD "MD".
         */
        public static final String ZSRCHE   = "Mc";
        public static final String NATVLNKA   = "aL";
        public static final String NATVLNKB   = "aM";
        public static final String PAYINVB   = "PE";
        public static final String PAYUSRA   = "PC";
        public static final String PAYUSRB   = "PY";
        /**
         * PROCUP "mA", PROCDN "mB" and PROCEXIT "mC" form a sequence, but DISP_LIST_POLICY_CMD
         * "mq" is declared between its last two members.
         */
        public static final String PROCUP   = "mA";
        public static final String PROCDN   = "mB";
        public static final String DISP_LIST_POLICY_CMD="mq";
        public static final String PROCEXIT   = "mC";
        /**
         * RECLITMB is the only code that starts with 'T'. It shares its second character with
         * RECVITMB "UV" on the following lines.
         */
        public static final String RECLITMB   = "TV";
        public static final String RECVITMA   = "UA";
        public static final String RECVITMB   = "UV";
        public static final String RECVITMC   = "Un";
        /**
         * RECV_ITM_LABEL_CMD "Uo" takes the value just after RECVITMC "Un" under ASCII.
         */
        public static final String RECV_ITM_LABEL_CMD = "Uo";
        public static final String RECVORDA   = "UI";
        public static final String RECVORDB   = "UR";
        public static final String RECVRSVB   = "UX";
        public static final String REMVFUNA   = "FH";
        public static final String REMVFUNB   = "FS";
        public static final String REMVANTA   = "Fp";
        public static final String REMVANTB   = "Fq";
        public static final String REMVAUTA   = "Fl";
        public static final String REMVAUTB   = "Fm";
        public static final String REMVBKGA   = "Fj";
        public static final String REMVBKGB   = "Fk";
        public static final String REMVCHKA   = "FK";
        public static final String REMVCHKB   = "FQ";
        public static final String REMVCTLA   = "FN";
        public static final String REMVCTLB   = "FP";
        public static final String REMVCRSA   = "Fw";
        public static final String REMVCRSB   = "Fx";
        public static final String REMVINTB   = "Fy";
        public static final String REMVHISTB   = "Fz";
        public static final String REMVHLDA   = "FD";
        public static final String REMVHLDB   = "FZ";
        public static final String REMVINVA   = "FE";
        public static final String REMVINVB   = "FF";
        public static final String REMVITMA   = "FA";
        public static final String REMVITMB   = "FV";
        public static final String REMVLNKB   = "FM";
        public static final String REMVMALB   = "FU";
        public static final String REMVORDA   = "FI";
        public static final String REMVORDB   = "FR";
        /**
         * REMVOUTA and REMVOUTB leave the 'F' scheme of the other REMV fields and use lowercase
         * 'j'.
         */
        public static final String REMVOUTA="jC";
        public static final String REMVOUTB="jY";
        public static final String REMVQRYB   = "Fb";
        public static final String REMVREQA   = "Ft";
        public static final String REMVREQB   = "Fu";
        public static final String REMVRSVA   = "FB";
        public static final String REMVRSVB   = "FX";
        public static final String REMVRTGA   = "Fr";
        public static final String REMVRTGB   = "Fs";
        public static final String REMVSETB         = "Fd";
        public static final String REMVTXTARCH   = "Fv";
        public static final String REMVUSRA   = "FC";
        public static final String REMVUSRB   = "FY";
        public static final String REMVVENA   = "FG";
        public static final String REMVVENB   = "FT";
        public static final String RENWITMA   = "RA";
        public static final String RENWITMB   = "RV";
        public static final String RENWRSVA   = "RB";
        public static final String RENWRSVB   = "RX";
        public static final String RENWUSRA   = "RC";
        public static final String RENWUSRB   = "RY";
        /**
         * RETVWEBMINER "RW" and SRCHWEBMINER "SW" share their second character.
         */
        public static final String RETVWEBMINER   = "RW";
        public static final String RIMALIVE   = "VR";
        public static final String RIMBROWS   = "VO";
        public static final String RIMBROWC   = "VP";
        public static final String RIMCREA   = "VA";
        public static final String RIMCREC   = "VS";
        public static final String RIMDORET   = "VH";
        public static final String RIMDOSCH   = "VF";
        public static final String RIMLOGN   = "VG";
        public static final String RIMNATV   = "VI";
        public static final String RIMNATC   = "VJ";
        public static final String RIMREMC   = "VU";
        public static final String RIMREMV   = "VB";
        public static final String RIMRETC   = "VE";
        public static final String RIMRETR   = "VC";
        public static final String RIMSRCH   = "VD";
        public static final String RIMSORT   = "VQ";
        public static final String RIMTRNA   = "VN";
        public static final String RIMTRNB   = "VK";
        public static final String RIMTRNE   = "VL";
        public static final String RIMTRNF   = "VM";
        public static final String RIMTERM   = "VT";
        public static final String RTYPLIST   = "ZR";
        /**
         * SORTSETB is the only code in the class that starts with 'b'.
         */
        public static final String SORTSETB         = "bd";
        public static final String SRCHCKEY   = "ZF";
        public static final String SRCHGATA   = "Si";
        public static final String SRCHORDERA   = "SI";
        public static final String SRCHORDERB   = "SR";
        public static final String SRCHINTA   = "Sy";
        public static final String SRCHITMA   = "SA";
        public static final String SRCHITMB   = "SV";
        public static final String  SRCHITMC  = "Sn";
        public static final String  SRCHITMD  = "So";
        public static final String SRCHITME   = "Sp";
        public static final String SRCHLNKA   = "SL";
        public static final String SRCHLNKB   = "SM";
        public static final String SRCHLNKC   = "Sg";
        public static final String SRCHLNKD   = "Sh";
        public static final String SRCHSRCA   = "SS";
        public static final String SRCHWEBMINER   = "SW";
        /**
         * SUBREQA "rt" sits next to REMOVE_SETS "rs" in value only. The two are declared far
         * apart.
         */
        public static final String SUBREQA   = "rt";
        public static final String SWAPWSA   = "SF";
        public static final String TRANITMA   = "OA";
        public static final String TRANITMB   = "OV";
        public static final String TRANORDB   = "OR";
        public static final String TRANRTGA   = "Or";
        public static final String TRANRTGB   = "Os";
        public static final String TRANSETB         = "Od";
        public static final String  TRLESETB   = "cd";
        /**
         * TXERR "XX" shares its first character only with DSP_EXCHANGE_ITEM "XI" and
         * REMOVE_PROFILE "Xm".
         */
        public static final String TXERR   = "XX";
        public static final String UNLOCKUSER   = "iC";
        public static final String USEACCESS   = "NJ";
        public static final String USEGATA   = "Wi";
        public static final String USEITMB   = "WV";
        public static final String USELOADMRC   = "WO";
        /**
         * VALIWSA is the only code that starts with 'Q'.
         */
        public static final String VALIWSA   = "QF";
        public static final String WSLDOPEN   = "ZL";
        public static final String WSLDSEND   = "ZM";
        public static final String WSLDRESEND   = "ZN";
        public static final String WTFILEOPEN   = "ZS";
        public static final String WTFILEREAD   = "ZT";
        public static final String WTFILECLOSE   = "ZU";
        public static final String WTFILEREWIND   = "ZV";
        public static final String WTFILEEND   = "ZW";
        public static final String WRUNSCRIPT   = "ZX";
        public static final String WCHANGEENV   = "ZY";
        /**
         * The lowercase 'Z' run goes Za to Zm here and then skips "Zn" and "Zo", which belong to
         * LOOKLBLA and LOOKMSGA above. It resumes at WXFER "Zp" and continues through "Zz" and
         * then "Z0" to "Z2".
         */
        public static final String WEBGOBACKCGI   = "Za";
        public static final String WEBGOBACKRSP   = "Zb";
        public static final String WEBNEWSRCHCGI   = "Zc";
        public static final String WEBNEWSRCHRSP   = "Zd";
        public static final String WEBSETSESSION   = "Ze";
        public static final String WEBGETSESSION   = "Zf";
        public static final String WEBCPGOBACK   = "Zg";
        public static final String WEBSESSIONQRY   = "Zh";
        public static final String WEBGETMARKS   = "Zi";
        public static final String WEBSETMARKS   = "Zj";
        public static final String WUPLOAD   = "Zk";
        public static final String WEBHALTSESSION   = "Zl";
        public static final String WEBSETNEWSRCH   = "Zm";
        public static final String WXFER   = "Zp";
        public static final String WGATESWCH   = "Zq";
        public static final String WGATEZ3950   = "Zr";
        public static final String WGATENETWORK   = "Zs";
        public static final String WGATERENEWUSERB   = "Zt";
        public static final String WGATEUSERSTATUS   = "Zu";
        public static final String WGATECANCELHLD   = "Zv";
        public static final String WGATERQSTVIEW   = "Zw";
        public static final String WGATERQSTMODIFY   = "Zx";
        public static final String WGATERQSTMODIFYB   = "Zy";
        public static final String WGATEBULLETIN   = "Zz";
        public static final String WGATECATSRCH   = "Z0";
        public static final String WEBGETENVIRON   = "Z1";
        public static final String WEBSWITCHGATEWAY   = "Z2";
        /**
         * The lowercase 'z' codes are split between this block, EDITUSRC "zc" above and
         * CREATE_TIMESTAMP_CMD "zD" below.
         */
        public static final String WSOVERRIDE_CMD   = "zA";
        public static final String SET_LOGIN_STATION   = "zB";
        public static final String WS_DOWNLOAD_CMD   = "zO";
        public static final String  MATCH_TIMESTAMP_CMD              = "zC";
        public static final String CHANGE_LABEL_CMD = "zE";
        public static final String WS_UPLOAD_CMD   = "zU";
        public static final String NEWCMD_ZZ_CMD         = "zZ";




        /**
         * The exchange-location codes end in 'Q': "AQ" here, then CQ, DQ, EQ, GQ, KQ, RQ and UQ
         * below. The uppercase 'Q' ending is distinct from the lowercase 'q' of the policy and
         * antecedent codes.
         */
        public static final String ACTIVATE_LOCATION="AQ";

        public static final String CREATE_WORKFORM="Cf";
        public static final String CREATE_PROFILE_CATEGORY="CM";
        public static final String CREATE_EXCHANGE_LOCATION="CQ";

        /**
         * The workform codes share the ending 'f': Cf, Df, Ef and Rf.
         */
        public static final String DISPLAY1_DEFAULT_WORKFORM="Dd";
        public static final String DISPLAY1_WORKFORM="Df";
        /**
         * DISPLAY1_LOCATIONPROFILECATEGORY "DM" and DISPLAY1_LOCATIONPROFILE "Dm" differ only in
         * case.
         */
        public static final String DISPLAY1_LOCATIONPROFILECATEGORY="DM";
        public static final String DISPLAY1_LOCATIONPROFILE="Dm";
        public static final String DISPLAY1_EXCHANGE_LOCATION="DQ";
        public static final String DISPLAY1_PRIORITY_LIST="Dz";

        /**
         * The edit codes in this block start with 'E', while the older EDIT fields start with 'I'.
         * The verb in a name does not fix the first character.
         */
        public static final String EDIT_WORKFORM="Ef";
        public static final String EDIT_PROFILE="Em";
        public static final String EDIT_EXCHANGE_LOCATION="EQ";

        public static final String DISPLAY2_EXCHANGE_LOCATION="GQ";

        public static final String DUPLICATE_EXCHANGE_LOCATION="KQ";

        public static final String CREATE_PROFILE="Nm";

        /**
         * The REMOVE fields here use 'R', while the REMV fields above use 'F'.
         */
        public static final String REMOVE_WORKFORM="Rf";
        public static final String REMOVE_PROFILE_CATEGORY="RM";
        public static final String REMOVE_EXCHANGE_LOCATION="RQ";

        public static final String UPDATE_PRIORITYLIST="UQ";

        public static final String ASSIGN_PROFILE="Wm";
        /**
         * EXCHANGE_ITEMA "xA" and EXCHANGE_ITEMB "xV" are separated by REMOVE_PROFILE "Xm", which
         * differs from them by the case of its first letter.
         */
        public static final String EXCHANGE_ITEMA="xA";
        public static final String CONFIRM_EXCHANGE="xC";

        public static final String REMOVE_PROFILE="Xm";

        public static final String EXCHANGE_ITEMB="xV";

        public static final String EDITSELB        = "yd";
        public static final String DUPLSELB        = "yf";
        /**
         * The sets codes all end in lowercase 's'. They differ from the rule and group codes
         * below, which use both cases.
         */
        public static final String ADD_SETS        = "as";
        public static final String EDIT_SETS_B = "es";
        public static final String DISPLAY1_SETS        = "ds";
        public static final String REMOVE_SETS        = "rs";
        public static final String DISPLAY1_EXCHANGE_PROGRESS="DP";
        public static final String DISPLAY1_INCOMPLETE_SETS = "Di";
        public static final String REMOVE_PENDING_ITEM          = "xp";
        public static final String VERIFY_ITEM_CHECKIN          = "xk";

        /**
         * Rule and group codes differ only in the case of the second character: "RS" and "Rs",
         * "NS" and "Ns", "DS" and "Ds".
         */
        public static final String REMOVE_XRULE = "RS";
        public static final String CREATE_XRULE = "NS";
        public static final String DISPLAY1_XRULE="DS";
        public static final String DISPLAY1_XGROUP="Ds";
        public static final String CREATE_XGROUP = "Ns";
        public static final String REMOVE_XGROUP = "Rs";

        public static final String DSP_EXCHANGE_ITEM="XI";

        public static final String EXCHANGE_BOX_SET="EB";

        /**
         * UANYWHERE_GET_STATUS "md" and UANYWHERE_SYNCHRONIZE "ms" share the lowercase 'm' prefix
         * with the PROC and policy codes elsewhere, not with the other UANYWHERE codes.
         */
        public static final String UANYWHERE_REMOTE_CONNECT = "uA";
        public static final String UANYWHERE_FILE_READY = "ua";
        public static final String UANYWHERE_GET_STATUS = "md";
        public static final String    UANYWHERE_SYNCHRONIZE = "ms";

        public static final String DSP1UGRP = "DU";

        /**
         * CREATE_TIMESTAMP_CMD "zD" takes the value just after MATCH_TIMESTAMP_CMD "zC".
         */
        public static final String CREATE_TIMESTAMP_CMD = "zD";

        /**
         * The mail-shipping codes end in 'W'. MODIFY_MAIL_SHIPPING "WW" shares its first character
         * with the USE fields, such as USEITMB "WV".
         */
        public static final String CREATE_MAIL_SHIPPING = "CW";
        public static final String DISPLAY_MAIL_SHIPPING = "DW";
        public static final String MODIFY_MAIL_SHIPPING = "WW";


}
