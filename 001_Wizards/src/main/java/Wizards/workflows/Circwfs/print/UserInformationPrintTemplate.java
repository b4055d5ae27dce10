/*
 * Builds a printable, paginated report of one user's record from the template's simple data values
 * and keyed lists, all driven from prepareDocument. prepareDocument stores the target document,
 * its current page and the printable size. It then walks a fixed series of sections: basic
 * information, categories, statistics, addresses, extended information, checkouts, bills, holds,
 * suspensions, bookings and routings, each printed only when its data flag or configuration allows
 * it. Text is assembled in a StringBuffer by addLabeledData, printList or the print*List methods,
 * turned into a full-width paragraph by addParagraph, and placed by addToPage, which opens new
 * pages on overflow. Each line is laid out one way for left-to-right stations and mirrored for
 * right-to-left ones, chosen by asking StationPreference at each step.
 */
package Wizards.workflows.Circwfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.VelsanixPrintPage;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;
import java.util.HashMap;

/**
 * Subclass of the screen-print template that reads its data through inherited accessors such as
 * getSimpleData, getListEntry, getEntryData, isListEmpty and missingRequiredEntryData. It declares
 * no constructor, so every piece of drawing state below is first set inside prepareDocument.
 */
public class UserInformationPrintTemplate extends VelsanixScreenPrintTemplate{
    
    /**
     * Page currently receiving content. It starts as the document's current page and is replaced
     * by addToPage each time content overflows onto a newly created page.
     */
    protected PFPage           page;
    /**
     * Document that overflow pages are appended to. It is set once, at the start of
     * prepareDocument.
     */
    protected PFDocument       document;
    /**
     * Printable area of the first page, read in prepareDocument. Every title and paragraph is
     * given this width, so the builders that read it must not run before prepareDocument.
     */
    protected PFSize          size;
    
    /**
     * Number passed along with each overflow page. It starts at Java's default of 0 and is
     * pre-incremented, so the first added page gets 1 and the next gets 2. prepareDocument never
     * resets it.
     */
    private int pageNum;
    /**
     * Translated once, when the class is initialized, and then reused for empty lists, zero counts
     * and absent request messages.
     */
    private static final String NONE = Translation.translate("$<none>");
    
    // magic characters are here for readability
    private static final String ALL_CHECKOUTS = "A";
    /**
     * Each code is only a key into the map for its own section, so one letter means different
     * things in different sections. A selects all checkouts, paid and unpaid bills, active
     * interest profiles, all holds or all suspensions. Y selects active checkouts, unpaid bills,
     * all interest profiles, active holds or active suspensions.
     */
    private static final String ACTIVE_CHECKOUTS = "Y";
    private static final String INACTIVE_CHECKOUTS = "Z";
    private static final String OVERDUE_CHECKOUTS = "O";
    private static final String RECALLED_CHECKOUTS = "R";
    private static final String CLAIMS_RETURNED_CHECKOUTS = "C";
    private static final String RENEWED_CHECKOUTS = "W";
    private static final String UNPAID_BILLS = "Y";
    private static final String PAID_UNPAID_BILLS = "A";
    private static final String PAID_BILLS = "P";
    /**
     * OTHER is a fallback key, not a flag value. The bill, hold and suspension title lookups use
     * its entry when the flag has no match. Checkouts have no OTHER entry and fall back to
     * ALL_CHECKOUTS instead.
     */
    private static final String OTHER = "OTHER";
    private static final String ALL_INTERESTS = "Y";
    private static final String ACTIVE_INTERESTS = "A";
    private static final String INACTIVE_INTERESTS = "I";
    private static final String TOTAL_HOLDS = "A";
    private static final String ACTIVE_HOLDS = "Y";
    private static final String INACTIVE_HOLDS = "I";
    private static final String AVAILABLE_HOLDS = "V";
    private static final String RECALLED_HOLDS = "R";
    private static final String RESERVE_HOLDS = "S";
    private static final String UNAVAILABLE_HOLDS = "U";
    private static final String ALL_SUSPENSIONS = "A";
    private static final String ACTIVE_SUSPENSIONS = "Y";
    
    /**
     * Raw HashMaps from flag code to an untranslated title token. The token is translated later,
     * when createGroupTitle translates the whole assembled title string.
     */
    private static final HashMap checkoutTypes;
    private static final HashMap billTypes;
    private static final HashMap interestTypes;
    private static final HashMap holdTypes;
    private static final HashMap suspensionTypes;
    
    static{
        // Filled once in this static initializer and only read afterwards, by the title lookups in
        // prepareDocument.
        checkoutTypes = new HashMap();
        checkoutTypes.put(ALL_CHECKOUTS, "$<checkouts:u>");
        checkoutTypes.put(ACTIVE_CHECKOUTS, "$<active_checkouts>");
        checkoutTypes.put(INACTIVE_CHECKOUTS, "$<inactive_checkouts>");
        checkoutTypes.put(OVERDUE_CHECKOUTS, "$<overdue_checkouts:u>");
        checkoutTypes.put(RECALLED_CHECKOUTS, "$<recalled_checkouts:u>");
        checkoutTypes.put(CLAIMS_RETURNED_CHECKOUTS, "$<claims_returned_checkouts:u>");
        checkoutTypes.put(RENEWED_CHECKOUTS, "$<renewed_checkouts:u>");
        
        billTypes = new HashMap();
        billTypes.put(UNPAID_BILLS, "$<unpaid_bills:u>");
        billTypes.put(PAID_UNPAID_BILLS, "$<paid_unpaid_bills:u>");
        billTypes.put(PAID_BILLS, "$<paid_bills:u>");
        billTypes.put(OTHER, "$<bills:u>");
        
        interestTypes = new HashMap();
        interestTypes.put(ALL_INTERESTS, "$<all_interest_profiles:u>");
        interestTypes.put(ACTIVE_INTERESTS, "$<active_interest_profiles:u>");
        interestTypes.put(INACTIVE_INTERESTS, "$<inactive_interest_profiles:u>");
        interestTypes.put(OTHER, "$<interest_profiles:u>");
        
        holdTypes = new HashMap();
        // The hold codes O and C are not used here, so the overdue and claims-returned letters of
        // the checkout map stay specific to checkouts.
        holdTypes.put(TOTAL_HOLDS, "$<all_holds>");
        holdTypes.put(AVAILABLE_HOLDS, "$<available_holds:u>");
        holdTypes.put(ACTIVE_HOLDS, "$<active_holds>");
        holdTypes.put(INACTIVE_HOLDS, "$<inactive_holds>");
        holdTypes.put(RECALLED_HOLDS, "$<recalled_holds:u>");
        holdTypes.put(RESERVE_HOLDS, "$<reserve_holds:u>");
        holdTypes.put(UNAVAILABLE_HOLDS, "$<unavailable_holds:u>");
        holdTypes.put(OTHER, "$<holds:u>");
        
        suspensionTypes = new HashMap();
        suspensionTypes.put(ALL_SUSPENSIONS, "$<suspension_all:u>");
        suspensionTypes.put(ACTIVE_SUSPENSIONS, "$<suspension_active:u>");
        suspensionTypes.put(OTHER, "$<suspensions:u>");
    }
    
