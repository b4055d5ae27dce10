/*
 * Edits up to five barcode policies, one per top tab, whose settings are held by
 * BarcodeProcessing. Each drawScreen call builds the controls for the current tab only, fills them
 * from the policy at index tab minus one, and keeps them in that tab's group of fields.
 * saveBarcode later copies every drawn tab's controls back into the policies and then writes the
 * barcode file once. A tab must be drawn before saveBarcode for its values to be saved.
 */
package com.velsanix.workflows.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.property.BarcodeInfo;
import com.velsanix.platform.property.BarcodeProcessing;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.workstation.BarcodeFile;

public class BarcodePanel extends BasicScreen
{
	/**
	 * Controls for tab 1, which is policy index 0. They stay null until that tab is drawn, and
	 * saveBarcode checks readLength1 for null to decide whether to save this tab. The four groups
	 * below follow the same pattern for tabs 2 to 5, policy indexes 1 to 4.
	 */
	private WriteFieldUnit readLength1 = null;
	private WriteFieldUnit skipLength1 = null;
	private WriteFieldUnit useLength1 = null;
	private CheckBoxUnit checksum1 = null;
	private CheckBoxUnit removeAlpha1 = null;
	private CheckBoxUnit removeLeadingZeros1 = null;
	private CheckBoxUnit sagebrushProcessing1 = null;
	
	private WriteFieldUnit readLength2 = null;
	private WriteFieldUnit skipLength2 = null;
	private WriteFieldUnit useLength2 = null;
	private CheckBoxUnit checksum2 = null;
	private CheckBoxUnit removeAlpha2 = null;
	private CheckBoxUnit removeLeadingZeros2 = null;
	private CheckBoxUnit sagebrushProcessing2 = null;
	
	private WriteFieldUnit readLength3 = null;
	private WriteFieldUnit skipLength3 = null;
	private WriteFieldUnit useLength3 = null;
	private CheckBoxUnit checksum3 = null;
	private CheckBoxUnit removeAlpha3 = null;
	private CheckBoxUnit removeLeadingZeros3 = null;
	private CheckBoxUnit sagebrushProcessing3 = null;
	
	private WriteFieldUnit readLength4 = null;
	private WriteFieldUnit skipLength4 = null;
	private WriteFieldUnit useLength4 = null;
	private CheckBoxUnit checksum4 = null;
	private CheckBoxUnit removeAlpha4 = null;
	private CheckBoxUnit removeLeadingZeros4 = null;
	private CheckBoxUnit sagebrushProcessing4 = null;
	
	private WriteFieldUnit readLength5 = null;
	private WriteFieldUnit skipLength5 = null;
	private WriteFieldUnit useLength5 = null;
	private CheckBoxUnit checksum5 = null;
	private CheckBoxUnit removeAlpha5 = null;
	private CheckBoxUnit removeLeadingZeros5 = null;
	private CheckBoxUnit sagebrushProcessing5 = null;
	
