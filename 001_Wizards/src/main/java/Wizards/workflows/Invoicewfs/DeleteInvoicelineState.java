package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * This class creates the state for the DeleteInvoicelineState dialog.
 */

public class DeleteInvoicelineState extends CommonInvoicelineState {
    
    /** Flag whether invoice was deleted */
    private boolean invoiceDeleted = false;
    
    /** Constructor.
     * @param stateInput data to be displayed
     * @param isHelper is this state a helper
     */
    public DeleteInvoicelineState(DataList stateInput, boolean isHelper) {
        
        super(stateInput, isHelper);
        // The title keeps a trailing space, so anything appended later stays separated.
        screenTitle = new StringBuffer("$<delete_invoiceline_tool> ");

    }

    /**
     * Can be overridden to perform processing at the start of the project.
     * By default, checks for tax fund
     */
    protected void startState() {
        
        // As in DeleteInvoiceState, P2 is filled only when auto tax calculation is "Y" and a
        // default tax fund is set.
        super.startState();
        
        // check for auto taxes
        String auto_taxcalc = getProperty("PROP_ACQSESSION_AUTO_TAXCALC");
        
        if (Clib.strEqual(auto_taxcalc, "Y"))
        {
            // load default tax fund
            String tax_fund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
            
            if ((tax_fund != null) && (tax_fund.length() > 0))
            {
                
                // display tax fund (default)
                setSimpleData("P2", tax_fund);
            
            }
        
        }
        
    }

    /**
     * Can be overridden to override any default buttons.
     */
    protected void addButtons() {
 
        // Button 1 is added before the parent's buttons, so it comes first.
        addNextStep(1, "$<delete_selected_invoiceline>");
        super.addButtons();

    }
  
    /**
     * Where state objects do work for reacting to user action.
     * @return boolean to show if changes were applied.
     */
    protected boolean onWizardAction() {
                
        String stripTitle;
        int errorCode;
        StringBuffer invoiceNumber;
        String deleteInvoiceQuestionLabel;
        String invoiceTitle;
        String nextStepAction;
        
        String deleteFirstLine = getSimpleData("id");
        
        boolean success = true;
        
        // check if delete first line checkbox is checked
        boolean deleteFirstInvoiceLine = (Ulib.atoi(deleteFirstLine) == 1);
        
        // Confirmation is asked only when the first-line box is checked. Declining skips FF
        // entirely.
        if (deleteFirstInvoiceLine) {
        
            // are you sure you want to delete this invoice?
            deleteInvoiceQuestionLabel = "$<delete_invoice_qstn>";
            nextStepAction = displayYesNoMessage(deleteInvoiceQuestionLabel);
            if (!Clib.strEqual(nextStepAction, "$<yes:u>")) {
                
                // user changed his mind
                success = false;

            }
    
        }

        // if user didn't go back
        if (success) {

            // delete the invoice line
            errorCode = sendCommand("FF");
        
            // The outcome is shown only when FF returns MA. Without MA, neither success nor error
            // is reported.
            if (isSimpleDataPresent("MA")) {
                
                if (errorCode == 0) {
                    
                    stripTitle = getSimpleData("MA");
                
                    // check if last line item getting deleted (invoice used to have one line and still comes back with success)
                    if ((deleteFirstInvoiceLine) && (Clib.strEqual(stripTitle, "$(581)"))) {
                        
                        // alert user
                        invoiceNumber = new StringBuffer("$<the_following_invoice_has_been_deleted>");
                        invoiceNumber.append("\n");
        
                        // Display invoice number
                        invoiceTitle = "$<P518:3u>";
                        invoiceNumber.append(invoiceTitle);
                        invoiceNumber.append(getSimpleData("if"));
                        
                        if (!missingRequiredSimpleData("VA")) {
                        
                            invoiceTitle = "$<P1240_cs:3u>";
           
                            invoiceNumber.append("    ");
                            invoiceNumber.append(invoiceTitle);
                            
                            // Display vendors name
                            invoiceNumber.append(getSimpleData("VA"));
                               
                        }
                        
                        stripTitle = "$<invoice_deleted_cs>";
              
                        displayMessage(stripTitle, invoiceNumber.toString());   
                        
                        // This flag is exposed through isInvoiceDeleted.
                        invoiceDeleted = true; 
                        
                        // update current invoice
                        CurrentAPI.updateCurrentInvoice(null, null, null, null);
                        
                    } else {
                
                        displayMessage("$<confirmation:u>", stripTitle);
                        
                    }
                    
                } else {
                    
                    handleError(errorCode);
                    refreshScreen();
               
                }
        
            }
        
       
        }
        
        // The method returns true even when the user declines or FF fails.
        return true;
        
    }

    /**
     * Returns true if the invoice was deleted
     * @return true if the invoice was deleted
     */ 
    public boolean isInvoiceDeleted() { 
        return invoiceDeleted;
    }
    
}
