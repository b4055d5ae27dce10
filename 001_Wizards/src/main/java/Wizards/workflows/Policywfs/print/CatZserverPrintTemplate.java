/*
 * Prints server rows after the parent's rows. These are client limit and port, then default
 * environment and user access referencing verify workflows, then yes/no browsing and log flags,
 * timeouts and a library reference. Two rows depend on configuration: thesaurus needs
 * _CFG_AUTHORITIES set to "1", and up needs _CFG_ACCOUNTABILITY set to "1". The closing three
 * yes/no flags always print.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class CatZserverPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<max_clients:1>", "ue");
        printDoc.addLabelledData("$<port_number:1>", "uf");
        printDoc.addLabelledData("$<default_environment:1>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyENVN");
        printDoc.addLabelledData("$<default_user_access:1>", "uh", "FLOW:Wizards.workflows.Verifywfs.VerifyUACS");
		
        // When this setting is anything but "1", the ui row is not added at all.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_AUTHORITIES"), "1"))
            printDoc.addLabelledData("$<thesaurus:1u>", "ui", "FLOW:Wizards.workflows.Verifywfs.VerifyATHS");

        printDoc.addLabelledData("$<allow_browsing>", "uj", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<keep_session_log>", "uk", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<keep_text_log>", "ul", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<D595:1u>", "um");
        printDoc.addLabelledData("$<initialization_timeout:1>", "un");
        printDoc.addLabelledData("$<P1216:1>", "uo", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
        
        // The raw config string is compared, so only an exact "1" adds the up row.
        if (Clib.strEqual (ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1"))
            printDoc.addLabelledData("$<P1205:1>", "up", "FLOW:Wizards.workflows.Verifywfs.VerifyCLRN");

        // The truncation limit and the three flags after it have no configuration check.
        printDoc.addLabelledData("$<maximum_truncation_limit:1>", "ur");

        printDoc.addLabelledData("$<local_search:u>", "us", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<strip_entries_in_zjunktag:u>", "ut", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<log_search:u>", "uu", "+$<yes:u>;Y|+$<no:u>;N");
   }
}
