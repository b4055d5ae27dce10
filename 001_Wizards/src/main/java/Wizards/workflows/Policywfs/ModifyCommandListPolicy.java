/*
 * Edits a command list policy whose ue value is stored as two-character command codes but shown as
 * comma-separated descriptions. The command code verify list is fetched once and kept in
 * commandList. startState turns the codes into descriptions before drawing the screen.
 * processDataAction turns the edited descriptions back into codes.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCommandList;

import Wizards.workflows.Policywfs.print.CommandListPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

public class ModifyCommandListPolicy extends ModifyPolicy
{
    /**
     * Null until getCommandList first runs, then reused.
     */
    private VerifyList commandList = null;
    
    public ModifyCommandListPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState( )
    {
        addButtons();
        initCommandList();
        drawScreen( new DisplayCommandList(), writable );
    }

    /**
     * Also sets WQ to "CMDL" on every call, even when the list is already cached.
     */
    private void getCommandList( )
    {
        if ( commandList == null )
        {
            commandList = VerifyListCache.get( stack, "FLOW:Wizards.workflows.Verifywfs.VerifyCommandCode" );
        }
        setSimpleData( "WQ", "CMDL" );
    }
        
    private void initCommandList( )
    {
        String append = ",";
        String codes = getSimpleData( "ue" );
        StringBuffer descrips = new StringBuffer();
        
        // Load the command code list.
        getCommandList();
        
        // The stored value is a run of two-character command codes.
        for ( int i = 0; i < codes.length()-1; i+=2 )
        {
            // For example, "ABCD" gives "AB" then "CD"; with an odd length the last character is
            // never read, because the loop stops at length-1.
            String code = Clib.substring(codes,i,i+2);
            String descrip = commandList.getDisplay( code );
            // Codes with no description are left out.
            if ( descrip != null )
            {
                if ( descrips.length() > 0 )
                {
                    descrips.append( append );
                }
                descrips.append( descrip );
            }
        }
        // If no code matched, ue keeps the raw code string.
        if ( descrips.length() > 0 )
        {
            setSimpleData( "ue", descrips.toString() );
        }
    }
        
    protected void processDataAction( )
    {
        String descrips = getSimpleData( "ue" );
        StringBuffer codes = new StringBuffer();
        // An empty ue skips the lookup and is saved as an empty string.
        if ( Clib.strLength( descrips ) > 0 )
        {
            getCommandList();
            ScanToken token = new ScanToken( descrips, "," );
            while ( token.more() )
            {
                String descrip = token.getString();
                // Descriptions not found in the list are dropped, so a value made only of unknown
                // descriptions saves as an empty ue.
                String code = commandList.getValue( descrip, true );
                if( code != null )
                {
                    codes.append( code );
                }
            }
        }
        setSimpleData( "ue", codes.toString() );
    }
    
    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CommandListPrintTemplate();
    }
}
