package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for a zserver database policy.
 * 
 */
public class ZserverDatabasePrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Rows print in the same order as the Provides list, after the base description fields.
	 * Attributes and MARC tag maps resolve through verify workflows. The yes/no rows use Y|N
	 * option lists, and the rest print their stored value as is.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Attribute list 
		//MARC Tag Gets 
		//Browsable Phrase Index 
		//Browsable Thesaurus 
		//Field exported from thesaurus
		//Maximum records sorted
		//Unverified Thesaurus Browse 
		//Z39.50 Server Port 
		//Maximum Concurrent Z39.50 Clients 
		//Client-Server Session Log
		//Text Log
		//Idle Session Timeout 
		//Browse User Name 
		//Remove Hyphens

		super.prepareDocument(doc);

		//Attributes
		doc.addLabelledData("$<z3950_attributes:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyZATT");

		//Associated Z3950 Mapping
		doc.addLabelledData("$<marc_tags_maps:1>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyZTGS");

		//Browsable Phrase Index
		doc.addLabelledData("$<browse_database:1>", "ug");

		//Browsable Thesaurus
		doc.addLabelledData("$<browse_thesaurus:1>", "uh");

		//Field exported from thesaurus
		doc.addLabelledData("$<thesaurus_field:1>", "ui");

		//Maximum Records sorted
		doc.addLabelledData("$<sort_limit:1>", "uj");

		//Unverified Thesaurus browse
		doc.addLabelledData("$<browsing_allowed:1>", "uk", "+$<yes:u>;Y|+$<no:u>;N");

		//Z39.50 Server Port
		doc.addLabelledData("$<port_number:1>", "ul");

		//Maximum Concurrent Clients
		doc.addLabelledData("$<maximum_clients:1>", "um");

		//Client server session log
		doc.addLabelledData("$<session_log:1>", "un", "+$<yes:u>;Y|+$<no:u>;N");

		//ZServer logging
		doc.addLabelledData("$<text_log:1>", "uo", "+$<yes:u>;Y|+$<no:u>;N");

		//Server Session Timeout
		doc.addLabelledData("$<session_timeout:1>", "up");

		//Browse User Name
		doc.addLabelledData("$<browse_user_name:1>", "uq");

		//Remove Hyphen
		doc.addLabelledData("$<remove_hyphen:1>", "ur", "+$<yes:u>;Y|+$<no:u>;N");
	}
}
