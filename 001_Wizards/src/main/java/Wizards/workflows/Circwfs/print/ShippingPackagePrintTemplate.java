package Wizards.workflows.Circwfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.VelsanixPrintPage;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFLine;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;

/**
 * Prints a packing list in this order: date, ship from, ship to, tracking number, an optional
 * comment, then the numbered items.
 */
public class ShippingPackagePrintTemplate extends VelsanixScreenPrintTemplate {
   /**
    * These are translated once, when the class is loaded.
    */
   private static final String PACKING_LIST_HEADER = Translation.translate("$<packing_list_header>");
   private static final String PACKING_LIST_FOOTER = Translation.translate("$<packing_list_footer>");
   private static final String SHIP_FROM_DESC = Translation.translate("$<ship_from>").toUpperCase();
   private static final String SHIP_TO_DESC = Translation.translate("$<ship_to>").toUpperCase();
   /**
    * Values of UL that pick the address list: 1 gives LV, 2 gives Lk and 3 gives Ll. Any other
    * value prints no address.
    */
   public static final String ONE_STRING = "1";
   public static final String TWO_STRING = "2";
   public static final String THREE_STRING = "3";

   protected PFPage page;
   protected PFDocument document;
   protected PFSize size;
   /**
    * Raised before each overflow page is added. It is reset when a document is built again.
    */
   private int pageNum;

    /**
     * Returns a VelsanixScreenPrintDocument.
     *
     * @return A VelsanixScreenPrintDocument.
     */
    private VelsanixScreenPrintDocument getPrintDocument(VelsanixScreenPrintInterface sspi){
        // state and stack are assigned before prepareDocument reads any data. Both print and
        // preview build a new document on each call.
        this.state = sspi;
        stack = new StackSpace(state.getStackSpace());
        VelsanixScreenPrintDocument spd = new VelsanixScreenPrintDocument(stack,
                                                                     PACKING_LIST_HEADER,
                                                                     false,
                                                                     PACKING_LIST_FOOTER);
        prepareDocument(spd);
        return spd;
    }

    /**
     * Sends document to default printer.
     */
    @Override
    public void print(VelsanixScreenPrintInterface sspi) {
        VelsanixScreenPrintDocument spd = getPrintDocument(sspi);
        spd.print();
    }

    /**
     * Sends document to the system print preview.
     */
    @Override
    public void printPreview(VelsanixScreenPrintInterface sspi) {
        VelsanixScreenPrintDocument spd = getPrintDocument(sspi);
        spd.printPreview(Subroutine.getApplicationFrame().getApplicationFrame());
    }

    /**
     *   Create a Group Title print object with a desired String.
     *
     */
    private PFPrintObject createGroupTitle(String groupTitle)
    {
        PFPrintObject groupTitlePFC;

        // Alignment 0 is left and 1 is right. Alignment 2, centring, is never chosen here.
        if (StationPreference.getLeftToRight()) { //Data is LEFT
            groupTitlePFC = createGroupTitle(groupTitle, 0);
        } else { //Data is RIGHT
            groupTitlePFC = createGroupTitle(groupTitle, 1);
        }
        return groupTitlePFC;
    }

    /**
     *   Create a Group Title print object with a desired justification.
     *
     */
    private PFPrintObject createGroupTitle(String groupTitle, int align)
    {
        PFParagraph myPFP = new PFParagraph();
        Font f = FontPropertyFile.getLabelFont();
        // centered titles are drawn slightly larger
        if(align == 2) {
            // For example, a 10-point label font becomes 12-point bold for a centred title.
            f = f.deriveFont(Font.BOLD, f.getSize() + 2);
        } else {
            f = f.deriveFont(Font.BOLD);
        }

        myPFP.setFont(f);
        myPFP.setText(Translation.translate(groupTitle));
        myPFP.setWidth(size.getWidth());
        myPFP.setHorizontalAlignment(align);

        return myPFP;
    }
    
    private PFPrintObject createEmptyLine() {
        PFParagraph myPFP = new PFParagraph();
        // A single space gives the paragraph text, so it acts as a blank spacer row.
        myPFP.setText(" ");
        return myPFP;
    }

    /**
     *   Create a full width line pfc.
     *
     *   @return PFC line pfc.
     */
    protected PFPrintObject createLine() {
        PFLine lPFC = new PFLine();
        lPFC.setHorizontalFill(true);
        return lPFC;
    }

