/*
 * Prints a patron's library card. PrintLibraryCardState finds a patron, either through the lookup
 * helper or through the display-user buttons, then asks the server for a card template
 * description. It downloads the template file, fills its field markers with the patron's data and
 * sends the bytes to a named system print service. The inner GetUserImpl loads and clears patron
 * data in the data space that the state also reads through simple-data codes such as "UO", "wb"
 * and "wc". startState must run before any action is handled, because it creates the user object
 * every handler uses.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PrintLibraryCardScreen;

import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedMap;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

public class PrintLibraryCardWizard extends BasicWizard 
{
    /**
     * Next-step id of the print-card button. It is also passed, with the label token below, to the
     * lookup helper as the step and label that helper offers.
     */
    public static final int NEXT_STEP_PRINT_CARD    = 101;
    public static final String PRINT_CARD           = "$<print_card:c>";

    // set associated user
    protected INewUser iGetUser = null;

    // action helper ids
    // patron lookup
    private static final int LOOKUPUSER_HELPER           = 1;
    
    //store all templates found
    private static HashMap templates = null;

    
    /**
     * The static template map is created only by the first instance, so every later wizard
     * instance shares the same map.
     */
    public PrintLibraryCardWizard()
    {
        if(templates == null)
        {
            templates = new HashMap();
        }
    }

    /**
     * Seeds PROP_DISP_PROPERTY with "F" under this class name only when it is empty, so an
     * existing value is kept. It then starts the wizard's single state.
     */
    protected StateObject wizardStart()
    {
    	if( Clib.strLength( getProperty( "PROP_DISP_PROPERTY" ) ) == 0 )
			  WizardProperties.setProperty( "PROP_DISP_PROPERTY", "F", getClass().getName() );
    	
        return new PrintLibraryCardState();
    }
    
    /**
     * Writes every charset the running JVM supports to standard output, one per line, in the
     * sorted order of the map's keys.
     */
    public static void printCharsets()
    {
        SortedMap map = Charset.availableCharsets();
        
        if ( map != null)
        {
            Iterator it = map.values().iterator();
            while ( it.hasNext() )
            {
                System.out.println( it.next() );
            }
        }
    }


    /**
     * Owns the screen: it adds the buttons and lookup helper, keeps button states in step with
     * field "UO", and prints the card.
     */
    class PrintLibraryCardState extends StateObject 
    {
        public PrintLibraryCardState()
        {
        }

        protected void handleUserAction( ActionObject action )
        {
            switch (getActionType(action))
            {
            // An action helper carries a helper id, a next-step button a next-step id and a screen button a screen button id. Ids
            // not listed under a type are ignored.
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(action))
                {
                    // The helper gets the print-card step and label plus the same user object, so
                    // remapWindow can reload the patron it picked.
                    case LOOKUPUSER_HELPER:
                        // create the helper to lookup the user
                        startActionHelper( new LookupUserHelperState( NEXT_STEP_PRINT_CARD, PRINT_CARD, 
                                                                      iGetUser ));
                        break;             
                }
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action))
                {
                     case NEXT_STEP_PRINT_CARD:
                     {                 
                         // get input from screen
                         fetchScreenData();      
                         // Prints first, then clears and refocuses "UO" so the screen is ready for
                         // the next patron. The refresh then disables the print button again
                         // through updateButtons.
                         printPatronCard();
                         clearSimpleData( "UO" );
                         focusSimpleDataField( "UO" );
                         refreshScreen();
                         break;
                     }
                     // Display-this-user. When isNewUser is true, at least one of "UO" and "Uk"
                     // must be filled; with both empty, message 16015 is shown and no lookup runs.
                     // Otherwise the data space gets a full reset and the patron's details are
                     // fetched.
                     case 10003:
                     {
                         boolean close = true;
                         // get input from screen
                         fetchScreenData();

                         if ( iGetUser.isNewUser() )
                         {
                             boolean validInput = true;

                             if ( missingRequiredSimpleData( "UO" ) &&
                                  missingRequiredSimpleData( "Uk" ) )
                             {
                                 validInput = false;
                                 displayExceptionMessage( 16015 );
                             }
                              
                             if ( !validInput )
                                 close = false;
                             else
                             {
                                 iGetUser.clearScreen( true );
                                 iGetUser.getUserDetails();
                             }
                         }

                         if ( close )
                         {
                             refreshScreen();
                         }
                         else
                         {
                             refreshScreen();
                        }
                         break;
                     }
                     // Display-another-user is a partial reset that also drops "UO", so only "wb"
                     // and "wc" survive. Focus then returns to the id field.
                     case 10015:
                     {
                         iGetUser.clearScreen( false );
                         refreshScreen();
                         focusSimpleDataField( "UO" );
                         break;
                     }
                     // Close is also registered as the dismiss button in addButtons.
                     case 10009:
                     {
                         close(); 
                         break;
                     }                        
                }
                break;

            case ActionObject.ACTION_SCREEN_BUTTON:
                switch( getScreenButtonActionId( action ))
                {
                     // Screen button 507 asks the user object for the current API user, then
                     // reloads that user's details and redraws.
                     case 507:
                     { 
                         iGetUser.getCurrentAPIUser();
                         iGetUser.getUserDetails();
                         refreshScreen();
                         break;
                     }
                }
                break;
            }
        }
        
        /**
         * Seeds "wb" and "wc" from the configured template and printer. When printer selection is
         * shown, printPatronCard reads these screen fields instead of the properties.
         */
        private void initialize()
        {
            setSimpleData( "wb", getProperty( "PROP_PRTLIBRCARD_TEMPLATE" ));
            setSimpleData( "wc", getProperty( "PROP_PRTLIBRCARD_PRINTER" ));      
        }

        protected void startState()
        {
            // Create the iGetUser object to hold data
            iGetUser = new GetUserImpl( stack );
            // Order matters: the user object exists before buttons and helpers are added, and
            // "wb"/"wc" are filled before drawScreen so the first drawing shows them. With
            // PROP_PRTLIBRCARD_LOOKUP_FIRST set to "Y", the lookup helper opens right after
            // drawing.
            addButtons();
            addHelpers();

            initialize();

            // draw the screen
            drawScreen( new PrintLibraryCardScreen(), true );

            // set the focus
            focusSimpleDataField( "UO" );
            
            // LOOKUP first 
            if( Clib.strEqual( getProperty( "PROP_PRTLIBRCARD_LOOKUP_FIRST" ), "Y" ))
               startActionHelper( new LookupUserHelperState( NEXT_STEP_PRINT_CARD, 
                                                             PRINT_CARD, 
                                                             iGetUser ));
        }


        protected void addHelpers()
        {
            // Registers the lookup helper under LOOKUPUSER_HELPER, the id that handleUserAction
            // dispatches on.
            addActionHelper( LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>" );
        }


        /**
         * Adds display-this-user, print-card, display-another-user and close, in that order.
         * updateButtons then decides which of them are enabled.
         */
        protected void addButtons()
        {
            addNextStep( 10003, "$<display_this_user_button>" );
            addNextStep( NEXT_STEP_PRINT_CARD, PRINT_CARD );
            addNextStep( 10015, "$<display_another_user_button>" );

            addNextStep( 10009, "$<nsbutton_close:u>" );
            setDismissButton( 10009 );

            updateButtons();
        }


        /**
         * After LookupUserHelperState returns, the data space gets a full reset and the chosen
         * patron's details are reloaded before the buttons and window update.
         */
        public void remapWindow()
        {
            // if returning from helper then remap the returned data
            if( getReturnedFromState() instanceof LookupUserHelperState )
            {
                  iGetUser.clearScreen( true );
                  iGetUser.getUserDetails();
            }

            // update the buttons to reflect new data on the screen
            updateButtons();

            // remap the window
            super.remapWindow();
        }


        /**
         * Every redraw passes through here, so the button states always match the current "UO"
         * value.
         */
        public void refreshScreen()
        {
            // refresh the buttons to reflect new data on the screen
            updateButtons();

            // invoke screen updating function
            super.refreshScreen();
        }


        /**
         * Two exclusive button sets keyed on "UO". If it is empty, only display-this-user is
         * enabled and it is the default. If it is filled, display-another-user and print are
         * enabled and print is the default, so Enter prints.
         */
        protected void updateButtons()
        {
                if (missingRequiredSimpleData( "UO" ) )
                {
                    setNextStepEditable( 10015, false );
                    setNextStepEditable( 10003, true );
                    setNextStepEditable( NEXT_STEP_PRINT_CARD, false );
                    setDefaultButton( 10003 );
                }
                else
                {
                    setNextStepEditable( 10003, false );
                    setNextStepEditable( 10015, true );
                    setNextStepEditable( NEXT_STEP_PRINT_CARD, true );
                    setDefaultButton( NEXT_STEP_PRINT_CARD );
                }
        }
        
        /**
         * Joins the station temp directory and the server file name to build the local download
         * path.
         */
        private String getLocalTemplateFilename(String name)
        {
            return FileLib.makeBasePath( StationPreference.getTempDirectory(), name );            
        }
        
        /**
         * Turns a template file into printer bytes. Each character becomes one byte, except
         * dataChar plus a two-character field code, which becomes that field's value in charSet.
         * controlCode, then digits, then endControlCode becomes the single byte Ulib.atoi gives
         * for the digits. Returns null when reading fails or nothing was produced.
         */
        private byte[] readTemplateFile(String filename, String charSet, char dataChar, char controlCode, char endControlCode)
        {
            StringBuffer buffer = new StringBuffer();
            InputStream in = null;
            Object[] objectArray = null;
            byte[] byteArray = null;
            BufferedReader reader = null;                   
            ArrayList byteList = new ArrayList();
            
            try
            {
                in = new FileInputStream( filename);
                // ISO8859_1 maps each file byte to the char with the same code 0-255, so the
                // (byte) casts below write the original file bytes back unchanged.
                reader = new BufferedReader(new InputStreamReader(in, "ISO8859_1"));

                // readLine strips line terminators and none are added back, so template line
                // breaks reach the printer only if they are written as control codes.
                String line = reader.readLine();
                while (line != null)
                {
                    int i = 0;
                    while (i < line.length())
                    {
                         char nextChar = line.charAt(i);

                         if (nextChar == dataChar)
                         {
                             // The two characters after the marker name the field; for example,
                             // with dataChar '@' the text "@UA" looks up field "UA".
                             String fieldName = line.substring(i+1, i+3);
                             String value = getSimpleData(fieldName);
                             byte[] data = null;
                             
                             // For an empty value only the marker is emitted and i moves one step,
                             // so the two code characters are then copied as plain text.
                             if (Clib.strLength(value) > 0)
                             {
                                 // Only BIG5, GBK and UTF8 are recognised. Any other name, or an
                                 // empty one, uses the platform default encoding.
                                 if (Clib.strLength(charSet) > 0)
                                 {
                                     if (Clib.strEqual(charSet, "BIG5"))
                                     {
                                         data = value.getBytes("BIG5");
                                     }
                                     else if (Clib.strEqual(charSet, "GBK"))
                                     {
                                         data = value.getBytes("GBK");
                                         Subroutine.printBytes(data);
                                     }
                                     else if (Clib.strEqual(charSet, "UTF8"))
                                     {
                                         data = value.getBytes("UTF8");                                      
                                     }
                                     else
                                     {
                                         data = value.getBytes();
                                     }
                                 }
                                 else
                                 {
                                     data = value.getBytes();
                                 }
                                 
                                 for (int k = 0; k < data.length; k++)
                                 {                                     
                                     byteList.add(new Byte(data[k]));
                                 }
                                 
                                 // Skips the marker and its two code characters together.
                                 i = i + 3;
                             }
                             else
                             {
                                 byteList.add(new Byte((byte)nextChar));
                                 i++;
                             }
                         }
                         else if (nextChar == controlCode)
                         {
                             // The closing code is searched for after the opener. For example,
                             // with '{' and '}' as the codes, "A{27}B" yields 'A', the byte from
                             // atoi("27"), then 'B'.
                             int ix = line.indexOf(endControlCode, i + 1);
                             if (ix >= 0)
                             {                            
                                 String s = line.substring(i + 1, ix);
                                 int ascIx = Ulib.atoi(s);
                                                               
                                 byteList.add(new Byte((byte)ascIx));
                                 i = ix + 1;
                             }
                             else
                             {
                                 // With no closing code later on the line, the opener is copied as
                                 // a plain byte and scanning continues.
                                 byteList.add(new Byte((byte)nextChar));
                                 i++;
                             }  
                         }
                         else
                         {
                            byteList.add(new Byte((byte)nextChar));
                            i++;
                         }
                    }                    
                    line = reader.readLine();
                }       
                reader.close();
                in.close();
                
                try
                {
                    // Unboxes the collected Byte objects into a plain array. When nothing was
                    // collected, byteArray stays null, which the caller reports as a template
                    // error.
                    objectArray = byteList.toArray();                                
                    
                    if (objectArray != null && objectArray.length > 0)
                    {
                        byteArray = new byte[objectArray.length];
                        
                        for (int i = 0; i < objectArray.length; i++)
                        {
                            byteArray[i] = ((Byte)objectArray[i]).byteValue();
                        }                        
                        Subroutine.printBytes(byteArray);
                    }
                    // else byteArray = null                
                }
                catch(Exception e)
                {
                    Subroutine.printException(e);
                }              
            }
            catch ( Exception e )
            {
                // A read or encoding failure is logged and leaves byteArray null, so the caller
                // shows the template error.
                Subroutine.printException(e);
            }
            finally
            {
                try
                {
                    if (reader != null)
                        reader.close();
                    if (in != null)
                        in.close();
                }
                catch (Exception e)
                {
                    Subroutine.printException(e);
                }
            }
            
            return byteArray;
        }
        
        /**
         * Reads a field that holds a character code and converts it with Ulib.atoi. An empty field
         * gives char 0, which then matches only NUL characters in the template.
         */
        private char convertToChar(String fieldName)
        {
            char charValue = (char)0;
            if (Clib.strLength(getSimpleData(fieldName)) > 0)
            {
                charValue = (char)Ulib.atoi(getSimpleData(fieldName));
            }
            return charValue;
        }
        
        /**
         * A "gp" lookup of PATRON_CARD_TEMPLATE with the description returns the file name in "ue"
         * and a printer code in "uf". The file is downloaded from the config area under
         * PatronCard/ into the temp directory and parsed with the markers from "ug", "uh" and
         * "ui". Any failed step returns null.
         */
        private byte[] getCardTemplate(String description)
        {
            byte[] template = null;
            String localFilename = null;
            
            setSimpleData("WQ", "PATRON_CARD_TEMPLATE");
            setSimpleData("WP", description);
            
            if (sendCommand("gp") == 0)
            {
                String filename = getSimpleData("ue");
                String charFile = getSimpleData("uf");

                // Runs only after "ue" and "uf" are read, because getCharacterSet writes "WQ",
                // "WP" and "ue" again for its own lookup.
                String charSet = getCharacterSet(charFile);
                
                localFilename = getLocalTemplateFilename(filename);
                
                String f = UpdateFile.downloadFile( container, stack, null, null, "config", 
                                                       "PatronCard/" + filename, localFilename);
                // A null result from downloadFile counts as failure, and nothing is parsed.
                if (f != null)
                {
                    template = readTemplateFile(localFilename, charSet, convertToChar("ug"), convertToChar("uh"), convertToChar("ui"));                    
                }
            }
            
            return template;
        }
        
        /**
         * Searches the print services that accept raw byte arrays for one whose name equals
         * printerName exactly, stopping at the first match. Returns true only when that service
         * took the job without an exception; no match returns false.
         */
        private boolean sendToPrinter(byte[] template, String printerName)
        {
            boolean result = false;
            boolean foundPrinter = false;
            
            PrintService printService[] = PrintServiceLookup.lookupPrintServices(DocFlavor.BYTE_ARRAY.AUTOSENSE, null);

                    for (int i=0; foundPrinter == false && i<printService.length; i++) 
                    {
                        PrintService current = printService[i];                       
                        
                        if (current.getName().equals(printerName))
                        {                                                       
                            DocPrintJob job = current.createPrintJob();
                            try
                            {
                                // AUTOSENSE leaves the print service to detect the format of the
                                // raw template bytes.
                                job.print(new SimpleDoc(template, DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
                                result = true;
                            }                            
                            catch (Exception e)
                            {
                                Subroutine.printException(e);
                            }
                            foundPrinter = true;
                        }
                    }
                    
            return result;
        }
        
        /**
         * Looks up the PATRON_CARD_PRINTER record for printerCode and returns its "ue" value. If
         * the command fails it returns an empty string, which readTemplateFile treats as the
         * default encoding.
         */
        private String getCharacterSet(String printerCode)
        {
            String charSetName = "";
            
            // The pushStack/popStack pair brackets the lookup that overwrites "WQ", "WP" and "ue".
            pushStack();           
            
            
            setSimpleData("WQ", "PATRON_CARD_PRINTER");
            setSimpleData("WP", printerCode);
            
            if (sendCommand("gp") == 0)
            {
                charSetName = getSimpleData("ue");
            }
            
            popStack();

            return charSetName;
        }

        /**
         * When PROP_PRTLIBRCARD_DISP_PRT_SELECTION is "Y", the template description and printer
         * come from screen fields "wb" and "wc"; otherwise they come straight from the properties.
         * A missing template and a failed print each show their own error.
         */
        private void printPatronCard()
        {
            byte[] template = null;
            boolean printSent;
            
            // read template
            if ( Clib.strEqual( getProperty( "PROP_PRTLIBRCARD_DISP_PRT_SELECTION" ), "Y" ))
              template = getCardTemplate(getSimpleData("wb"));
            else
              template = getCardTemplate( getProperty( "PROP_PRTLIBRCARD_TEMPLATE" ));
            
            if (template != null)
            {            
                // send to printer
               if ( Clib.strEqual( getProperty( "PROP_PRTLIBRCARD_DISP_PRT_SELECTION" ), "Y" ))
                 printSent = sendToPrinter(template, getSimpleData("wc"));
               else
                 printSent = sendToPrinter(template, getProperty( "PROP_PRTLIBRCARD_PRINTER" ));
               
                if (printSent == false)
                {
                    displayErrorMessage("Failed to print");
                }
            }
            else
            {
                displayErrorMessage("Error retrieving template");
            }
        }

        // get the current user if there is one
        // if there is no user, return false
        class GetUserImpl extends NewUserImpl implements INewUser 
        {

            /**
             * Fits the user object to this screen: getUserDetails fetches the patron with "eR",
             * and clearScreen resets the data space while keeping the template and printer
             * choices.
             */
            public GetUserImpl( StackSpace stksp)
            {
                super( stksp );
            }


            /**
             * Returns true when "eR" gives zero or less, after setting the current user. A
             * positive code shows "MA" if present, otherwise the exception for that code, and
             * clears the screen unless the code is 898.
             */
            public boolean getUserDetails()
            {
                boolean now_uo = false;
                int      rc;

                // Basic get uses the current Library ID
                if ( missingRequiredSimpleData( "UM" ))
                    setSimpleData( "UM",
                                   PrintLibraryCardState.this.getProperty( "PROP_SR_USERLOOKUP_LIBR_D" ));

                // Remove the library when it is 'ALL' to invoke an 'ALL' get
                if ( Clib.strEqual( getSimpleData( "UM" ), "ALL" ))
                    clearSimpleData( "UM" );

                // Turn off extra given options
                setSimpleData( "gx", "N" );
                setSimpleData( "DK", "N" );
		setSimpleData( "Dn", "N" );
		setSimpleData( "Dz", "N" );
                setSimpleData( "de", "N" );
                setSimpleData( "d8", "N" );
                setSimpleData( "P1", "D" );
                setSimpleData( "By", "N" );

                // The options above are reset before every request, so values left by an earlier
                // call never carry into this one.
                rc = sendCommand( "eR" );
                if ( rc > 0 )
                {
                     if ( ! missingRequiredSimpleData( "MA" ))
                        PrintLibraryCardState.this.displayErrorMessage( getSimpleData( "MA" ));
                     else
                        PrintLibraryCardState.this.displayExceptionMessage( rc );

                     if ( rc != 898 )
                         clearScreen( false );
                }
                else if ( ! missingRequiredSimpleData( "MN" ))
                {
                     // A non-error reply with "MN" equal to "251" still shows message 251, and the
                     // user is then set as current below.
                     if ( Clib.strEqual(getSimpleData( "MN" ), "251" ))
                     {
                         PrintLibraryCardState.this.displayExceptionMessage( 251 );
                     }
                }

                // Successful operation is a zero return code.
                if ( rc <= 0 )
                {
                    setCurrentUser();
                    now_uo = true;
                }
                return now_uo;
            }
            
           
            
            /**
             * With full_reset false, only "wb" and "wc" are kept. With full_reset true, "wb", "wc"
             * and "UO" are kept when useuserid_global is "Y", otherwise "wb", "wc" and "Uk" when
             * usealtid_global is "Y", and nothing is deleted when neither is set. The current user
             * is cleared in every case.
             */
            public void clearScreen( boolean full_reset )
            {
                 // Some items never to clear
                 String[] nolosers = new String[3];
                 
                 nolosers[0] = "wb";
                 nolosers[1] = "wc";
                 nolosers[2] = "UO";
                                   
                 if ( ! full_reset )
                 {
                     deleteSimpleDataExcept( nolosers );
                     // "UO" is in the keep list, so a partial reset has to delete it separately.
                     deleteSimpleData( "UO" );
                 }
                 else if ( Clib.strEqual( ConfigLib.getSystem( "useuserid_global" ),
                                          "Y" ))
                 {
                     deleteSimpleDataExcept( nolosers );
                 }
                 else if ( Clib.strEqual( ConfigLib.getSystem( "usealtid_global" ),
                                          "Y" ))
                 {
                     nolosers[2] = "Uk";
                     deleteSimpleDataExcept( nolosers );
                 }

                 clearCurrentUser();
            }
       	}
    }
}
