/*
 * Adds nothing of its own, so the output is exactly what the parent's prepareDocument lays out.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class HyperionPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
	}
}
