/*
 * Loads a read-only list of wizard entries and indexes each by translated display name, by alias
 * and by full wizard name, so callers can look an entry up any of those ways. The constructor
 * creates the three maps and then reads the file, which passes each line to readEntry; nothing is
 * written back. Callers walk the entries with initWizard followed by repeated getNextWizard calls.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.translation.Translation;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class WizardListFile extends FileManipulation 
{
	/**
	 * Keyed by the translated display name, so findByDisplay must be given text that is already
	 * translated.
	 */
	private HashMap <String, WizardInfo> wizardListByDisplay;
	private HashMap <String, WizardInfo> wizardListByName;
	private HashMap <String, WizardInfo> wizardListByFullName;
	private int currentIndex;
	/**
	 * Iterator over the alias map's values; null until initWizard sets it.
	 */
	private Iterator currentList;
	
    public WizardListFile() 
    {
        super("Configure","workflow.list"); 
        setReadOnlyFile(true);
        wizardListByDisplay = new HashMap <String, WizardInfo> ();
        wizardListByName = new HashMap <String, WizardInfo> ();
        wizardListByFullName = new HashMap <String, WizardInfo> ();
        // Called only after the maps exist, because reading invokes readEntry, which fills them.
        readFile();
    }

    /**
     * Entries are only loaded, so nothing is written for any entry.
     */
    protected void writeEntry(BufferedWriter writer) throws IOException 
    {}

    /**
     * Read the current entry as a table entry. 
     * @param line a line from the file.
     * @see com.velsanix.platform.subroutine.FileManipulation#readEntry(String)
     */     
    public void readEntry(String line) throws Exception
    {
        WizardInfo wizard = new WizardInfo(line);
	    // A later line with the same key replaces the earlier entry in that map, so the three maps
	    // can end up holding different counts.
	    wizardListByDisplay.put(Translation.translate(wizard.getDisplayName()),wizard);
	    wizardListByName.put(wizard.getWizardName(),wizard);
	    wizardListByFullName.put(wizard.getWizard(),wizard);
	}

    public WizardInfo findByDisplay(String displayName)
    {
        WizardInfo returnObject = null;
        if (wizardListByDisplay != null)
            returnObject = wizardListByDisplay.get(displayName);
        return returnObject;
    }
    
    public WizardInfo findByAlias(String aliasName)
    {
        WizardInfo returnObject = null;
        if (wizardListByName != null)
            returnObject = wizardListByName.get(aliasName);
        return returnObject;
    }
    
    public WizardInfo findByWizardName(String name)
    {
        WizardInfo returnObject = null;
        if (wizardListByName != null)
            returnObject = wizardListByFullName.get(name);
        return returnObject;
    }
	
    public void initWizard()
    {
    	currentIndex = 0;
        // Order follows the hash map, not the file; a second call restarts the walk from the
        // beginning.
        currentList = wizardListByName.values().iterator();
    }
    
    public WizardInfo getNextWizard()
    {
        // Requires initWizard first, because currentList is null before it; returns null once
        // every entry has been returned.
        WizardInfo object = null;
        if (currentList.hasNext())
        {
        	object = (WizardInfo) currentList.next();
        	currentIndex++;
        }
        return object;
    }
	
    public int size()
    {
    	// Counts distinct aliases, which may be fewer than the lines read.
    	return wizardListByName.size();
    }
    
    public static void main(String[] args) 
    {
	        // Takes the base directory from the first argument when one is given, then loads the
	        // list once.
	        BaseDirectory base = null;
	        if (args.length > 0) {
	            base = new BaseDirectory(args[0]);
	        } else {
	            base = new BaseDirectory();
	        }
	        WorkstationSettings.setBaseDirectory(base);
	        new WizardListFile();
	 }
	}
