package Wizards.workflows.Selectionwfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;

/**
 *  This class provides the information for printing the contents of a selection list.
 */
public class SelectionlistPrintTemplate extends VelsanixScreenPrintTemplate {
    
    /**
     * Null selects the summary format when list l0 has entries. It is set only by the one-argument
     * constructor.
     */
    protected DataList entry = null;
    
    /**
     * Translated once, when the class loads. It is printed in place of any empty list.
     */
    protected static final String NONE = Translation.translate("$<none_cs>");

    /**
     * Set by prepareDocument. Every print helper writes to it, so they can only run after
     * prepareDocument has been called.
     */
    protected VelsanixScreenPrintDocument Document = null;
    
    /**
     * Do not label any segmented codes.
     */
    public static final String[] NoHeader = null;
    
    /**
     * Codes for segmented data in the VED segment ("select_from", "select_to").
     */
    public static final String[] vedDataCodes = {"NP", "NE"};
    
    /**
     * Codes for selection list information in the print format for purposelist entries.
     */
    public static final String[] SelectionlistInfo = {
        "G0",   // internal note
        "G1"    //quantity
    };
    
    /**
     * Parallel to SelectionlistInfo: the label at each index goes with the code at the same index.
     * addGroup loops over the codes and indexes the labels, so this array must be at least as
     * long.
     */
    public static final String[] SelectionlistInfoLabels = {
        "$<P744:3u>",            // internal note:
        "$<quantity:3>"          // quantity:
    };
    /**
     * Date codes for the selection list print format.
     */
    public static final String[] Dates = {
        "A9",   // date_added
        "B0",   // last revised date
        "B3",   //cutoff_date
    };

    /**
     * Labels for the date code values in the selection list print format.
     */
    public static final String[] DateLabels = {
        "$<date_created:3u>", 
        "$<date_modified:3u>",
        "$<cutoff_date:3u>",
    };
    
    /**
     * Quantity code for the line quantity info in the listlines print format.
     */
    public static final String[] LineQuantity = {
        "C2"      //  quantity   
    };
    
    /**
     * Labels for the line quantity info in the listlines print format.
     */
    public static final String[] LineQuantityLabels = {
        "$<quantity:3>",
    };


    /**
     * Standard amount codes for the listline print format.
     */
    public static final String[] LineAmounts = {
        "QY",   // estimated_price
        "Sw",   // max amount
        "Sx",   // min amount
        "Sy"    // amount_paid
    };
    /**
     * Parallel to LineAmounts, index for index, and at least as long.
     */
    public static final String[] LineAmountsLabels = {
        "$<A127:3u>",            //  estimated_price
        "$<A65:3u>",            //  maximum_amount
        "$<A84:3u>",            //  minimum_amount_desired
        "$<amount_paid:3u>",     //  amount_paid
    };
    
  /**
     * Requisition information codes in the listline print format.
     */
    public static final String[] LineReq = {
        "B7",   //  title control number
        "C6",   //  requisition source
        "C3",   //  item type   
        "C5",  //  Currency   
        "C2",    //  quantity   
        "F0",   //  extended    
        "C7" ,  //  block rush
        "C9",   //  unit of issue  
        "E3"         //  requested by   
   };
    
    /**
     * Labels for the requisition information in the listline print format.
     */
    public static final String[] LineReqLabels = {
        "$<P987:3u>",          //  title control number
        "$<P396:3u>",         // who_selected
        "$<P1169:3u>",                //  item type
        "$<currency:3u>",                //  Currency
        "$<quantity:3u>",        // quantity
        "$<extended:3u>",                //  Extended
        "$<A108:3u>",                   //   block_rush
        "$<A106:3u>",// unit of issue
        "$<req_userID:3u>",               // requested by
    };

    
    /**
     * Columns of the l0 lines table, in the same order as the headers in ListlinesColumns.
     */
    public static final String[] ListlinesData = {
        "B6",   // line
        "IB",   // title   
        "C2",    // quantity   
        "E0"   //parts in set
    };
    public static final String[] ListlinesColumns = {
        "$<line:c>", 
        "$<title:c>",
        "$<quantity:c>",
        "$<parts_in_set:3u>"
    };

    /**
     * Ship previous sequence.
     */
    public static final String[] UserDistributionSegment = {
        "G8",
        "G6",
        "G9"
    };
  /**
   * Parallel to UserDistributionSegment, index for index.
   */
  public static final String[] UserDistributionSegmentLabels = {
        "$<dist_userID:3u>",
        "$<ship:3u>",
        "$<distquantity:3u>"
    };
    
