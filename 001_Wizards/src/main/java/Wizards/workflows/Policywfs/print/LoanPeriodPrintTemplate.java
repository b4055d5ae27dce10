/*
 * Adds the parent template's fields and the period type under key "ue". The value getSimpleData
 * returns for "ue" then decides which of four further fields follow.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class LoanPeriodPrintTemplate extends DescriptionPrintTemplate {

    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<period_type:1>", "ue", "$<hourly>;HOURLY|$<P226>;DAILY|$<P1262>;WEEKLY|$<date_list>;DATELIST|$<P507:u>;INDEFINITE|$<minutes:u>;MINUTES");
        // period_count is skipped for DATELIST and INDEFINITE. For example, WEEKLY adds
        // period_count, day_in_week and time_due.
        if (!Clib.strEqual (getSimpleData("ue"), "DATELIST") && !Clib.strEqual (getSimpleData("ue"), "INDEFINITE")) 
        {
    	    doc.addLabelledData("$<period_count:1>", "uf");
        }
        if (Clib.strEqual (getSimpleData("ue"), "WEEKLY")) {
            doc.addLabelledData("$<day_in_week:1>", "ug", "*WEEKDAYS");
        }
        // time_due is added for DAILY, WEEKLY and DATELIST. HOURLY and MINUTES get only
        // period_count, and INDEFINITE gets none of the four.
        if (Clib.strEqual (getSimpleData("ue"), "DAILY") ||
            Clib.strEqual (getSimpleData("ue"), "WEEKLY") ||
            Clib.strEqual (getSimpleData("ue"), "DATELIST"))
        {
            doc.addLabelledData("$<time_due:1>", "uh");
        }
        if (Clib.strEqual (getSimpleData("ue"), "DATELIST")) {
            doc.addLabelledData("$<due_dates:1>", "ui");
        }
	}
}
