/*
 * Shared constants for the circulation workflows: workflow ids numbered from 1 with -1 for
 * undefined, block and button ids, property ids, override and status codes, user-tree selection
 * codes and two lists of two-letter codes. The class has no behavior; other code compares against
 * these values. Numbers are unique only within a group, so read each value against the group it
 * belongs to.
 */
package Wizards.workflows.Circwfs;

public class CircState
{

    /**
     * Negative so it can't clash with a workflow id, since those start at 1.
     */
    public static final int UNDEFINED = -1;

    /**
     * Workflow ids run from 1 to 47 with no gaps and continue from 48 to 52 in the booking block
     * below.
     */
    public static final int BILLUSER = 1;
    public static final int BOOKDROP = 2;
    public static final int CHANGEBARCODE = 3;
    public static final int CHECKOUT = 4;
    public static final int COPYUSER = 5;
    public static final int CREATEREQUEST = 6;
    public static final int CREATERESERVE = 7;
    public static final int DISCHARGE = 8;
    public static final int DISPLAYUSER = 9;
    public static final int DISPLAYITEMHOLD = 10;
    public static final int DISPLAYUSERHOLDS = 11;
    public static final int EPHEMERAL = 12;
    public static final int ITEMINVENTORY = 13;
    public static final int ITEMLOST = 14;
    public static final int ITEMMISSING = 15;
    public static final int MARKITEMUSED = 16;
    public static final int MODIFYITEMHOLD = 17;
    public static final int MODIFYUSER = 18;
    public static final int MODIFYUSERHOLD = 19;
    public static final int PAYBILL = 20;
    public static final int PAYLATER = 21;
    public static final int PAYNOW = 22;
    public static final int PLACEHOLD = 23;
    public static final int PLACEHOLDTITLE = 24;
    public static final int REMOVEITEMHOLD = 25;
    public static final int REMOVEUSER = 26;
    public static final int REMOVEUSERHOLD = 27;
    public static final int RENEWITEM = 28;
    public static final int RENEWRESERVE = 29;
    public static final int RENEWUSER = 30;
    public static final int RENEWUSERPRIVILEGE = 31;
    public static final int SENDUSERMESSAGE = 32;
    public static final int TRAPHOLDS = 33;
    public static final int UNTRANSIT = 34;
    public static final int USERADDRESS = 35;
    public static final int USERCHARGES = 36;
    public static final int USERCLMRET = 37;
    public static final int USERLOSTCARD = 38;
    public static final int USERREGISTER = 39;
    public static final int SUSPENDUSER = 40;
    public static final int BLANKETHOLD = 41;
    public static final int UNSUSPENDUSER = 42;
    public static final int DISPLAYTITLEHOLD = 43;
    public static final int MODIFYTITLEHOLD = 44;
    public static final int DISCHARGEFF = 45;
    public static final int UGRPHELPER = 46;
    public static final int DISPLAYCREDIT = 47;
    /*BEGIN Booking Additions*/
    public static final int CREATEBOOKING = 48;
    public static final int CHECKOUTBOOKING = 49;
    public static final int BOOKINGDISCHARGE = 50;
    public static final int DISPLAYITEMMAIL = 51;
    public static final int USERBOOKINGCHARGES = 52;
    /*END Booking Additions*/

    public static final int MAX_NEXT_STEP_ID = 100;
    /**
     * Block and screen ids 80 to 82 all sit below MAX_NEXT_STEP_ID, which is 100.
     */
    public static final int ALERTS_BLOCK = 80;
    public static final int NOTES_BLOCK = 81;
    public static final int GLOSSARY_SCREEN = 82;

    /**
     * Button ids 51 and 52 share the numbers of DISPLAYITEMMAIL and USERBOOKINGCHARGES, so a
     * switch can't tell button ids and workflow ids apart if it tests both.
     */
    public static final int AND_BUTTON = 51;
    public static final int OR_BUTTON = 52;
    public static final int CURRENT_USER_BUTTON = 53;

    /**
     * Property ids start at 1000, above every workflow, block and button id in this class.
     */
    public static final int LIBRARY_STATUS_PROPERTY = 1000;
    public static final int UNTRANSIT_PROPERTY = 1001;

