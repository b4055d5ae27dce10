/*
 * Edits a booking profile policy whose two stored fields, ue and uf, each hold three ':'-separated
 * values. The screen shows these values as six separate working fields, q0 to q5. On start, the
 * stored values are split into the six working fields before the screen is drawn. On save,
 * processDataAction joins them back into ue and uf and then clears the working fields.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBooking;

import Wizards.workflows.Policywfs.print.BookingProfilePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.ScanToken;

public class ModifyBookingProfilePolicy extends ModifyPolicy
{
    /**
     * Working datacodes filled from ue (q0 to q2) and uf (q3 to q5), and cleared as one group
     * after they are joined back.
     */
    private String[] datacodeList = { "q0", "q1", "q2", "q3", "q4", "q5" };

    public ModifyBookingProfilePolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        initPrepCleanupTime();
        drawScreen( new DisplayBooking(), writable );
    }

    private void initPrepCleanupTime()
    {
        // Every working field starts at "0", so a stored value with fewer than three pieces still
        // shows a number; for example, a ue with two pieces fills q0 and q1 and leaves q2 at "0".
        setSimpleData( "q0", "0" );
        setSimpleData( "q1", "0" );
        setSimpleData( "q2", "0" );
        setSimpleData( "q3", "0" );
        setSimpleData( "q4", "0" );
        setSimpleData( "q5", "0" );
        ScanToken ueToken = new ScanToken( this.getSimpleData( "ue" ), ":" );
        if( ueToken.more() )
        {
            setSimpleData( "q0", ueToken.getString() );
        }
        if( ueToken.more() )
        {
            setSimpleData( "q1", ueToken.getString() );
        }
        if( ueToken.more() )
        {
            setSimpleData( "q2", ueToken.getString() );
        }
        ScanToken ufToken = new ScanToken( this.getSimpleData( "uf" ), ":" );
        if( ufToken.more() )
        {
            setSimpleData( "q3", ufToken.getString() );
        }
        if( ufToken.more() )
        {
            setSimpleData( "q4", ufToken.getString() );
        }
        if( ufToken.more() )
        {
            setSimpleData( "q5", ufToken.getString() );
        }
    }

    /**
     * Fields never set from the stored value go back as "0", so a profile with nothing read saves
     * ue and uf as "0:0:0".
     */
    protected void processDataAction()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( getSimpleData( "q0" ) );
        sb.append( ":" );
        sb.append( getSimpleData( "q1" ) );
        sb.append( ":" );
        sb.append( getSimpleData( "q2" ) );
        setSimpleData( "ue", sb.toString() );
        sb = new StringBuffer();
        sb.append( getSimpleData( "q3" ) );
        sb.append( ":" );
        sb.append( getSimpleData( "q4" ) );
        sb.append( ":" );
        sb.append( getSimpleData( "q5" ) );
        setSimpleData( "uf", sb.toString() );
        // This must come after both joins, since they read the working fields.
        clearSimpleData( datacodeList );
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new BookingProfilePrintTemplate();
    }
}
