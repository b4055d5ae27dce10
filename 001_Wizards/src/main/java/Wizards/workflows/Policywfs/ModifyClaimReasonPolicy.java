/*
 * Edits an acquisitions claim reason policy and, before saving, checks that its code and text
 * fields are filled unless ug is "DONT".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayAcqClaimReason;

import Wizards.workflows.Policywfs.print.ClaimReasonPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

public class ModifyClaimReasonPolicy extends ModifyPolicy
{

    public ModifyClaimReasonPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        drawScreen( new DisplayAcqClaimReason(), writable );
    }

    protected boolean errorChecking()
    {
        int status = 0;
        String textKey = null;
        // When ug is exactly "DONT" both checks are skipped and the save passes; otherwise ue is
        // checked before uf, and only the first missing one is reported.
        if( !Clib.strEqual( getSimpleData( "ug" ), "DONT" ) )
        {
            if( status == 0 && missingRequiredSimpleData( "ue" ) )
            {
                status = 22;
                textKey = "$<code>";
            }
            if( status == 0 && missingRequiredSimpleData( "uf" ) )
            {
                status = 22;
                textKey = "$<text:u>";
            }
        }
        if( status > 0 )
        {
            // For a filled ue and empty uf, MA becomes "$(22) : $<text:u>" and false is returned.
            setSimpleData( "MA", "$(" + status + ") : " + textKey );
        }
        return status == 0;
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new ClaimReasonPrintTemplate();
    }
}