    /**
     * Add a pfc to the page.  If the pfc didn't fit, create a new page,
     * and add the pfc to the new page.
     */
    protected void addToPage(PFPrintObject pfc) {
       // The call returns the part that did not fit, or null. The loop keeps adding pages, so an
       // object taller than one page spans several pages.
       PFPrintObject newPFC = page.addToTheEndOfPage(pfc);

       while(newPFC != null)
       {
          // Overflow pages carry the same footer as the first page.
          page = new VelsanixPrintPage(false, PACKING_LIST_FOOTER);

          document.addPage(page, ++pageNum);
          newPFC = page.addToTheEndOfPage(newPFC);
       }
    }

    /**
     * Add a paragraph pfc to the page
     */
    private void addParagraph(StringBuffer str) {
        // An empty buffer adds nothing, so missing data leaves no blank row.
        if (str.length() > 0) {
            PFParagraph myPFP = new PFParagraph();
            myPFP.setFont(FontPropertyFile.getLabelFont());
            myPFP.setWidth(size.getWidth());
            myPFP.setText(str.toString());

            if (StationPreference.getLeftToRight()) { //Data is LEFT
                myPFP.setHorizontalAlignment(0);
            } else { //Data is RIGHT
                myPFP.setHorizontalAlignment(1);
            }

            addToPage(myPFP);
        }
    }

   /**
    * Add a translated label and its data as one paragraph, ordered by text direction.
    */
   protected void addLabeledData(StringBuffer str, String label, String info) {
       // The buffer is cleared first, so anything the caller left in it is lost. Right-to-left
       // puts the data before the label. For example, label "$<tracking_number:3u> " and data 123
       // print as the translated label followed by 123, or as 123 followed by the label when
       // right-to-left.
       if(str != null) {
           str.setLength(0);

           if(StationPreference.getLeftToRight()) { //Data is LEFT
               if (label != null) { str.append(Translation.translate(label)); }
               if (info != null)  { str.append(info); }
           } else { //Data is RIGHT
               if (info != null)  { str.append(info); }
               if (label != null) { str.append(Translation.translate(label)); }
           }

           addParagraph(str);
       }
   }

  /**
   * Prepare the document for printing.
   * @param spd
   */
   public void prepareDocument(VelsanixScreenPrintDocument spd) {
      StringBuffer str = new StringBuffer();

      this.document = spd;
      this.pageNum = 0;
      this.page = spd.getCurrentPage();
      // page and size must be set before anything is added. Every paragraph takes its width from
      // size.
      this.size = page.getPrintableAreaSize();


      // This print out is formatted slightly differently than most.
      // Most organize the data in pairs i.e.
      // Label1 Data1 Label3  Data3
      // Label2 Data2 Label4  Data4
      // which correspond to the screen layout.  In this case, we only
      // have a couple pairs of data, spread all over the screen.  We will
      // lay out the information like that on the screen, in the order
      // prescribed by the designer.

      // Row 1
      addLabeledData(str, "$<date:3u> ", Subroutine.getCurrentDateString());

      // -------
      addToPage(createEmptyLine());
      // -------

      // Row 2 & 3
      addShipFrom();

      // -------
      addToPage(createEmptyLine());
      // -------

      // Row 4 & 5
      addShipTo();

      // -------
      addToPage(createEmptyLine());
      // -------

      //Row 6
      addLabeledData(str, "$<tracking_number:3u> ", getSimpleData("J1"));

      // only print comment if it exists
      if (!missingRequiredSimpleData("J3")) {
          // -------
          addToPage(createEmptyLine());
          // -------
        
          //Row 7
          addLabeledData(str, "$<comment:3u> ", getSimpleData("J3"));
      }
      
      // Items come last, after the optional comment row.
      printItemList();

   }

  /**
   * Add the information for the ship from part of the page.
   */
  protected void addShipFrom() {
      DataList dlEntry;
      // Only the first LJ entry is used. Its own UL chooses an address list nested inside that
      // entry.
      int numFrom = getListSize("LJ");

      addToPage(createGroupTitle(SHIP_FROM_DESC));

      if (numFrom > 0) {
          // Only display the first one encountered
          dlEntry = getListEntry("LJ", 0);
          StringBuffer str = new StringBuffer();
          str.append(getEntryData(dlEntry, "UA"));
          addParagraph(str);

          String addrTypeCode = "";
          if(!missingRequiredEntryData(dlEntry, "UL")) {
              addrTypeCode = getEntryData(dlEntry, "UL");
              if(Clib.strEqual(addrTypeCode, ONE_STRING)) {
                  printAddressList(dlEntry, "LV");
              }
              if(Clib.strEqual(addrTypeCode, TWO_STRING)) {
                  printAddressList(dlEntry, "Lk");
              }
              if(Clib.strEqual(addrTypeCode, THREE_STRING)) {
                  printAddressList(dlEntry, "Ll");
              }
          }
      }
  }

