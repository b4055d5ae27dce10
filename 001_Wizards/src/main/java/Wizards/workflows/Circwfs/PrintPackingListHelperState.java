/*
 * Helper state for printing a shipping package's packing list. Before drawing, it requires package
 * data in "J1" and entries in list "LB"; if either is missing it opens
 * LookupShippingPackageHelperState, and it closes itself if they are still missing. Print and
 * preview hand this state to ShippingPackagePrintTemplate, one action helper opens UserLabelPrint
 * for the patron in "UO", and the other writes comma-separated ship-from and ship-to addresses
 * through MailingLabelSaveFileChooser, which reads this state's data.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BookMailScreen;

import Wizards.shared.SharedFileChooser;
import Wizards.workflows.Circwfs.print.ShippingPackagePrintTemplate;
import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.PrintWriter;

public class PrintPackingListHelperState extends StateObject
{
    private static final String ONE_STRING = "1";
    private static final String TWO_STRING = "2";
    private static final String THREE_STRING = "3";
    private static final String SPACE_STR = " ";
    
    /**
     * Ids dispatched by handleActionHelpers. The export helper writes a file, and the print helper
     * starts UserLabelPrint.
     */
    public static final int MAILING_LABEL_EXPORT_HELPER = 1;
    public static final int MAILING_LABEL_PRINT_HELPER = 2;
    /**
     * Next-step id of preview. Print uses 10010 and close uses 10009.
     */
    public static final int NEXT_STEP_ACTION_PRINT_PREVIEW = 1;
    
    private String labelTemplateName;
    private String previewMode;


    /*---------------------------------------------------------------------
     *  Methods:
     *      PrintPackingListHelperState
     *---------------------------------------------------------------------*/
    public PrintPackingListHelperState( String labelTmplName, String printPreview )
    {
        // Both values are kept only to pass on to UserLabelPrint.
        labelTemplateName = labelTmplName;
        previewMode = printPreview;
    }
    
    /*---------------------------------------------------------------------
     *  Methods:
     *      startState
     *---------------------------------------------------------------------*/
    
    protected void startState()
    {
        // Records that close() has already run, so the screen is never built for a closed state.
        boolean close = false;

        // force the user to enter in a package info and library to print to
        if ( missingRequiredSimpleData( "J1" ) ||
             getListSize("LB") == 0)
        {       
           // still missing afterwards means the dialog was closed
                startChildDialog( new LookupShippingPackageHelperState(), false );
                if ( missingRequiredSimpleData( "J1" ) || 
                    getListSize("LB") == 0)
                {
                   close();
                   close = true;
                }
        }
        
       if ( ! close )
       {    
          setScreenTitle( "$<print_packing_list:uc>" );
          // add button
          addHelpers();
          addButtons();
          drawScreen( new BookMailScreen(), true );
       }
    }
    
    protected void addHelpers()
    {
       addActionHelper( MAILING_LABEL_EXPORT_HELPER, "1addr", "$<export_mailing_label:c>" );
       addActionHelper( MAILING_LABEL_PRINT_HELPER, "PrintLabels", "$<user_label_print>" );
    }
    
    /**
     * Print and preview are enabled only while "J1" is filled. Close is the dismiss button.
     */
    protected void addButtons()
    {
       addNextStep( 10010, "$<nsbutton_print:u>" );
       addNextStep( NEXT_STEP_ACTION_PRINT_PREVIEW, "$<print_preview:u>" );

          setNextStepEditable( 10010, !missingRequiredSimpleData("J1"));
          setNextStepEditable( NEXT_STEP_ACTION_PRINT_PREVIEW, !missingRequiredSimpleData("J1"));

       addNextStep( 10009, "$<nsbutton_close:u>" );
       setDismissButton( 10009 );
    }

    /**
     * Preview calls printPackingList(true) and print calls it with false. Both fetch screen data
     * first so the template sees current values.
     */
    protected void handleNextStepButtons(ActionObject action)
    {
       switch (getNextStepActionId(action))
       {
           case NEXT_STEP_ACTION_PRINT_PREVIEW:
              fetchScreenData();
              printPackingList(true);
              break;
              
           case 10009:
             close();
             break;
             
           case 10010:
              fetchScreenData();
              printPackingList(false);
              break;
              
       }
    }
    
    protected void handleActionHelpers(ActionObject action)
    {
       switch (getHelperActionId(action))
       {
           case MAILING_LABEL_EXPORT_HELPER:
              {
                  fetchScreenData();
                  exportMailingLabel();
                  break;
              }
           case MAILING_LABEL_PRINT_HELPER:
          
              {
                  // Passes the patron in "UO" plus the template name and preview mode given to the
                  // constructor.
                  startChildState( new UserLabelPrint( getSimpleData( "UO" ), labelTemplateName, previewMode ));                 
                  break;
              }
       }
    }
    
    /**
     * Routes helper and next-step actions to their handlers; other action types are ignored.
     */
    protected void handleUserAction( ActionObject action )
    {
       switch (getActionType(action))
       {
            case ActionObject.ACTION_ACTION_HELPER:
                handleActionHelpers(action);
                break;
                
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepButtons(action);
                break;
       }
    }
    
    /**
     * A true flag selects the preview; false prints directly.
     */
    private void printPackingList(boolean print)
    {
        ShippingPackagePrintTemplate printTemplate = new ShippingPackagePrintTemplate();
        if (print)
          printTemplate.printPreview(this);
        else
          printTemplate.print(this);
    }

    /**
     * exportMailingLabel
     */
    protected void exportMailingLabel()
    {
        // Starts the save dialog in the workstation base directory; the file content comes from
        // saveData.
        String baseDirectory = WorkstationSettings.getBaseDirectory().getBase();
        new MailingLabelSaveFileChooser( baseDirectory).showSaveDialog(container);   
    }
    
    protected class MailingLabelSaveFileChooser extends SharedFileChooser
    {
      public MailingLabelSaveFileChooser( String path ) 
      {
         super( path, ext );
         initialize();
      }
   
      /**
       * The file is a header line, then a line of ship-from fields and a line of ship-to fields,
       * with each value followed by a comma.
       */
      protected void saveData( PrintWriter out )
      {
        out.println(formatHeaderData());
        printShipFrom(out);
        out.println(); 
        printShipTo(out);
        out.println(); 
      }

      private String formatHeaderData()
      {
         StringBuffer sbuf = new StringBuffer();
         sbuf.append(Translation.translate("$<D648:u>"));
         sbuf.append(",");
         sbuf.append(Translation.translate("$<addr_info:u>"));
         return sbuf.toString();
      }
      
      /**
       * Writes one comma-terminated field, turning commas inside the value into spaces; for
       * example, "Suite 4, Main" becomes "Suite 4  Main,". A null value still writes the comma,
       * leaving an empty field.
       */
      private void printData(PrintWriter out, String data)
      {
          if (data != null)
          {
                String tmpData = data.replaceAll(",", SPACE_STR);
                out.print(tmpData);
          }
          
          out.print(",");
      }
      
      /**
       * Ship-to comes from this state's own data: the "UA" field, then the address list chosen by
       * "UL" ("1" is "LV", "2" is "Lk", "3" is "Ll"). Any other type writes no address lines.
       */
      private void printShipTo(PrintWriter out)
      {
         printData(out, PrintPackingListHelperState.this.getSimpleData("UA"));
         
         String type = PrintPackingListHelperState.this.getSimpleData("UL");
         if (type != null)
         {
               if (Clib.strEqual(type, ONE_STRING))
               {
                  printAddressList(out, null, "LV");
               }
               if (Clib.strEqual(type, TWO_STRING))
               {
                  printAddressList(out, null, "Lk");
               }
               if (Clib.strEqual(type, THREE_STRING))
               {
                  printAddressList(out, null, "Ll");
               }     
         }
        
      }
      
      /**
       * Only the first entry of list "LJ" is used, with the same "UL" mapping read from that
       * entry. An empty list writes nothing.
       */
      private void printShipFrom(PrintWriter out)
      {
          if (PrintPackingListHelperState.this.getListSize("LJ") > 0)
         {
             DataList enty = PrintPackingListHelperState.this.getListEntry("LJ", 0);
             if (enty != null)
             {
                 printData(out,StackSpaceAPI.getEntryData(enty, "UA"));
                 
                 if (!StackSpaceAPI.missingRequiredEntryData(enty, "UL"))
                 {
                     String type = StackSpaceAPI.getEntryData(enty, "UL");
                     if (Clib.strEqual(type, ONE_STRING))
                     {
                           printAddressList(out, enty, "LV");
                     }
                     if (Clib.strEqual(type, TWO_STRING))
                     {
                           printAddressList(out, enty, "Lk");
                     }
                     if (Clib.strEqual(type, THREE_STRING))
                     {
                           printAddressList(out, enty, "Ll");
                     }     
                     
                 }
             }
         }
      }
      
      /**
       * When shipFromEntry is given, the list is read inside that entry and counts as empty if
       * absent; when it is null, the list comes from this state's data. Only lines that have an
       * "NE" value are written.
       */
      private void printAddressList(PrintWriter out,DataList shipFromEntry, String listName)
      {
          int listSize = 0;
          if (shipFromEntry != null)
          {
              if (StackSpaceAPI.isEntryListDataPresent(shipFromEntry,listName))
                 listSize = PrintPackingListHelperState.getListSizeInEntry(shipFromEntry, listName);
          }
          else
              listSize = PrintPackingListHelperState.this.getListSize(listName);
          
          for (int i=0; i < listSize; i++)
          {
              DataList address;
              
              if (shipFromEntry != null)
                  address = PrintPackingListHelperState.getListEntryInEntry(shipFromEntry, listName, i);
              else
                  address = PrintPackingListHelperState.this.getListEntry(listName, i);
              
              if (!StackSpaceAPI.missingRequiredEntryData(address, "NE"))
              {
                  printData(out, StackSpaceAPI.getEntryData(address, "NE"));
              }
          }
      }
      
    }
}
