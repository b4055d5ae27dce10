/*
 * Prints a catalog lookup entry. After the parent's rows come rows for ue, keyword index, browse
 * index and special processing, then one yes/no row for each module. The authorities,
 * acquisitions, accountability, booking, reserves and serials control rows each print only when
 * their _CFG_ setting is "1". The cataloging, circulation and EPS rows always print.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class CatLookupPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<D312:1u>", "ue");
        printDoc.addLabelledData("$<keyword_index:1u>", "uf", "*KIND");
        printDoc.addLabelledData("$<browse_index:1u>", "ug", "*BIND");
        
        // The thesaurus row appears only when _CFG_AUTHORITIES equals the string "1"; any other
        // value omits it.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_AUTHORITIES"), "1"))
            printDoc.addLabelledData("$<thesaurus:1u>", "uh", "*ATHS");
        
        printDoc.addLabelledData("$<special_processing:1u>", "ui", "*SPECIAL_PROC");
        
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1"))
            printDoc.addLabelledData("$<use_for_acq_cs>", "uk", "+$<yes:u>;Y|+$<no:u>;N");

        // Uses isConfiguredToOne here, where the neighbouring checks compare getConfig against
        // "1".
        if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY"))
            printDoc.addLabelledData("$<use_for_accountability_cs>", "ur", "+$<yes:u>;Y|+$<no:u>;N");

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_BOOKING"), "1"))
            printDoc.addLabelledData("$<use_for_booking_cs>", "ul", "+$<yes:u>;Y|+$<no:u>;N");

        // These two rows have no configuration check and so print in every setup.
        printDoc.addLabelledData("$<use_for_cataloging_cs>", "um", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<use_for_circulation_cs>", "un", "+$<yes:u>;Y|+$<no:u>;N");

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_RESERVES"), "1"))
            printDoc.addLabelledData("$<use_for_reserves_cs>", "uo", "+$<yes:u>;Y|+$<no:u>;N");

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_SERIALS_CONTROL"), "1"))
            printDoc.addLabelledData("$<use_for_serctl_cs>", "up", "+$<yes:u>;Y|+$<no:u>;N");

        printDoc.addLabelledData("$<use_for_EPS_cs>", "uq", "+$<yes:u>;Y|+$<no:u>;N");
   }
}