    /**
     * Picks alignment 0 for left-to-right stations and 1 for right-to-left ones. addParagraph uses
     * the same pair, so titles line up with the body text.
     */
    protected PFPrintObject createGroupTitle(String title){
        PFPrintObject buffer;
        
        if(StationPreference.getLeftToRight()){
            buffer = createGroupTitle(title, 0);
        }else{
            buffer = createGroupTitle(title, 1);
        }
        
        return buffer;
    }
    
    /**
     * Only alignment 2 gets a font two points larger than the label font; a 10-point label font,
     * for example, gives a 12-point title. Any other value keeps the same size and only turns
     * bold. The text is translated here, so callers may pass a raw token or a string with tokens
     * embedded in it. The width spans the printable area, so size must already be set.
     */
    protected PFPrintObject createGroupTitle(String title, int alignment){
        PFParagraph buffer = new PFParagraph();
        Font font = FontPropertyFile.getLabelFont();
        if(alignment == 2){
            font = font.deriveFont(Font.BOLD, font.getSize()+2);
        }else{
            font = font.deriveFont(Font.BOLD);
        }
        buffer.setFont(font);
        buffer.setText(Translation.translate(title));
        buffer.setWidth(size.getWidth());
        buffer.setHorizontalAlignment(alignment);
        return buffer;
    }
    
    /**
     * A single space rather than empty text, used as the vertical gap between sections and after
     * each list entry. Unlike addParagraph, it sets no font or width on the paragraph.
     */
    protected PFPrintObject createEmptyLine(){
        PFParagraph buffer = new PFParagraph();
        buffer.setText(" ");
        return buffer;
    }
    
    /**
     * Adds an object to the current page and handles overflow. addToTheEndOfPage returns whatever
     * did not fit, and the loop ends once it returns null. Each non-null remainder gets a fresh
     * page, which is registered with the document under the next page number, becomes the current
     * page, and receives the remainder. A remainder that still does not fit repeats the loop, so
     * one long object can span several pages.
     */
    protected void addToPage(PFPrintObject buffer){
        PFPrintObject PO = page.addToTheEndOfPage(buffer);
        while(PO != null){
            page = new VelsanixPrintPage();
            document.addPage(page, ++pageNum);
            PO = page.addToTheEndOfPage(PO);
        }
    }
    
    /**
     * Wraps the buffer's current text in a full-width, label-font paragraph aligned 0 for
     * left-to-right or 1 for right-to-left. An empty buffer adds nothing, which is how entries
     * with no data vanish. The buffer's contents are left in place, so callers must clear it with
     * setLength(0), or with addLabeledData's clear flag, before building the next line.
     */
    protected void addParagraph(StringBuffer buffer){
        if(buffer.length() > 0){
            PFParagraph paragraph = new PFParagraph();
            paragraph.setFont(FontPropertyFile.getLabelFont());
            paragraph.setWidth(size.getWidth());
            paragraph.setText(buffer.toString());
            if(StationPreference.getLeftToRight()){
                paragraph.setHorizontalAlignment(0);
            }else{
                paragraph.setHorizontalAlignment(1);
            }
            addToPage(paragraph);
            buffer = null;
        }
    }
    
    /**
     * Appends one label and value pair to a shared line buffer. clear empties the buffer first,
     * starting a new line, and cr sends the line to addParagraph afterwards, ending it. Labels are
     * translated and upper-cased, while values are appended exactly as given. A null label or
     * value is simply skipped, so the other half of the pair still prints.
     */
    protected void addLabeledData(StringBuffer buffer, String label, String data, boolean cr, boolean clear){
        if(buffer != null){
            if(clear){
                buffer.setLength(0);
            }
            // Left to right the order is separator, label, value. Example: a call with clear true
            // followed by a call with clear false yields label1 value1, three spaces, then label2
            // value2, all on one line.
            if(StationPreference.getLeftToRight()){ //if left-to-right
                // The separator is skipped on a freshly cleared or empty line, so a line never
                // starts with spaces.
                if(!clear && buffer.length() > 0){
                    buffer.append("   ");
                }
                if(label != null){
                    buffer.append(Translation.translate(label).toUpperCase());
                }
                if(data != null){
                    buffer.append(data);
                }
                
            }else{ //if right-to-left
                // Right to left the order is value, then label, then a trailing separator.
                if(data != null){
                    buffer.append(data);
                }
                if(label != null){
                    buffer.append(Translation.translate(label).toUpperCase());
                }
                // The trailing separator is dropped when cr ends the line, so a printed
                // right-to-left line never ends in the gap. A following call with clear false
                // therefore already has its spacing.
                if(!cr && buffer.length() > 0){
                    buffer.append("   ");
                }
            }
        }
        // A pair is printed only when some call passes cr true or the caller calls addParagraph
        // itself. A pair appended with cr false stays in the buffer until then.
        if(cr){
            addParagraph(buffer);
        }
    }
    
    /**
     * Only the exact string 0 is replaced with the translated none text. Values such as 00 or 1
     * pass through unchanged.
     */
    private String noneIfZero(String count){
        
        if(Clib.strEqual(count, "0")){
            count = NONE;
        }
        return count;
    }
    