	/**
	 * Only the branch for the current top tab runs, so one call fills one group of fields, and
	 * tabs never drawn keep null fields. Drawing the same tab again replaces that tab's controls
	 * with new ones, loaded again from the policy.
	 */
	protected void drawScreen()
	{
		
		// The three length rows go into this borderless, centered box, and the checkboxes are
		// added to the screen grid below it.
		GroupBoxUnit currentBarcodePanel = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(currentBarcodePanel, CENTER);
		addGroupBox(currentBarcodePanel);
		newline();
		
		// Tab numbers count from 1 and policy indexes from 0, so tab 3 loads, and later saves,
		// policy index 2.
		if(isTopTab(1)){
			readLength1 = displayReadLength(currentBarcodePanel);
			skipLength1 = displaySkipLength(currentBarcodePanel);
			useLength1 = displayUseLength(currentBarcodePanel);
			checksum1 = displayCheckSum();
			removeAlpha1 = displayRemoveAlpha();
			removeLeadingZeros1 = displayRemoveLeadingZeros();
			sagebrushProcessing1 = displaySagebrushProcessing();
			setValueForBarcode(0,readLength1,skipLength1,useLength1,checksum1,removeAlpha1,removeLeadingZeros1,sagebrushProcessing1);
		}else if(isTopTab(2)){
			readLength2 = displayReadLength(currentBarcodePanel);
			skipLength2 = displaySkipLength(currentBarcodePanel);
			useLength2 = displayUseLength(currentBarcodePanel);
			checksum2 = displayCheckSum();
			removeAlpha2 = displayRemoveAlpha();
			removeLeadingZeros2 = displayRemoveLeadingZeros();
			sagebrushProcessing2 = displaySagebrushProcessing();
			setValueForBarcode(1,readLength2,skipLength2,useLength2,checksum2,removeAlpha2,removeLeadingZeros2,sagebrushProcessing2);	
		}else if(isTopTab(3)){
			readLength3 = displayReadLength(currentBarcodePanel);
			skipLength3 = displaySkipLength(currentBarcodePanel);
			useLength3 = displayUseLength(currentBarcodePanel);
			checksum3 = displayCheckSum();
			removeAlpha3 = displayRemoveAlpha();
			removeLeadingZeros3 = displayRemoveLeadingZeros();
			sagebrushProcessing3 = displaySagebrushProcessing();
			setValueForBarcode(2,readLength3,skipLength3,useLength3,checksum3,removeAlpha3,removeLeadingZeros3,sagebrushProcessing3);			
		}else if(isTopTab(4)){
			readLength4 = displayReadLength(currentBarcodePanel);
			skipLength4 = displaySkipLength(currentBarcodePanel);
			useLength4 = displayUseLength(currentBarcodePanel);
			checksum4 = displayCheckSum();
			removeAlpha4 = displayRemoveAlpha();
			removeLeadingZeros4 = displayRemoveLeadingZeros();
			sagebrushProcessing4 = displaySagebrushProcessing();
			setValueForBarcode(3,readLength4,skipLength4,useLength4,checksum4,removeAlpha4,removeLeadingZeros4,sagebrushProcessing4);			
		}else if(isTopTab(5)){
			readLength5 = displayReadLength(currentBarcodePanel);
			skipLength5 = displaySkipLength(currentBarcodePanel);
			useLength5 = displayUseLength(currentBarcodePanel);
			checksum5 = displayCheckSum();
			removeAlpha5 = displayRemoveAlpha();
			removeLeadingZeros5 = displayRemoveLeadingZeros();
			sagebrushProcessing5 = displaySagebrushProcessing();
			setValueForBarcode(4,readLength5,skipLength5,useLength5,checksum5,removeAlpha5,removeLeadingZeros5,sagebrushProcessing5);			
		}
	}
	/**
	 * Adds a right-anchored label and a write field as one row of the group box. It returns the
	 * field so the caller can fill it and read it later. displaySkipLength and displayUseLength do
	 * the same with their own labels.
	 */
	private WriteFieldUnit displayReadLength(GroupBoxUnit currentBarcodePanel) {
		LabelFieldUnit labelField = createLabelFieldInGroupBox(currentBarcodePanel, "$<read_length:1>");
		setAnchorLabelField(labelField, RIGHT);
		addLabelField(labelField);
		WriteFieldUnit readLength = createWriteFieldInGroupBox(currentBarcodePanel, 2, 2);
		addWriteField(readLength);
		newlineToGroupBox(currentBarcodePanel);
		return readLength;
	}

	private WriteFieldUnit displaySkipLength(GroupBoxUnit currentBarcodePanel) {
		LabelFieldUnit labelField = createLabelFieldInGroupBox(currentBarcodePanel, "$<skip_length:1>");
		setAnchorLabelField(labelField, RIGHT);
		addLabelField(labelField);
		WriteFieldUnit skipLength = createWriteFieldInGroupBox(currentBarcodePanel, 2, 2);
		addWriteField(skipLength);
		newlineToGroupBox(currentBarcodePanel);
		return skipLength;
	}

	private WriteFieldUnit displayUseLength(GroupBoxUnit currentBarcodePanel) {
		LabelFieldUnit labelField = createLabelFieldInGroupBox(currentBarcodePanel, "$<use_length:1>");
		setAnchorLabelField(labelField, RIGHT);
		addLabelField(labelField);
		WriteFieldUnit useLength = createWriteFieldInGroupBox(currentBarcodePanel, 2, 2);
		addWriteField(useLength);
		newlineToGroupBox(currentBarcodePanel);
		return useLength;
	}

	/**
	 * Each checkbox starts at N, and setValueForBarcode only ever switches it to Y, so an option
	 * that is false in the policy, or has no policy at all, leaves the box cleared.
	 */
	private CheckBoxUnit displayCheckSum() 
	{
		CheckBoxUnit checkBox = createCheckBox("N");
		setLabelCheckBox(checkBox, "$<checksum>");
		setAnchorCheckBox(checkBox, LEFT);
		addCheckBox(checkBox);
		newline();
		return checkBox;
	}
	private CheckBoxUnit displayRemoveAlpha() 
	{
		CheckBoxUnit checkBox = createCheckBox("N");
		setLabelCheckBox(checkBox, "$<remove_alpha>");
		setAnchorCheckBox(checkBox, LEFT);
		addCheckBox(checkBox);
		newline();
		return checkBox;
	}
	private CheckBoxUnit displayRemoveLeadingZeros() 
	{
		CheckBoxUnit checkBox = createCheckBox("N");
		setLabelCheckBox(checkBox, "$<remove_zero>");
		setAnchorCheckBox(checkBox, LEFT);
		addCheckBox(checkBox);
		newline();
		return checkBox;
	}
	
