/*
 * Adds the parent template's fields plus one choice under key "ue".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class NetworkPrintTemplate extends DescriptionPrintTemplate
{
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        
    	// The label is a single space. Y maps to the name-server label and N to the IP-address
    	// label.
    	doc.addLabelledData (" ", "ue", "+$<use_domain_name_server>;Y|"
                                        + "+$<use_ip_address>;N");
    }
}