    public static final String[] HoldingDistributionSegment = {
        "G7",
        "G6",
        "G9"
    };
    /**
     * Parallel to HoldingDistributionSegment, index for index.
     */
    public static final String[] HoldingDistributionSegmentLabels = {
        "$<holding_code:3u>",
        "$<ship:3u>",
        "$<distquantity:3u>"
    };
    /**
     * Codes for percent split fund segments.
     */
    public static final String[] PercentSplitSegment = {
        "AC",
        "G5"
    };
    /**
     * Parallel to PercentSplitSegment, index for index.
     */
    public static final String[] PercentSplitSegmentLabels = {
        "$<fundID:3u>",
        "$<P855:3u>"
    };
    
    public static final String[] FundSegment= {
        "G4"
    };
    /**
     * Parallel to FundSegment, index for index.
     */
    public static final String[] FundSegmentLabels= {
        "$<quantity_funded:3u>"
    };

    
    /**
     * Constructor for a selectionlist summary line format.
     */
    public SelectionlistPrintTemplate() {
    }
    
    /**
     * Constructor for a selectionlist lines list format.
     * @param entry A purposelist data object.
     */
    public SelectionlistPrintTemplate(DataList entry) {
        this.entry = entry;
    }
    
 /**
     * Add the required data to the document.
     */
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        // Stored first, because every helper below prints through this field.
        Document = document;