    /**
     * Prints one paragraph per entry of the named list, built from the entry's NP and NE values.
     * Left to right the line is the translated, upper-cased NP, a colon and a space, then NE;
     * right to left it is NE, a space and a colon, then NP. Either part is left out when missing.
     * An entry missing both yields an empty buffer, which addParagraph skips.
     */
    private void printList(String key){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < getListSize(key); i++){
            dl = getListEntry(key, i);
            // The buffer is cleared at the start of every entry, because addParagraph leaves the
            // previous entry's text in it.
            buffer.setLength(0);
            if(StationPreference.getLeftToRight()){ //if left-to-right
                if(!missingRequiredEntryData(dl,"NP")){
                    buffer.append(Translation.translate(getEntryData(dl, "NP")).toUpperCase());
                    buffer.append(": ");
                }
                if(!missingRequiredEntryData(dl,"NE")){
                    buffer.append(getEntryData(dl, "NE")); 
                }
                
            }else{//if right-to-left
                if(!missingRequiredEntryData(dl,"NE")){
                    buffer.append(getEntryData(dl, "NE"));
                    buffer.append(" :");
                }
                if(!missingRequiredEntryData(dl,"NP")){
                    buffer.append(Translation.translate(getEntryData(dl, "NP")).toUpperCase());
                }
            }
            addParagraph(buffer);
        }
    }
    
    /**
     * Entry point that binds this template to the document and then prints every section in a
     * fixed order. A section flag prints its section unless the flag is exactly N. One buffer is
     * shared across all sections, and each section clears it before building its own text.
     */
    public void prepareDocument(VelsanixScreenPrintDocument document){
        StringBuffer buffer = new StringBuffer();
        // These three assignments must precede every section, because addToPage, addParagraph and
        // createGroupTitle all read them.
        this.document = document;
        page = document.getCurrentPage();
        this.size = page.getPrintableAreaSize();
        
        /* print basic info section if selected */
        if(!Clib.strEqual(getSimpleData("wi"), "N")){
            //add "Basic Information" title
            addToPage(createGroupTitle("$<basic_info_cs>"));
            
            // Left to right the basic information forms one running line. The first call clears
            // the buffer and only the last one, for the profile, passes cr. All pairs, including
            // the optional alternate ID and group ID, therefore print as a single paragraph that
            // wraps within the width.
            if(StationPreference.getLeftToRight()){ //if left-to-right
                addLabeledData(buffer, "$<user_title:3> ", getSimpleData("UR"), false, true);
                addLabeledData(buffer, "$<status:3> ", getSimpleData("UJ"), false, false);
                addLabeledData(buffer, "$<name:3> ", getSimpleData("UA"), false, false);
                String privExp = getSimpleData("UQ");
                // The literal values NEVER and TODAY are replaced by translated words. Any other
                // value, such as a date, is printed as given.
                if(Clib.strEqual(privExp, "NEVER")){
                    privExp = Translation.translate("$<never:u>");
                }else if(Clib.strEqual(privExp, "TODAY")){
                    privExp = Translation.translate("$<today:u>");
                }
                addLabeledData(buffer, "$<privilege_expires:3> ", privExp, false, false);
                addLabeledData(buffer, "$<userID:3> ", getSimpleData("UO"), false, false);
                addLabeledData(buffer, "$<privilege_granted:3> ", getSimpleData("UD"), false, false);
                // The alternate ID pair is added only when the system setting usealtid_global is
                // exactly Y. The group ID pair is added only when _CFG_USERGRPID_INDEX is
                // configured to one.
                if(Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")){
                    addLabeledData(buffer, "$<altID:3> ", getSimpleData("Uk"), false, false);
                }
                addLabeledData(buffer, "$<last_activity:3> ", getSimpleData("UK"), false, false);
                if(ConfigLib.isConfiguredToOne("_CFG_USERGRPID_INDEX")){
                    addLabeledData(buffer, "$<groupID:3u> ", getSimpleData("UC"), false, false);
                }
                addLabeledData(buffer, "$<library:3u> ", getSimpleData("UM"), false, false);
                addLabeledData(buffer, "$<profile:3u> ", getSimpleData("PE"), true, false);
            }else{ //if right-to-left
                // Right to left the same fields are split into short lines, each opened with clear
                // true and closed with cr true. The lines are: name, status and title; privilege
                // granted, user ID and expiry; last activity with the optional group ID and
                // alternate ID; then profile and library.
                String status = null;
                String privExp = null;
                addLabeledData(buffer, "$<name:3> ", getSimpleData("UA"), false, true);
                status = getSimpleData("UJ");
                // Three known status values are swapped for translated words. Any other status is
                // printed as it arrives.
                if(Clib.strEqual(status, "DELINQUENT")){
                    status = Translation.translate("$<delinquent:c>");
                }else if(Clib.strEqual(status, "BLOCKED")){
                    status = Translation.translate("$<blocked:c>");
                }else if(Clib.strEqual(status, "BARRED")){
                    status = Translation.translate("$<barred:c>");
                }
                addLabeledData(buffer, "$<status:3> ", status, false, false);
                addLabeledData(buffer, "$<user_title:3> ", getSimpleData("UR"), true, false);
                addLabeledData(buffer, "$<privilege_granted:3> ", getSimpleData("UD"), false, true);
                addLabeledData(buffer, "$<userID:3> ", getSimpleData("UO"), false, false);
                privExp = getSimpleData("UQ");
                if(Clib.strEqual(privExp, "NEVER")){
                    privExp = Translation.translate("$<never:u>");
                }else if(Clib.strEqual(privExp, "TODAY")){
                    privExp = Translation.translate("$<today:u>");
                }
                addLabeledData(buffer, "$<privilege_expires:3> ", privExp, true, false);
                // Opens the third right-to-left line, which is ended either by the alternate ID
                // call or by the explicit addParagraph below.
                addLabeledData(buffer, "$<last_activity:3> ", getSimpleData("UK"), false, true);
                if(ConfigLib.isConfiguredToOne("_CFG_USERGRPID_INDEX")){
                    addLabeledData(buffer, "$<groupID:3u> ", getSimpleData("UC"), false, false);
                }
                if(Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")){
                    addLabeledData(buffer, "$<altID:3> ", getSimpleData("Uk"), true, false);
                }else{
                    // When the alternate ID is not shown, this call ends the last-activity line,
                    // because the group ID call above passes cr false. The buffer is not cleared
                    // here; the following profile call clears it.
                    addParagraph(buffer);
                }
                addLabeledData(buffer, "$<profile:3u> ", getSimpleData("PE"), false, true);
                addLabeledData(buffer, "$<library:3u> ", getSimpleData("UM"), true, false);
            }
            
            //print user categories
            addToPage(createEmptyLine());
            
            // User categories. Left to right they form one paragraph of seven pairs. Right to left
            // they form three lines: categories 3, 2 and 1; then 5 and 4; then the D71 label with
            // the department.
            addToPage(createGroupTitle("$<D181>"));
            if(StationPreference.getLeftToRight()){ //if left-to-right
                // clear true drops the text still held from the previous section's last line.
                addLabeledData(buffer, "$<user_cat1:3u> ", getSimpleData("PG"), false, true);
                addLabeledData(buffer, "$<user_cat2:3u> ", getSimpleData("PH"), false, false);
                addLabeledData(buffer, "$<user_cat3:3u> ", getSimpleData("P3"), false, false);
                addLabeledData(buffer, "$<user_cat4:3u> ", getSimpleData("P4"), false, false);
                addLabeledData(buffer, "$<user_cat5:3u> ", getSimpleData("P5"), false, false);
                addLabeledData(buffer, "$<department:3u> ", getSimpleData("UN"), false, false);
                addLabeledData(buffer, "$<D71:3u> ", getSimpleData("UZ"), true, false);
            }else{ //if right-to-left
                addLabeledData(buffer, "$<user_cat3:3u> ", getSimpleData("P3"), false, true);
                addLabeledData(buffer, "$<user_cat2:3u> ", getSimpleData("PH"), false, false);
                addLabeledData(buffer, "$<user_cat1:3u> ", getSimpleData("PG"), true, false);
                addLabeledData(buffer, "$<user_cat5:3u> ", getSimpleData("P5"), false, true);
                addLabeledData(buffer, "$<user_cat4:3u> ", getSimpleData("P4"), true, false);
                addLabeledData(buffer, "$<D71:3u> ", getSimpleData("UZ"), false, true);
                addLabeledData(buffer, "$<department:3u> ", getSimpleData("UN"), true, false);
            }
            
            //print statistics
            addToPage(createEmptyLine());
            
            // Statistics. Counts go through noneIfZero, so a zero count prints the none text. The
            // BH value and the request messages value skip that conversion.
            addToPage(createGroupTitle("$<D120>"));
            if(StationPreference.getLeftToRight()){ //if left-to-right
                addLabeledData(buffer, "$<datacode_BH:3u> ", getSimpleData("BH"), false, true);
                // noneIfZero turns a count of "0" into the translated "none" text.
                addLabeledData(buffer, "$<unpaid_bills:3u> ", noneIfZero(getSimpleData("UI")), false, false);
                addLabeledData(buffer, "$<checkouts:3u> ", noneIfZero(getSimpleData("UH")), false, false);
                addLabeledData(buffer, "$<holds:3u> ", noneIfZero(getSimpleData("UG")), false, false);
                addLabeledData(buffer, "$<claims_returned:3u> ", noneIfZero(getSimpleData("Uo")), false, false);
                
                // Bookings, orders and distributions are shown only when their features are
                // configured to one.
                if(ConfigLib.isConfiguredToOne("_CFG_BOOKING")){
                    addLabeledData(buffer, "$<bookings:3u> ", noneIfZero(getSimpleData("Ua")), false, false);
                }
                
                addLabeledData(buffer, "$<routings:3u> ", noneIfZero(getSimpleData("Ud")), false, false);
                
                if(ConfigLib.isConfiguredToOne("_CFG_ACQUISITIONS")){
                    addLabeledData(buffer, "$<orders:3u> ", noneIfZero(getSimpleData("Ue")), false, false);
                    addLabeledData(buffer, "$<distributions:3> ", noneIfZero(getSimpleData("Uy")), false, false);
                }
                
                // Request messages are shown only when requests are configured to one and the
                // other configured type value is not exactly 7. An absent PN prints the none text
                // instead.
                if(ConfigLib.isConfiguredToOne("_CFG_REQUESTS") && !Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "7")){
                    String messages = NONE;
                    if(isSimpleDataPresent("PN")){
                        messages = getSimpleData("PN");
                    }
                    addLabeledData(buffer, "$<requests_messages:3u> ", messages, false, false);
                }
                
                // Every statistics call in this branch passes cr false, so this call prints the
                // whole accumulated line.
                addParagraph(buffer);
            }else{ //if right-to-left
                // Right to left the statistics are printed as paired lines. The pairs are: holds
                // with unpaid bills and BH; claims returned with checkouts; routings with bookings
                // when configured; distributions with orders; and request messages alone.
                addLabeledData(buffer, "$<holds:3u> ", noneIfZero(getSimpleData("UG")), false, true);
                addLabeledData(buffer, "$<unpaid_bills:3u> ", noneIfZero(getSimpleData("UI")), false, false);
                addLabeledData(buffer, "$<datacode_BH:3u> ", getSimpleData("BH"), true, false);
                addLabeledData(buffer, "$<claims_returned:3u> ", noneIfZero(getSimpleData("Uo")), false, true);
                addLabeledData(buffer, "$<checkouts:3u> ", noneIfZero(getSimpleData("UH")), true, false);
                
                if(ConfigLib.isConfiguredToOne("_CFG_BOOKING")){
                    addLabeledData(buffer, "$<routings:3u> ", noneIfZero(getSimpleData("Ud")), false, true);
                    addLabeledData(buffer, "$<bookings:3u> ", noneIfZero(getSimpleData("Ua")), true, false);
                }else{
                    // With bookings off, the routings call passes clear and cr together, so
                    // routings print as a one-pair line.
                    addLabeledData(buffer, "$<routings:3u> ", noneIfZero(getSimpleData("Ud")), true, true);
                }
                
                if(ConfigLib.isConfiguredToOne("_CFG_ACQUISITIONS")){
                    addLabeledData(buffer, "$<distributions:3> ", noneIfZero(getSimpleData("Uy")), false, true);
                    addLabeledData(buffer, "$<orders:3u> ", noneIfZero(getSimpleData("Ue")), true, false);
                }
                if(ConfigLib.isConfiguredToOne("_CFG_REQUESTS") && !Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "7")){
                    String messages = NONE;
                    if(isSimpleDataPresent("PN")){
                        messages = getSimpleData("PN");
                    }
                    // clear and cr are both true, so the request messages form a line of their
                    // own.
                    addLabeledData(buffer, "$<requests_messages:3u> ", messages, true,true);
                }
            }
        }else{ //if N
            /* print user ID and name section */
            addLabeledData(buffer, "$<name:3> ", getSimpleData("UA"), false, false);
            // With basic information turned off, the name and user ID pairs are collected into the
            // still-empty buffer without being printed. Their text then becomes a group title
            // instead of a paragraph, and createGroupTitle passes the whole text through
            // translation again.
            addLabeledData(buffer, "$<userID:3> ", getSimpleData("UO"), false, false);
            
            addToPage(createGroupTitle(buffer.toString()));
        }
        /*print addresses section if selected */
        if(!Clib.strEqual(getProperty("PROP_USERDISP_ADDR_D"),"N") && !Clib.strEqual(getSimpleData("wa"), "N") && Clib.strEqual(getSimpleData("DK"),"Y") && this.isSimpleDataPresent("UL")){
            
            //print address 1 list if not empty
            if(!isListEmpty("LV")){
                // The address block needs four conditions: the address display property not N, the
                // wa flag not N, DK exactly Y, and UL present. Each of the three address lists
                // then gets a gap, a title and its entries only when it is non-empty, so a missing
                // address leaves no empty heading.
                addToPage(createEmptyLine());
                addToPage(createGroupTitle("$<user_addr1:c>"));
                printList("LV");
            }
            //print address 2 list if not empty
            if(!isListEmpty("Lk")){
                addToPage(createEmptyLine());
                addToPage(createGroupTitle("$<user_addr2:c>"));
                printList("Lk");
            }
            //print address 3 list if not empty
            if(!isListEmpty("Ll")){
                addToPage(createEmptyLine());
                addToPage(createGroupTitle("$<user_addr3:c>"));
                printList("Ll");
            }
        }
        /*print extended info section if selected */
        if(!Clib.strEqual(getProperty("PROP_USERDISP_EXTNINFO_D"),"N") && !isListEmpty("LC") && !Clib.strEqual(getSimpleData("we"), "N")){
            // Extended information needs its display property not N, the LC list non-empty, and
            // the we flag not N.
            addToPage(createEmptyLine());
            //add "Extended Information" title
            addToPage(createGroupTitle("$<extended_information_cs>"));
            printList("LC");
        }
        /*print checkouts section if selected */
        if(!Clib.strEqual(getSimpleData("DF"), "N")){
            // DF both enables the checkouts section and selects which checkout title is shown.
            String list = getSimpleData("DF");
            String title = null;
            
            addToPage(createEmptyLine());
            buffer.setLength(0);
            
            // In a multi-library setup, a bracketed library ID from dM prefixes the title when dK
            // is Y and dM is present. The result looks like [ID] followed by the checkout title.
            if(ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getSimpleData("dK"), "Y") && !missingRequiredSimpleData("dM")){
                buffer.append("[");
                buffer.append(getSimpleData("dM"));
                buffer.append("] ");
            }
            
            // An unknown code falls back to the all-checkouts title. Example: DF = O gives the
            // overdue token, while DF = Q, absent from the map, gives the checkouts token.
            if(checkoutTypes.get(list) != null){
                title = (String) checkoutTypes.get(list);
            }else{
                title = (String) checkoutTypes.get(ALL_CHECKOUTS);
            }
            // title is still an untranslated token at this point; createGroupTitle translates the
            // whole bracketed string.
            buffer.append(title);
            addToPage(createGroupTitle(buffer.toString()));
            
            printChargeList();
        }
        
        /*print bills section if selected */
        if(!Clib.strEqual(getSimpleData("DD"), "N")){
            String list = getSimpleData("DD");
            
            String title = null;
            
            addToPage(createEmptyLine());
            buffer.setLength(0);
            
            // Bills use BR and BS for the prefix in the same way checkouts use dK and dM.
            if(ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getSimpleData("BR"),"Y") && !missingRequiredSimpleData("BS")){
                buffer.append("[");
                buffer.append(getSimpleData("BS"));
                buffer.append("] ");
            }
            
            // Bill titles fall back to the OTHER entry for a null, empty or unmatched code.
            // Example: DD = P gives the paid-bills token, while DD = X gives the generic bills
            // token.
            if(list != null && list.length() > 0  && billTypes.get(list) != null){
                title = (String) billTypes.get(list);
            }else{
                title = (String) billTypes.get(OTHER);
            }
            buffer.append(title);
            addToPage(createGroupTitle(buffer.toString()));
            
            printBillList();
        }
        
        /*print holds section if selected */
        if(!Clib.strEqual(getSimpleData("DG"), "N")){
            String list = getSimpleData("DG");
            String title = null;
            
            addToPage(createEmptyLine());
            buffer.setLength(0);
            
            // Left to right the library prefix reads as a bracketed label and ID placed before the
            // title.
            if(StationPreference.getLeftToRight()){ //if left-to-right
                if(ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getSimpleData("HQ"),"Y")){
                    String libtype = getSimpleData("HS");
                    
                    //determine library type label
                    if(Clib.strEqual(libtype, "O")){
                        // HS selects the prefix label: O, P and H each open a bracket with their
                        // own token. Any other value adds nothing.
                        buffer.append("[$<owning_library_cs:3> ");
                    }else if(Clib.strEqual(libtype, "P")){
                        buffer.append("[$<P862:3> ");
                    }else if(Clib.strEqual(libtype, "H")){
                        buffer.append("[$<P864:3> ");
                    }
                    
                    //append library ID
                    if(buffer.length() > 0){
                        // The buffer was cleared above, so a non-zero length here means a label
                        // opened a bracket. Only then are the HR ID and the closing bracket
                        // appended, so an unknown HS leaves no bracket behind.
                        if(!missingRequiredSimpleData("HR")){
                            buffer.append(getSimpleData("HR"));
                        }
                        buffer.append("] ");
                    }
                }
                // Uses the same null, empty or unmatched fallback to OTHER as the bills section.
                // Example: DG = V gives the available-holds token.
                if(list != null && list.length() > 0 && holdTypes.get(list) != null){
                     title = (String) holdTypes.get(list);
                }else{
                    title = (String) holdTypes.get(OTHER);
                }
                buffer.append(title);
            }else{ //if right-to-left
                    // Right to left the title is written first and the library part follows it.
                    if(list != null && list.length() > 0 && holdTypes.get(list) != null){
                        title = (String) holdTypes.get(list);
                   }else{
                       title = (String) holdTypes.get(OTHER);
                   }
                   buffer.append(title);
                    
                    // In the library part, the HR ID follows an opening bracket, and the HS label
                    // comes after it with the closing bracket.
                    if(ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getSimpleData("HQ"), "Y")){
                        if(!missingRequiredSimpleData("HR")){
                            buffer.append("[");
                            buffer.append(getSimpleData("HR"));
                        }
                        if(buffer.length() > 0){
                            String libtype = getSimpleData("HS");
                            if(Clib.strEqual(libtype, "O")){
                                buffer.append(" $<owning_library_cs:3>]");
                            }else if(Clib.strEqual(libtype, "P")){
                                buffer.append(" $<P862:3>]");
                            }else if(Clib.strEqual(libtype, "H")){
                                buffer.append(" $<P864:3>]");
                            }
                        }
                    }
            }
            // The assembled string, with its embedded label tokens, is translated as a whole
            // inside createGroupTitle.
            addToPage(createGroupTitle(buffer.toString()));
            
            printHoldList();
        }
        
        /*print suspensions section if selected */
        if(!Clib.strEqual(getSimpleData("Bq"), "N")){
            String list = getSimpleData("Bq");
            
            String title = null;
            
            addToPage(createEmptyLine());
            buffer.setLength(0);
            
            // The suspension prefix uses Br and Bs, following the same pattern as the other
            // multi-library sections.
            if(ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getSimpleData("Br"),"Y") && !missingRequiredSimpleData("Bs")){
                String libraryID = getSimpleData("Bs");
                buffer.append("[");
                buffer.append(libraryID);
                buffer.append("] ");
            }
            
            // Uses the same OTHER fallback as the bills and holds sections. Example: Bq = Y gives
            // the active-suspensions token.
            if(list != null && list.length() > 0 && suspensionTypes.get(list) != null){
                title = (String) suspensionTypes.get(list);
            }else{
                title = (String) suspensionTypes.get(OTHER);
            }
            buffer.append(title);
            addToPage(createGroupTitle(buffer.toString()));
            
            printSuspensionList();
        }
        
        /*print bookings section if selected */
        if(!Clib.strEqual(getSimpleData("Dn"), "N")){
            addToPage(createEmptyLine());
            buffer.setLength(0);
            
            // The bookings prefix depends only on _CFG_MULTI and a present bh, with no separate Y
            // flag. The title token is translated here, before it is appended.
            if(ConfigLib.isConfiguredToOne("_CFG_MULTI") && !missingRequiredSimpleData("bh")){
                buffer.append("[");
                buffer.append(getSimpleData("bh"));
                buffer.append("] ");
            }
            
            buffer.append(Translation.translate("$<bookings:u>"));
            addToPage(createGroupTitle(buffer.toString()));
            printBookingList();
        }
        
        /*print routings section if selected */
        if(!Clib.strEqual(getSimpleData("Dz"), "N")){
            
            // Routings have a fixed title and no library prefix, so the shared buffer is not
            // touched.
            addToPage(createEmptyLine());
            addToPage(createGroupTitle("$<routings:u>"));
            printRoutingList();
        }
    }
    
    /**
     * Prints checkouts from the LE list. An empty list prints the none text. Otherwise it prints a
     * total line from Uw, then for each entry its barcode line, an indented detail line and a
     * blank line.
     */
    protected void printChargeList(){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        if(isListEmpty("LE")){
            buffer.setLength(0);
            buffer.append(NONE);
            addParagraph(buffer);
        }else{
            
            //print charges summary
            printTotalLine("Uw");
            
            //for every charge
            for(int i = 0; i < getListSize("LE"); i++){
                // Clearing at the top of each pass drops the previous entry's detail, which
                // addParagraph left in the buffer.
                buffer.setLength(0);
                dl = getListEntry("LE", i);
                
                //add barcode, if not missing
                if(!missingRequiredEntryData(dl,"IB")){
                    
                    // The barcode is printed as its own paragraph and the buffer is cleared, so
                    // the detail line starts fresh. When IB is missing, no barcode line is
                    // produced.
                    buffer.append(getEntryData(dl,"IB"));
                    addParagraph(buffer);
                    buffer.setLength(0);
                }
                
                if(StationPreference.getLeftToRight()){ //if left-to-right
                    // The six leading spaces indent the detail under the barcode. Each label
                    // carries its own spacing, so a missing value leaves its label with nothing
                    // after it rather than dropping the label.
                    buffer.append(Translation.translate("      $<itemID_uc:3> "));
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("   $<charged:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"CA")){
                        buffer.append(getEntryData(dl,"CA"));
                    }
                    
                    buffer.append(Translation.translate("   $<due:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"CI")){
                        buffer.append(getEntryData(dl,"CI"));
                    }
                    
                    buffer.append(Translation.translate("   $<status:3> ").toUpperCase());
                    // Left-to-right status precedence: a CQ value shows claims returned, then the
                    // LOST-ASSUM and LOST-CLAIM locations in IL, then a present CS shows overdue.
                    // If none matches, the status label is followed by nothing.
                    if(!missingRequiredEntryData(dl,"CQ")){
                        buffer.append(Translation.translate("$<claims_ret>"));
                    }else if(Clib.strEqual(getEntryData(dl, "IL"), "LOST-ASSUM")){
                        buffer.append(Translation.translate("$<LOCN_desc_lostassum>"));
                    }else if(Clib.strEqual(getEntryData(dl, "IL"), "LOST-CLAIM")){
                        buffer.append(Translation.translate("$<LOCN_desc_lostclaim>"));
                    }else if(isEntryDataPresent(dl, "CS")){
                        buffer.append(Translation.translate("$<overdue>"));
                    }
                    
                    
                }else{ //if right-to-left
                    // Right to left the status is tested as CQ, then CS for overdue, then the two
                    // IL lost locations; the first match wins.
                    if(!missingRequiredEntryData(dl,"CQ")){
                        buffer.append(Translation.translate("$<claims_ret>"));
                    }else if(isEntryDataPresent(dl, "CS")){
                        buffer.append(Translation.translate("$<overdue>"));
                    }else if(Clib.strEqual(getEntryData(dl, "IL"), "LOST-ASSUM")){
                        buffer.append(Translation.translate("$<LOCN_desc_lostassum>"));
                    }else if(Clib.strEqual(getEntryData(dl, "IL"), "LOST-CLAIM")){
                        buffer.append(Translation.translate("$<LOCN_desc_lostclaim>"));
                    }
                    // Right to left each value comes before its label, and groups are separated by
                    // four spaces, mirroring the left-to-right layout.
                    buffer.append(Translation.translate("$<status:3u>").toUpperCase());
                    buffer.append("    ");
                    
                    if(!missingRequiredEntryData(dl,"CI")){
                        buffer.append(getEntryData(dl,"CI"));
                    }
                    buffer.append(Translation.translate("$<due:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"CA")){
                        buffer.append(getEntryData(dl,"CA"));
                    }
                    
                    buffer.append(Translation.translate("   $<charged:3> ").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    buffer.append(Translation.translate("$<itemID_uc:3>    "));
                }
                addParagraph(buffer);
                // Each entry ends with a blank line, which keeps entries visually separated.
                addToPage(createEmptyLine());
            }
        }
    }
    
    /**
     * Prints bills from the LF list in the same shape as printChargeList. The total line shows BH
     * under the BH label rather than the default total label. Each detail line carries the item
     * ID, reason, owes, billed and date values.
     */
    protected void printBillList(){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        if(isListEmpty("LF")){
            buffer.setLength(0);
            buffer.append(NONE);
            addParagraph(buffer);
            
        }else{
            
            //print bill summary
            printTotalLine("BH", "$<datacode_BH:3u>");
            
            //for every bill
            for(int i = 0; i < getListSize("LF"); i++){
                // Clearing here keeps the previous bill's detail text out of this entry.
                buffer.setLength(0);
                dl = getListEntry("LF", i);
                
                //add barcode, if not missing
                if(!missingRequiredEntryData(dl,"IB")){
                    
                    buffer.append(getEntryData(dl,"IB"));
                    addParagraph(buffer);
                    buffer.setLength(0);
                }
                
                if(StationPreference.getLeftToRight()){ //if left-to-right
                    buffer.append(Translation.translate("      $<itemID_uc:3> "));
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("   $<reason:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"BD")){
                        buffer.append(getEntryData(dl,"BD"));
                    }
                    
                    buffer.append(Translation.translate("   $<owes:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"BH")){
                        buffer.append(getEntryData(dl,"BH"));
                    }
                    
                    buffer.append(Translation.translate("   $<billed:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"BI")){
                        buffer.append(getEntryData(dl,"BI"));
                    }
                    
                    buffer.append(Translation.translate("   $<date:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"BK")){
                        buffer.append(getEntryData(dl,"BK"));
                    }
                    
                }else{ //if right-to-left
                    // Right to left the fields run date, billed, owes, reason and item ID, each
                    // value placed before its label.
                    if(!missingRequiredEntryData(dl,"BK")){
                        buffer.append(getEntryData(dl,"BK"));
                    }
                    buffer.append(Translation.translate("$<date:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"BI")){
                        buffer.append(getEntryData(dl,"BI"));
                    }
                    buffer.append(Translation.translate("$<billed:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"BH")){
                        buffer.append(getEntryData(dl,"BH"));
                    }
                    
                    buffer.append(Translation.translate("$<owes:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"BD")){
                        buffer.append(getEntryData(dl,"BD"));
                    }
                    
                    buffer.append(Translation.translate("$<reason:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("$<itemID_uc:3>    "));
                }
                addParagraph(buffer);
                addToPage(createEmptyLine());
            }
        }
    }
    
    /**
     * Prints holds from the LD list. The total comes from PX. Each hold gets a barcode line, then
     * a line with the item ID, level, a status in parentheses, the P862 value and the expiry.
     */
    protected void printHoldList(){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        if(isListEmpty("LD")){
            buffer.setLength(0);
            buffer.append(NONE);
            addParagraph(buffer);
        }else{
            
            //print holds summary
            printTotalLine("PX");
            
            //for every hold
            for(int i = 0; i < getListSize("LD"); i++){
                // Clearing here keeps the previous hold's detail text out of this entry.
                buffer.setLength(0);
                dl = getListEntry("LD", i);
                
                //add barcode, if not missing
                if(!missingRequiredEntryData(dl,"IB")){
                    
                    buffer.append(getEntryData(dl,"IB"));
                    addParagraph(buffer);
                    buffer.setLength(0);
                }
                
                if(StationPreference.getLeftToRight()){ //if left-to-right
                    buffer.append(Translation.translate("      $<itemID_uc:3> "));
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("   $<level:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"HK")){
                        buffer.append(getEntryData(dl,"HK"));
                    }
                    
                    buffer.append(Translation.translate("   $<status:3u> ").toUpperCase());
                    String status = null;
                    
                    // Status choice: h6 equal to Y wins. Otherwise a present HJ means available,
                    // shown as available for mail when 4M is Y. Otherwise the hold is unavailable.
                    // The token is chosen first and translated once afterwards.
                    if(isEntryDataPresent(dl, "h6") && Clib.strEqual(getEntryData(dl, "h6"), "Y")){
                        status = "($<P1103>)";
                    }else if(isEntryDataPresent(dl, "HJ")){
                        if(Clib.strEqual(getEntryData(dl,"4M"), "Y")){
                            status = "($<available_for_mail:u>)";
                        }else{
                            status = "($<available>)";
                        }
                    }else{
                        status = "($<unavailable>)";
                    }
                    status = Translation.translate(status);
                    
                    buffer.append(status);
                    
                    buffer.append(Translation.translate("   $<P862:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"HO")){
                        buffer.append(getEntryData(dl,"HO"));
                    }
                    
                    buffer.append(Translation.translate("   $<expires:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"HB")){
                        buffer.append(getEntryData(dl,"HB"));
                    }
                    
                }else{ //if right-to-left
                    // Right to left the labels are translated up front and upper-cased as they are
                    // appended after their values.
                    String expires = Translation.translate("$<expires:3>");
                    if(!missingRequiredEntryData(dl,"HB")){
                        buffer.append(getEntryData(dl,"HB"));
                    }
                    buffer.append(expires.toUpperCase());
                    
                    buffer.append("   ");
                    String P862 = Translation.translate("$<P862:3>");
                    if(!missingRequiredEntryData(dl,"HO")){
                        buffer.append(getEntryData(dl,"HO"));
                    }
                    buffer.append(P862.toUpperCase());
                    
                    buffer.append("   ");
                    
                    String status = null;
                    
                    // Right to left the same h6 and HJ tests are applied, with a single available
                    // token.
                    if(isEntryDataPresent(dl, "h6") && Clib.strEqual(getEntryData(dl, "h6"), "Y")){
                        status = "($<P1103>)";
                    }else if(isEntryDataPresent(dl, "HJ")){
                        status = "($<available>)";
                     
                    }else{
                        status = "($<unavailable>)";
                    }
                    status = Translation.translate(status);
                    buffer.append(status);
                    
                    buffer.append(Translation.translate("$<status:3u>").toUpperCase());
                    
                    buffer.append("   ");
                    if(!missingRequiredEntryData(dl,"HK")){
                        buffer.append(getEntryData(dl,"HK"));
                    }
                    
                    buffer.append(Translation.translate("$<level:3u>").toUpperCase());
                    
                    buffer.append("   ");
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    buffer.append(Translation.translate("$<itemID_uc:3>    "));
                }
                addParagraph(buffer);
                addToPage(createEmptyLine());
            }
        }
    }
    
    /**
     * Prints suspensions from the LN list. The total comes from Bt under the date-of-resumption
     * label. Each entry shows its item ID, reason and resumption date.
     */
    protected void printSuspensionList(){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        if(isListEmpty("LN")){
            buffer.setLength(0);
            buffer.append(NONE);
            addParagraph(buffer);
        }else{
            
            //print suspension list summary
            printTotalLine("Bt", "$<date_of_resumption:3u>");
            
            //for every suspension
            for(int i = 0; i < getListSize("LN"); i++){
                // Clearing here keeps the previous suspension's detail text out of this entry.
                buffer.setLength(0);
                dl = getListEntry("LN", i);
                
                //add barcode, if not missing
                if(!missingRequiredEntryData(dl,"IB")){
                    
                    buffer.append(getEntryData(dl,"IB"));
                    addParagraph(buffer);
                    buffer.setLength(0);
                }
                
                if(StationPreference.getLeftToRight()){ //if left-to-right
                    buffer.append(Translation.translate("      $<itemID_uc:3> "));
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("   $<reason:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"BD")){
                        buffer.append(getEntryData(dl,"BD"));
                    }
                    
                    buffer.append(Translation.translate("   $<date_of_resumption:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"Bt")){
                        buffer.append(getEntryData(dl,"Bt"));
                    }
                    
                }else{ //if right-to-left
                    
                    if(!missingRequiredEntryData(dl,"Bt")){
                        buffer.append(getEntryData(dl,"Bt"));
                    }
                    buffer.append(Translation.translate("$<date_of_resumption:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"BD")){
                        buffer.append(getEntryData(dl,"BD"));
                    }
                    buffer.append(Translation.translate("$<reason:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    buffer.append(Translation.translate("$<itemID_uc:3>    "));
                }
                addParagraph(buffer);
                addToPage(createEmptyLine());
            }
        }
    }
    
    /**
     * Prints bookings from the Lc list, totalled by Ua. Each entry shows the item ID, the job ID,
     * and the bo and bp values under the start and end labels.
     */
    protected void printBookingList(){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        if(isListEmpty("Lc")){
            buffer.setLength(0);
            buffer.append(NONE);
            addParagraph(buffer);
            
        }else{
            
            //print bookings summary
            printTotalLine("Ua");
            
            //for every booking
            for(int i = 0; i < getListSize("Lc"); i++){
                // Clearing here keeps the previous booking's detail text out of this entry.
                buffer.setLength(0);
                dl = getListEntry("Lc", i);
                
                //add barcode, if not missing
                if(!missingRequiredEntryData(dl,"IB")){
                    
                    buffer.append(getEntryData(dl,"IB"));
                    addParagraph(buffer);
                    buffer.setLength(0);
                }
                
                if(StationPreference.getLeftToRight()){ //if left-to-right
                    buffer.append(Translation.translate("      $<itemID_uc:3> "));
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("   $<jobID:3c> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"bx")){
                        buffer.append(getEntryData(dl,"bx"));
                    }
                    
                    buffer.append(Translation.translate("   $<patron_booking_starts_uc:3> "));
                    if(!missingRequiredEntryData(dl,"bo")){
                        buffer.append(getEntryData(dl,"bo"));
                    }
                    
                    buffer.append(Translation.translate("   $<patron_booking_ends:3> ").toUpperCase());
                    if(!missingRequiredEntryData(dl,"bp")){
                        buffer.append(getEntryData(dl,"bp"));
                    }
                    
                }else{ //if right-to-left
                    // Right to left the order is end, start, job ID, item ID, each value before
                    // its label, with four-space gaps.
                    if(!missingRequiredEntryData(dl,"bp")){
                        buffer.append(getEntryData(dl,"bp"));
                    }
                    buffer.append(Translation.translate("$<patron_booking_ends:3>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"bo")){
                        buffer.append(getEntryData(dl,"bo"));
                    }
                    buffer.append(Translation.translate("$<patron_booking_starts_uc:3>"));
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"bx")){
                        buffer.append(getEntryData(dl,"bx"));
                    }
                    
                    buffer.append(Translation.translate("$<jobID:3c>").toUpperCase());
                    
                    buffer.append("    ");
                    if(!missingRequiredEntryData(dl,"NQ")){
                        buffer.append(getEntryData(dl,"NQ"));
                    }
                    
                    buffer.append(Translation.translate("$<itemID_uc:3>"));
                }
                addParagraph(buffer);
                addToPage(createEmptyLine());
            }
        }
    }
    
    /**
     * Prints routings from the Lr list, totalled by Ud. Each entry is the barcode line followed by
     * an indented copy label with the IS value.
     */
    protected void printRoutingList(){
        DataList dl;
        StringBuffer buffer = new StringBuffer();
        if(isListEmpty("Lr")){
            buffer.setLength(0);
            buffer.append(NONE);
            addParagraph(buffer);
        }else{
            
            //print routings summary
            printTotalLine("Ud");
            
            //for every routing
            for(int i = 0; i < getListSize("Lr"); i++){
                buffer.setLength(0);
                dl = getListEntry("Lr", i);
                
                //add barcode, if not missing
                if(!missingRequiredEntryData(dl,"IB")){
                    
                    buffer.append(getEntryData(dl,"IB"));
                    addParagraph(buffer);
                    buffer.setLength(0);
                }
                
                // Routings build this line the same way for both text directions.
                buffer.append(Translation.translate("      $<copy:3u> "));
                if(!missingRequiredEntryData(dl,"IS")){
                    buffer.append(getEntryData(dl,"IS"));
                }
                
                addParagraph(buffer);
                addToPage(createEmptyLine());
            }
        }
    }
    
    /**
     * Uses the generic total label; sections that need another label call the two-argument form
     * directly.
     */
    protected void printTotalLine(String key){
        printTotalLine(key, "$<total:3u>");
    }
    
    /**
     * Prints the value of the given simple-data key next to the translated label: label, space,
     * value left to right, and value, space, label right to left. The value is not passed through
     * noneIfZero, so a zero total prints as 0. Example: key Uw with value 3 prints the total label
     * followed by 3.
     */
    protected void printTotalLine(String key, String totalKey){
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        if(StationPreference.getLeftToRight()){ //if left-to-right
            buffer.append(Translation.translate(totalKey));
            buffer.append(" ");
            buffer.append(getSimpleData(key));
        }else{ //if right-to-left
            buffer.append(getSimpleData(key));
            buffer.append(" ");
            buffer.append(Translation.translate(totalKey));
        }
        addParagraph(buffer);
    }
}
