/*
 * Adds barcode settings after the parent's rows. These are three plain length rows, three yes/no
 * flags, and one more flag that is printed only in K12 setups.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.ConfigLib;

public class BarcodePrintTemplate extends DescriptionPrintTemplate
{
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument printDoc)
    {
        super.prepareDocument(printDoc);
        printDoc.addLabelledData("$<read_length:1>", "ue");
        printDoc.addLabelledData("$<skip_length:1>", "uf");
        printDoc.addLabelledData("$<use_length:1>", "ug");
        // Each flag pairs a label with its stored code, so a stored Y prints as the yes text and a
        // stored N as the no text.
        printDoc.addLabelledData("$<checksum>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<remove_alpha>", "ui", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<remove_zero>", "uj", "+$<yes:u>;Y|+$<no:u>;N");
        
        // The uk row appears only when ConfigLib reports a K12 setup; every other setup omits it.
        if (ConfigLib.isConfigK12())
            printDoc.addLabelledData("$<sagebrush_processing>", "uk", "+$<yes:u>;Y|+$<no:u>;N");
    }
}