  /**
   * Reads the top-level UA and UL rather than an entry. An address list is skipped when it is
   * empty.
   */
  protected void addShipTo() {

      StringBuffer str = new StringBuffer();

      addToPage(createGroupTitle(SHIP_TO_DESC));

      str.append(getSimpleData("UA"));
      addParagraph(str);

      if(isSimpleDataPresent("UL")) {
          String addrTypeCode = getSimpleData("UL");
          if( Clib.strEqual(addrTypeCode, ONE_STRING) && !isListEmpty("LV")) {
              printAddressList(null, "LV");
          }
          if(Clib.strEqual(addrTypeCode, TWO_STRING) && !isListEmpty("Lk")) {
              printAddressList(null, "Lk");
          }
          if(Clib.strEqual(addrTypeCode, THREE_STRING) && !isListEmpty("Ll")) {
              printAddressList(null, "Ll");
          }
      }
  }


  /*************************************
   **
   ** Print the list of items in the package.
   ** Each item gets a numbered title line,
   ** followed by its item ID and date due.
   **
   *************************************/
  protected void printItemList() {
      StringBuffer str = new StringBuffer();
      DataList dlEntry;

      // The separator rows appear only when there is at least one item.
      int numObjects = getListSize("LB");
      
      if (numObjects > 0) {
          // -------
          addToPage(createEmptyLine());
          addToPage(createLine());
          addToPage(createEmptyLine());
          // -------
      }

      for (int j = 0; j < numObjects; j++) {

          dlEntry = getListEntry("LB", j);

          // Clear the stringbuffer for reuse
          str.setLength(0);

          // Numbering starts at 1. Entry 0 prints "1. " followed by IB when present.
          str.append(String.valueOf(j+1));
          str.append(". ");

          if (!missingRequiredEntryData(dlEntry, "IB")) {
              str.append(getEntryData(dlEntry, "IB"));
          }

          addParagraph(str);

          // Clear the stringbuffer for reuse
          str.setLength(0);

          // In left-to-right the three-space gap is part of the date-due label, so it appears even
          // without an item ID. In right-to-left the gap is added only when both values exist.
          if (StationPreference.getLeftToRight()) { //Data is LEFT
              if (!missingRequiredEntryData(dlEntry, "NQ")) {
                  str.append(Translation.translate("$<itemID_uc:3> "));
                  str.append(getEntryData(dlEntry, "NQ"));
              }
              if (!missingRequiredEntryData(dlEntry, "CP")) {
                  str.append(Translation.translate("   $<date_due_uc:3> "));
                  str.append(getEntryData(dlEntry, "CP"));
              }
              if (str.length() > 0) {
                  addParagraph(str);
              }
          } else { //Data is RIGHT
              if (!missingRequiredEntryData(dlEntry, "CP")) {
                  str.append(getEntryData(dlEntry, "CP"));
                  str.append(Translation.translate(" $<date_due_uc:3>"));
              }
              if (!missingRequiredEntryData(dlEntry, "NQ")) {
                  if (!missingRequiredEntryData(dlEntry, "CP")) {
                      str.append("   ");
                  }
                  str.append(getEntryData(dlEntry, "NQ"));
                  str.append(Translation.translate(" $<itemID_uc:3>"));
              }
              if (str.length() > 0) {
                  addParagraph(str);
              }
          }
          // -------
          addToPage(createEmptyLine());
          // -------
      }
  }
  
  /**
   * A null entry reads the top-level list. Otherwise the list nested in the entry is read, and it
   * is skipped when absent. Each NE becomes its own paragraph, and entries without NE are skipped.
   */
  private void printAddressList(DataList dlEntry, String listCode){
      int numAddresses = 0;
      DataList dlEntry2;
      StringBuffer str = new StringBuffer();

      if(dlEntry != null){
          if(isEntryListDataPresent(dlEntry, listCode))
              numAddresses = this.getListSizeInEntry(dlEntry, listCode);
      } else {
          numAddresses = this.getListSize(listCode);
      }

      for(int i = 0; i < numAddresses; i++){

          if(dlEntry != null){
              dlEntry2 = this.getListEntryInEntry(dlEntry, listCode, i);
          } else {
              dlEntry2 = this.getListEntry(listCode, i);
          }

          if (!missingRequiredEntryData(dlEntry2, "NE")) {
              // clear the string buffer for reuse
              str.setLength(0);

              str.append(this.getEntryData(dlEntry2, "NE"));
              addParagraph(str);
          }
      }
  }
}
