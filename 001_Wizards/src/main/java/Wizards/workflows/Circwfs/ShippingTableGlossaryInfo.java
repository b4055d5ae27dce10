/*
 * Glossary for shipping table entries. When it is created for calling state 51, it copies ten
 * fields of the chosen glossary entry into simple data and draws the shipping glossary screen for
 * that entry. For any other caller value it does nothing, so no screen is drawn.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ShippingGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * @see com.velsanix.platform.wizard.TableGlossaryObject
 */
public class ShippingTableGlossaryInfo
    extends TableGlossaryObject
{
    /**
     * Stays -1 until the constructor sets it; only the value 51 makes startGlossary do any work.
     */
    private int calledFrom = -1;
    
    /**
     * Creates the glossary for the given calling state.
     */
	public ShippingTableGlossaryInfo(int calledFrom)
    {
        this.calledFrom = calledFrom;
    }
	
	/**
	 * @see com.velsanix.platform.wizard.TableGlossaryObject#startGlossary
	 */
    protected void startGlossary(DataList glossaryEntry)
    {
    	if (calledFrom == 51)
    	{    		
            setSimpleData("NQ", getEntryData(glossaryEntry, "NQ"));
            setSimpleData("IQ", getEntryData(glossaryEntry, "IQ"));
            setSimpleData("I4", getEntryData(glossaryEntry, "I4"));
            setSimpleData("IS", getEntryData(glossaryEntry, "IS"));
            setSimpleData("NS", getEntryData(glossaryEntry, "NS"));
            setSimpleData("IB", getEntryData(glossaryEntry, "IB"));
            setSimpleData("IA", getEntryData(glossaryEntry, "IA"));
            setSimpleData("J1", getEntryData(glossaryEntry, "J1"));
            setSimpleData("BI", getEntryData(glossaryEntry, "BI"));
            setSimpleData("CP", getEntryData(glossaryEntry, "CP"));
            
    	  drawScreen(new ShippingGlossaryScreen(glossaryEntry));
    	}
    }
}

//eof
