/*
 * Prints the Credit Rule entry screen by first adding the inherited name and description rows,
 * then appending rows in this order: library, user profile, the two bill reason fields, maximum
 * credit amount and the credit account flag. The library row and the first two profile-style rows
 * pass a FLOW reference to a Verifywfs class as a third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Credit Rule entry screen.<br>
 * </p>
 *
 */

public class CreditRulePrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        super.prepareDocument(document);

        document.addLabelledData("$<library:u1>", "ue",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        document.addLabelledData("$<user_uprf:u1>", "uf",
                "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");

        document.addLabelledData("$<bill_reason_autopaid_from_credit_account:u1>","ug",
                "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");

        document.addLabelledData("$<bill_reason_paid_from_credit_account:u1>", "uh");

        document.addLabelledData("$<maximum_credit_amount:u1>", "ui");
        // The option list pairs the yes and no labels with the stored codes Y and N.
        document.addLabelledData("$<allow_credit_account:u1>", "uj",
                "+$<yes:u>;Y|+$<no:u>;N");

    }
}