        // Nothing at all is printed when A1 is missing.
        if (!missingRequiredSimpleData("A1")) {
            // When l0 is empty, the listline format is used even without an entry. Its heading
            // then ends in "/1".
            if(!isListEmpty("l0")) {
                if (entry == null)
                    printSelectionlistSummaryFormat();
                else
                    printListlineFormat();
            }
            else
                printListlineFormat();
        }
    }
   
    // listline format    
    private void printListlineFormat() {
        StringBuffer buffer = new StringBuffer();
        
        // Print linereq order-specific information at the top
        buffer.append("<selectlist_id>/$<line:3>   "); 
        buffer.append(getSimpleData("A1"));   
        // With an entry, the line number B6 is appended only if present. Without an entry, the
        // line number is always 1.
        if (entry != null) {
            if (!missingRequiredEntryData(entry,"B6")) {
                buffer.append("/");
                buffer.append(getEntryData(entry,"B6"));
            }
        }
        else
           buffer.append("/1");
        
        
        Document.addGroupTitle(buffer.toString());
        
        StringBuffer buffer3 = new StringBuffer();
        buffer3.append("$<fiscal:3u> "); 
        buffer3.append(getSimpleData("A0"));
        buffer3.append("  $<library:3u> ");
        buffer3.append(getSimpleData("QT"));
        Document.addGroupTitle(buffer3.toString());
        Document.addEmptyLine();
        
        // Print Selection List information
        printSelectionlistInfo();
        Document.addEmptyLine();        

        // Print Vendor data
        printList("$<PURPOSELIST_desc_SELECTIONLISTXINFO>","Ly",NoHeader,vedDataCodes);
        Document.addEmptyLine();        
 
        // Vendor data, listline info and segments print in this order, each group separated by an
        // empty line.
        printListlineInfo();       
        Document.addEmptyLine();        
        
        // print segmented data
        printSegmentsInfo();       
    }
    
    
    // selection list summary format    
    protected void printSelectionlistSummaryFormat() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("<selectlist_id:3>  "); 
        buffer.append(getSimpleData("A1"));
        buffer.append("  $<fiscal:3u> "); 
        buffer.append(getSimpleData("A0"));
        buffer.append("  $<library:3u> ");
        buffer.append(getSimpleData("QT"));
        Document.addGroupTitle(buffer.toString());
        Document.addEmptyLine();        

        // Print Selection List information. 
        printSelectionlistInfo(); 
        Document.addEmptyLine();        
        // An empty l0 prints the NONE label under the lines title instead of a table.
        printList("$<lines:c>","l0",ListlinesColumns,ListlinesData);
    }
    
    /**
     * Check the Selection List info data records and print the fields as long as 
     * something has been added to the fields.
     */
    protected void printSelectionlistInfo() {
        Document.addGroupTitle("$<P804:u>");
        
        // Add the remaining purposelist data.
        addGroup(SelectionlistInfo,SelectionlistInfoLabels);
        addGroup(Dates,DateLabels);
    }
    
    
    /**
     * Check the line req information data records and print the fields as long as 
     * something has been added to the fields.
     */
    protected void printListlineInfo() {
        Document.addGroupTitle("$<listline_information>");
        // Add the ISBN list.
        if (!isListEmpty("LT")) {
            Document.addLabelledData("$<call_num:3u>","IQ");
            Document.addLabelledData("$<req_othr_isxn:3u>","Q1");
            printList(null,"LT",NoHeader,vedDataCodes);
            Document.addEmptyLine();
        }
     
        // B8 and B9 are each printed only when present, with no empty line between them.
        if (!missingRequiredSimpleData("B8"))
            Document.addLabelledData("$<P263:3u>","B8");
        if (!missingRequiredSimpleData("B9"))
           Document.addLabelledData("$<P257:3u>","B9");

        // Add the line req fields.
        Document.addEmptyLine();
        addGroup(LineReq,LineReqLabels);
        addGroup(LineQuantity,LineQuantityLabels);
        addGroup(LineAmounts,LineAmountsLabels);
        printList("$<PURPOSELIST_desc_LISTLINEXINFO>","LC",NoHeader,vedDataCodes);
    }

    
  /**
     * Check the segemented data and print the fields as long as 
     * something has been added to the fields.
     */
    protected void printSegmentsInfo() {
        // loop through the ship prev list
        Document.addGroupTitle("$<P1041>");
        // This local shadows the entry field, so the loop never changes the constructor's entry.
        DataList entry = null;
        int count = getListSize("l2");
   
        for (int i = 0; i < count; i++) {
               entry = getListEntry("l2",i);
               if (entry != null)    {
                   // Segments that have Nk or NK present are skipped entirely.
                   if (!isEntryDataPresent(entry,"Nk")&&!isEntryDataPresent(entry,"NK"))  {
                   // G3 holds the segment type
                   switch (Ulib.atoi(getEntryData(entry,"G3"))){
                            // Type 0 prints only when the top-level AC is present. The fund ID and
                            // funded quantity are then taken from the segment entry.
                            case 0 :
                             {
                                //fromFund
                                if (!missingRequiredSimpleData("AC")) {
                                    Document.addLabelledData(entry,"$<fundID:3u>","AC",null);
                                    addEntryGroup(entry,FundSegment, FundSegmentLabels);
                                }
                            }
                            break;
				             case 1 :
                            {
                                addEntryGroup(entry,FundSegment, FundSegmentLabels);
                            }
                            break;
				            case 2 :
                            {
                                addEntryGroup(entry,PercentSplitSegment, PercentSplitSegmentLabels);
                            }
                            break;
                            case 4 : {
                               addEntryGroup(entry,HoldingDistributionSegment, HoldingDistributionSegmentLabels);
                            }
                            break;
				            case 5 : {
                                addEntryGroup(entry,UserDistributionSegment, UserDistributionSegmentLabels);
                            }
                            break;
				              // Type 3, and any other value, prints nothing.
				              default :
                            break;              	 
                    }
                                              
              }
         }  
       } 
    }   
    /**
     * Print a given set of labels and data codes, skipping null entries,
     * and end the group with an empty line if anything was printed.
     * @param list The data line to be printed.
     * @param labels The labels to be displayed for codes in the codes array
     * @param codes The codes to be displayed with the given label
     */
    protected void addEntryGroup(DataList list,String[] codes, String[] labels) {
        // Loops over codes.length, so labels must be at least as long. A null label or null code
        // skips that slot. The closing empty line is added only if at least one field printed, so
        // empty groups leave no gap.
        boolean addedData = false;
        int len = codes.length;
        for (int i = 0; i < len; i++) {
            if (labels[i] != null && codes[i] != null) {
                if (!missingRequiredEntryData(list,codes[i])) {
                    Document.addLabelledData(list,labels[i],codes[i],null);
                    addedData = true;
                }
            }
        }
        if (addedData) {
            Document.addEmptyLine();
        }
    }   
    /**
     * Print a given set of labels and data codes, skipping null entries,
     * and end the group with an empty line if anything was printed.
     * @param labels The labels to be displayed for codes in the codes array
     * @param codes The codes to be displayed with the given label
     */
    protected void addGroup(String[] codes, String[] labels) {
        // Same rules as addEntryGroup, but the values are read from simple data rather than a list
        // entry. Skipped slots and empty groups add no lines.
        boolean addedData = false;
        int len = codes.length;
        for (int i = 0; i < len; i++) {
            if (labels[i] != null && codes[i] != null) {
                if (!missingRequiredSimpleData(codes[i])) {
                    Document.addLabelledData(labels[i],codes[i]);
                    addedData = true;
                }
            }
        }
        if (addedData) {
            Document.addEmptyLine();
        }
    }    
  
    /**
     * Print object's drop down table.
     * @param title The title to be displayed above the table.
     * @param listName The list to be printed.
     * @param headers The headers (including direct data) to be printed.
     * @param segmentCodes The segment codes for the header.
     */
    protected void printList(String title, String listName, String[] headers, String[] segmentCodes) {
        // A null title adds no heading, as for the ISBN list LT.
        if (title != null) {
            Document.addGroupTitle(title);
        }
        if (!isListEmpty(listName)) {
            // A null header array (NoHeader) prints the segment codes without labels.
            Document.addListCodeTable(listName,headers,segmentCodes, true);
        }
        else {
            // wx is cleared so that the NONE label prints with no value beside it.
            clearSimpleData("wx");
            Document.addLabelledData(NONE,"wx");
        }
   }

 
}