	/**
	 * The checkbox is always created and returned, but it is only shown when
	 * ConfigLib.isConfigK12() is true. When hidden, setValueForBarcode still fills it and
	 * saveValueForBarcode still reads it, so the stored option is written back unchanged.
	 */
	private CheckBoxUnit displaySagebrushProcessing() 
	{
		CheckBoxUnit checkBox = createCheckBox("N");
		setLabelCheckBox(checkBox, "$<sagebrush_processing>");
		if(ConfigLib.isConfigK12())
		{
			setAnchorCheckBox(checkBox, LEFT);
			addCheckBox(checkBox);
			newline();
		}
		return checkBox;
	}
	  
	/**
	 * Copies the policy at the given index into the controls. For example, a policy with read,
	 * skip and use lengths of 12, 2 and 8 shows 12, 2 and 8 in the fields. With no policy at that
	 * index, the lengths show 0 and the checkboxes stay at N.
	 */
	private void setValueForBarcode(int index,WriteFieldUnit readLength,WriteFieldUnit skipLength,WriteFieldUnit useLength,
			CheckBoxUnit checksum,CheckBoxUnit removeAlpha,CheckBoxUnit removeLeadingZeros,CheckBoxUnit sagebrushProcessing){
		BarcodeInfo barcode = BarcodeProcessing.getBarcodePolicyByIndex(index);
		if(barcode != null) {
			setValueWriteField(readLength, new Integer(barcode.getReadLength()).toString());
			setValueWriteField(skipLength, new Integer(barcode.getSkipLength()).toString());
			setValueWriteField(useLength, new Integer(barcode.getUseLength()).toString());
			if(barcode.getCheckSum())
				setValueCheckBox(checksum,"Y");
			if(barcode.getRemoveAlphabet())
				setValueCheckBox(removeAlpha,"Y");
			if(barcode.getRemoveLeadingZeros())
				setValueCheckBox(removeLeadingZeros,"Y");
			
			if(barcode.getSagebrushProcessing())
				setValueCheckBox(sagebrushProcessing,"Y");
		}
		else {
			setValueWriteField(readLength, "0");
			setValueWriteField(skipLength, "0");
			setValueWriteField(useLength, "0");
		}
	}
	
	/**
	 * Saves only the tabs drawn since this panel was created, in tab order. The file is written
	 * once, after all of them, and it is written even when every tab was skipped.
	 */
	public void saveBarcode(BarcodeFile currentFile) 
	{
		if(readLength1 != null ){
		saveValueForBarcode(0,readLength1,skipLength1,useLength1,checksum1,removeAlpha1,removeLeadingZeros1,sagebrushProcessing1);
		}
		if(readLength2 != null ){
			saveValueForBarcode(1,readLength2,skipLength2,useLength2,checksum2,removeAlpha2,removeLeadingZeros2,sagebrushProcessing2);	
		}
		if(readLength3 != null ){
			saveValueForBarcode(2,readLength3,skipLength3,useLength3,checksum3,removeAlpha3,removeLeadingZeros3,sagebrushProcessing3);	
		}
		if(readLength4 != null ){
			saveValueForBarcode(3,readLength4,skipLength4,useLength4,checksum4,removeAlpha4,removeLeadingZeros4,sagebrushProcessing4);	
		}
		if(readLength5 != null ){
			saveValueForBarcode(4,readLength5,skipLength5,useLength5,checksum5,removeAlpha5,removeLeadingZeros5,sagebrushProcessing5);	
		}
		currentFile.writeFile();	
	}
	/**
	 * A read length of 0 or less skips this tab: no policy is created, and an existing policy
	 * keeps its old values. A blank or non-numeric entry in any length field also skips this tab
	 * in the same way.
	 */
	private void saveValueForBarcode(int index,WriteFieldUnit readLength,WriteFieldUnit skipLength,WriteFieldUnit useLength,
			CheckBoxUnit checksum,CheckBoxUnit removeAlpha,CheckBoxUnit removeLeadingZeros,CheckBoxUnit sagebrushProcessing){
		int read, skip, use;
		try {
			read = new Integer(getValueWriteField(readLength)).intValue();
			skip = new Integer(getValueWriteField(skipLength)).intValue();
			use = new Integer(getValueWriteField(useLength)).intValue();
		} catch (NumberFormatException e) {
			return;
		}
		if(read > 0) {
			// An existing policy is updated in place. When none exists at this index, a new one is
			// added first and then filled through the same object reference.
			BarcodeInfo barcode = BarcodeProcessing.getBarcodePolicyByIndex(index);
			if(barcode == null) {
				barcode = new BarcodeInfo();
				BarcodeProcessing.addBarcodePolicy(barcode);
			}
			barcode.setReadLength(read);
			barcode.setSkipLength(skip);
			barcode.setUseLength(use);
			// The checkbox states replace the stored options outright, so clearing a box turns its
			// option off.
			barcode.setCheckSum(isSelectedCheckBox(checksum));
			barcode.setRemoveAlphabet(isSelectedCheckBox(removeAlpha));
			barcode.setRemoveLeadingZeros(isSelectedCheckBox(removeLeadingZeros));
			barcode.setSagebrushProcessing(isSelectedCheckBox(sagebrushProcessing));
		}
	}
	
	

}
