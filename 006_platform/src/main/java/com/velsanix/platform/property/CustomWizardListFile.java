/*
 * Reads the read-only file opened through FileManipulation as "Configure"/"custom.list" during
 * construction, and passes each line handed to readEntry() on to the given WizardListFile's
 * readEntry, so those lines join that list. It writes nothing back.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileManipulation;

import java.io.BufferedWriter;
import java.io.IOException;

public class CustomWizardListFile extends FileManipulation 
{
	private WizardListFile wizardlist;
	
	public CustomWizardListFile( WizardListFile wizardlist ) 
	{
		super( true, "Configure", "custom.list" ) ;
		this.wizardlist = wizardlist;
		setReadOnlyFile(true);
		readFile();
	}

	protected void writeEntry( BufferedWriter  file ) throws IOException {
	}
	
	protected void readEntry( String line ) throws Exception {
		wizardlist.readEntry(line);
	}
}
