package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;

//==============================================================================
//
// ReversePaymentInvoicelineState
//
//==============================================================================
public class ReversePaymentInvoicelineState extends CommonInvoicelineState
{

	public ReversePaymentInvoicelineState( DataList invoiceline, 
                             boolean helper )
    {
        super( invoiceline, helper );
        // The trailing space after the title token matches
        // ReversePaymentInvoiceState.getScreenTitle.
        screenTitle = new StringBuffer( "$<reverse_pay_invoiceline_tool>" + " " );
    }



    /**
     * Reverse Pay Invoice Wfs Buttons
     */
    protected void addButtons()
    {
        // The reverse pay button is added ahead of the shared buttons from CommonInvoicelineState.
        addNextStep( 1, "$<reverse_pay_invoiceline_btn>" ); // Reverse Pay button NSB

        super.addButtons();
    }


    /**
     * Calls the supplied method to reverse pay the invoiceline
     */
    protected boolean onWizardAction()
    {
        // Passes "Y" and the reverse payment tag to the shared payInvoiceline and returns its
        // result as the action result.
        return payInvoiceline( "Y", "$<A161:3u>" );                // Reverse Payment from Invoice WFS
    }
  
}
