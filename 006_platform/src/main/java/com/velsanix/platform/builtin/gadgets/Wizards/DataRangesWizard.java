/*
 * Abstract base for gadgets that edit a list of two-field ranges held in list lq. The start state
 * creates lq and fills it from gadget data, a comma-separated list of dash-separated pairs. It
 * then calls the setGadgetScreenTitle hook and the abstract drawDataRangeScreen, which each
 * subclass uses to choose its screen. Add copies the entrycodes fields into a new last entry,
 * Remove deletes the selected entry, and OK sets the gadget data.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DataRangesScreen;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

/**
 * wrapper for DataRangesScreen class
 */
public abstract class DataRangesWizard
extends BasicGadget
  {
  protected DataRangesScreen screen;
  
  public DataRangesWizard()
    {
    runOffLineMode(true);
    }
  
  protected abstract class DataRangesStartState
  extends GadgetStateObject
    {
    public DataRangesStartState() {}

    /**
     * For start states of gadgets that extend this one; the gadget passed is this state's
     * enclosing instance.
     */
    public DataRangesStartState(DataRangesWizard gadget) {}
    
    /**
     * the two data fields to use for each entry in the list
     */
    protected String[] entrycodes = new String[]{"q0","q1"};
    
    protected void addButtons()
      {
      addNextStep(10003,"$<nsbutton_ok:u>");
      addNextStep(10004,"$<nsbutton_add:u>");
      addNextStep(10007,"$<nsbutton_remove:u>");
      addNextStep(10008,"$<nsbutton_cancel:u>");
      // Add is the default button, so the default action appends a range.
      setDefaultButton(10004);
      }
    
    protected void gadgetStartState()
      {
      // lq must exist before parseGadgetData, which appends entries to it.
      createList("lq");
      parseGadgetData();
      setGadgetScreenTitle();
      drawDataRangeScreen();
      focusSimpleDataField("q0"); // - default focus to first line
      }
      
    protected void gadgetHandleUserAction(ActionObject action)
      {
      switch (getActionType(action))
        {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action))
            {
            case 10003: // ok
              setGadgetData();
              break;
              
            case 10004: // add
              // The screen values must be fetched before addRange copies the entrycodes fields
              // into the list.
              fetchScreenData();
              addRange();
              break;
              
            case 10007: // remove
              removeRange();
              break;
            
            case 10008: // cancel
              cancel();
              break;
            }
          break;
        }
      }
      
    protected void removeRange()
      {
      // This removes the lq entry at the index currently selected on screen, then redraws the
      // screen.
      removeEntry("lq",getSelectedIndex("lq"));
      refreshScreen();
      }
    
    /*
     * gadget data is a comma separated list of dash separated pairs
     */
    protected void parseGadgetData()
      {
      if (isGadgetDataPresent())
        {
        String dataString = getGadgetData();
        // For example, "a-b,c-d" splits on commas into "a-b" and "c-d". Each part is split again
        // on the dash and becomes one lq entry.
        ScanToken st = new ScanToken(dataString,",");
        while (st.more())
          {
          ScanToken st2 = new ScanToken(st.getString(),"-");
          DataList entry = createListEntry("lq",LAST);
          // Subclasses can override parsePairData to map the pair tokens onto other fields.
          parsePairData(st2,entry);
          }
        }
      }
      
    protected void parsePairData(ScanToken pairData, DataList entry)
      {
      // The two getString calls take successive tokens, so the first goes to q0 and the second to
      // q1.
      setEntryData(entry,"q0",pairData.getString());
      setEntryData(entry,"q1",pairData.getString());
      }
      
    protected void addRange()
      {
      // A new entry is appended at the end, and the input fields are then cleared so the next
      // range starts empty.
      copyToEntry(createListEntry("lq",LAST),entrycodes);
      clearSimpleData(entrycodes);
      refreshScreen();
      }
      
    /**
     * This hook is empty here; subclasses override it to set a title before the screen is drawn.
     */
    protected void setGadgetScreenTitle() {}
    /**
     * draw the ranges screen
     */
    abstract protected void drawDataRangeScreen();
    }
  }
