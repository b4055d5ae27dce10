/*
 * Shows a glossary popup for one received or expected issue entry of a table. startGlossary takes
 * the selected DataList entry, sets the title and draws an inner screen bound to that entry. The
 * inner screen's drawScreen lays out labelled fields row by row, and each newline() ends a row. It
 * skips optional fields that are missing or absent. Whether the numeration and name rows appear
 * depends on the simple datum Tv.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class CheckinExpectedDateTableGlossary extends TableGlossaryObject {

    class CheckinExpectedDateGlossaryScreen extends BasicGlossaryScreen  {
        
        private DataList entry = null;

        public CheckinExpectedDateGlossaryScreen(DataList entry){
            this.entry = entry;
        }

	    // Format glossary printout
        protected void drawScreen() {
            // The Tz row is shown when Tv is "NUMERATION", or otherwise only when Tz differs from
            // Tw. This keeps an identical value from being repeated on the name row below.
            if( Clib.strEqual( getSimpleData("Tv"), "NUMERATION" ) || 
                !Clib.strEqual( getEntryData(entry,"Tz"), getEntryData(entry,"Tw")) ) {
                addLabeledComponent("$<D381:3u>", 17,entry, "Tz", new ReadFieldUnit(getEntryData(entry,"Tz")));
                newline();
            }
            // The Tw row appears only when Tv is not "NUMERATION". With Tv equal to "NUMERATION",
            // only the Tz row is shown.
            if( !Clib.strEqual( getSimpleData("Tv"),"NUMERATION") ) {
                addLabeledComponent("$<name:3u>", 17,entry, "Tw", new ReadFieldUnit(getEntryData(entry,"Tw")));
                newline();
            }
  
            addLabeledComponent("$<date_expected:3u>", 17,entry, "TB", new ReadFieldUnit(getEntryData(entry,"TB")));
            // TB is always shown, and GD joins it on the same row only when present.
            if( isEntryDataPresent( entry, "GD" ) ) {
                addLabeledComponent("$<C86:3u>", 17,entry, "GD", new ReadFieldUnit(getEntryData(entry,"GD")));
            }
            newline();

            if(!missingRequiredEntryData( entry, "tY" ))  {
                 addLabeledComponent("$<date_prediction:3>" , 17,entry,"tY",new ReadFieldUnit(getEntryData(entry,"tY")));
            }
            if(!missingRequiredEntryData( entry, "TV" ))  {
                 addLabeledComponent("$<date_to_claim:3>" , 17,entry,"TV",new ReadFieldUnit(getEntryData(entry,"TV")));
            }
            newline();
            
            addLabeledComponent("$<date_received:3u>", 17,entry, "TO", new ReadFieldUnit(getEntryData(entry,"TO")));
            addLabeledComponent("$<C88:3u>", 17,entry, "TA", new ReadFieldUnit(getEntryData(entry,"TA")));
            newline();

            if(!missingRequiredEntryData( entry, "JC" ))  {
                // Comment fields use a variable-length unit built with 15 and 80 rather than a
                // ReadFieldUnit holding the entry's value.
                addLabeledComponent("$<receipt_comment:3u>" , 17,entry , "JC" , new ReadVarlenFieldUnit(15,80));
                newline();
            }

            // The claim block is skipped when t0 is missing or exactly "0". tI, GB, GC and t8 are
            // shown only inside it, so they never appear for an entry whose t0 is "0".
            if(!missingRequiredEntryData( entry, "t0" ) && !Clib.strEqual( getEntryData(entry,"t0"), "0" ))  {
                addLabeledComponent("$<A36:3u>", 17,entry, "t0", new ReadFieldUnit(getEntryData(entry,"t0")));
                if( isEntryDataPresent( entry, "tI" ) ) {
                    addLabeledComponent("$<claim_reason:3>", 17,entry, "tI", new ReadFieldUnit(getEntryData(entry,"tI")));
                }
                newline();

                // This outer check avoids ending an empty row when neither GB nor GC is present.
                if( isEntryDataPresent( entry, "GB" ) || isEntryDataPresent( entry, "GC" ) ) {
                    if( isEntryDataPresent( entry, "GB" ) )  {
                        addLabeledComponent("$<date_claimed:3>", 17,entry, "GB", new ReadFieldUnit(getEntryData(entry,"GB")));
                    }
                    if( isEntryDataPresent( entry, "GC" ) ) { 
                        addLabeledComponent("$<times_claimed:3u>", 17, entry, "GC", new ReadFieldUnit(getEntryData(entry,"GC")));
                    }
                    newline();        
                }
            
                if(!missingRequiredEntryData( entry, "t8" ))  {
                    addLabeledComponent("$<claim_comment:3>" , 17,entry , "t8" , new ReadVarlenFieldUnit(15,80));
                    newline();
                }
            }

            // tW sits outside the claim block, so it is shown whenever present, whatever t0 holds.
            if(!missingRequiredEntryData( entry, "tW" ))  {
                 addLabeledComponent("$<response_comment:3>" , 17,entry , "tW" , new ReadVarlenFieldUnit(15,80));
                 newline();
            }
        }        
   
    }

    /**
     * Receives the selected table row and hands it straight to the inner screen, which reads every
     * field it draws from that entry.
     */
    protected void startGlossary( DataList list) {
        setTitle( "$<received_issue_information>" );
        drawScreen( new CheckinExpectedDateGlossaryScreen( list ));
    }
}