    // Override codes
    public static final int OVRNOTDEFINED = 23;
    //      User Tree access privilege override
    public static final int OVRNOTAUTHORIZED = 85;
    /**
     * These override and status codes overlap workflow ids: 2 is also BOOKDROP, and
     * OVRNOTDEFINED's 23 is also PLACEHOLD. They only have meaning where an override or status
     * code is expected.
     */
    public static final int USERNOTFOUND = 2;
    public static final int OVRUSERBLOCKED = 218;
    public static final int OVRUSERSUSPENDED = 230;
    public static final int USERBARRED = 17;
    public static final int USERNOMORECHARGES = 91;
    public static final int USERPRIVEXPIRED = 92;
    public static final int UGRPBARRED = 18558;
    public static final int USERBKGPRIVEXPIRED = 18194;

    public static final int OVRNORECIRC = 18;
    public static final int OVRNOCIRC = 19;
    public static final int DORSRVCHRG = 45;
    public static final int OVRRENEWLIMIT = 141;
    public static final int OVRTOOMANYCHRGS = 145;
    public static final int OVRNONCHARGEABLE = 238;
    public static final int OVRHOLDS = 252;
    public static final int OVRITMTYPELIMIT = 442;
    public static final int OVRINTRANSIT = 485;
    /**
     * Eight consecutive codes from 490 to 497, so the code for index n is OVRACCT0 + n; for
     * example, index 3 gives 493.
     */
    public static final int OVRACCT0 = 490;
    public static final int OVRACCT1 = 491;
    public static final int OVRACCT2 = 492;
    public static final int OVRACCT3 = 493;
    public static final int OVRACCT4 = 494;
    public static final int OVRACCT5 = 495;
    public static final int OVRACCT6 = 496;
    public static final int OVRACCT7 = 497;
    public static final int OVRCLEARCHARGE = 560;
    public static final int DORENEW = 792;
    public static final int CHARGEHISTORY = 793;
    public static final int OVRCONFIRMPIECES = 807;
    public static final int OVRMULTICIRC = 808;
    public static final int OVRRSVCHRGLIMIT = 830;
    public static final int OVRRSVOVERDUES = 831;
    public static final int OVRALTDUEDATE = 844;
    public static final int OVRLOST = 1090;
    public static final int OVRUNSEENLIMIT = 7703;
    public static final int OVR_AVAILABLE_HOLDS = 18198;
    public static final int ITMPENDSHIP = 17511;

    public static final int OVRHOLDLIBRARIES = 231;
    public static final int OVRHOLDLIMIT = 444;
    public static final int OVRHOLDNOQUALIFIEDITEMS = 447;
    public static final int OVRHOLDDUPLICATE = 722;
    public static final int OVRHOLDALREADYCHARGED = 753;
    public static final int OVRHOLDNOHOLDS = 774;
    public static final int OVRHOLDABLEDENIED = 17286;

    /**
     * Plain numbers in the same space as the override codes, so compare them only against status
     * values.
     */
    public static final int CHARGED = 250;
    public static final int DISCHARGED = 205;

    /**
     * Literal text with its asterisks, so any match against it must use this exact string.
     */
    public static final String REQUIRED_FIELD = "**REQUIRED FIELD**";

    /**
     * Kept as a String rather than an int, so "3".equals(Integer.valueOf(3)) is false.
     */
    public static final String WORKFLOWS_CLIENT = "3";

    // Used on User Tree for determining which hold to run based on user selection
    public static final int UGRPTREEDISPHOLD = 1;
    public static final int UGRPTREEREMHOLD = 2;
    public static final int UGRPTREEDISPBILL = 3;
    public static final int UGRPTREEPAYBILL = 4;
    public static final int UGRPTREEDISPCHARGE = 5;

    /**
     * Two-character codes compared by exact text, so "IF" and "If" are different entries.
     */
    public static final String[] itemCodesToDelete =
    {
        "IA", "IB", "NA", "NQ",
        "IQ", "IS", "IK", "IP",
        "IF", "If", "I6", "IU",
        "IK", "IL", "IG",
        "IX", "NX", "NY", "If"
    };

    /**
     * Six two-character codes; as with itemCodesToDelete, case matters, so "Lt" and "LT" are
     * separate.
     */
    public static final String[] itemListsToRemove = new String[]
    {
        "LN", "Lz", "LJ", "LR",
        "Lt", "LT"
    };

}
