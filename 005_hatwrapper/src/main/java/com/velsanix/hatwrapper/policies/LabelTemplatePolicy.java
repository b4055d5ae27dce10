package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;

/**
 * This class stores information related to a label template policy. A label template policy
 * is used to store a label template in the message file in the policy table. It can
 * either store a user's individually created label template (a custom label template)
 * or the default template.
 */
public final class LabelTemplatePolicy extends PolicyElement
{
	private String fileName;
	/**
	 * Never null. It starts as B, and setTemplateType maps null and unknown values to B, so equals
	 * in isUserTemplate and isBarcodeTemplate cannot throw.
	 */
	private String templateType = BIBLIOGRAPHIC_TEMPLATE_CONFIG_VALUE;
	public String strTemp = "";
	/**
	 * Held only in this object. Neither addValues nor getValues sends or reads it.
	 */
	private boolean bLocked = false;
	
	/**
	 * These codes are written by addValues and read by getValues, so both methods must use the
	 * same ones.
	 */
	public static final String DATACODE_FILE_NAME = "ue";
	public static final String DATACODE_TEMPLATE_TYPE = "uf";

    /**
     * A config value indicating that a record uses a bibliographic template
     */
    public static final String BIBLIOGRAPHIC_TEMPLATE_CONFIG_VALUE = "B";
    
    /**
     * A config value indicating that a record uses a user template
     */
    public static final String USER_TEMPLATE_CONFIG_VALUE = "U";

    /**
     * A config value indicating that a record uses a barcode template
     */
    public static final String BARCODE_TEMPLATE_CONFIG_VALUE = "I";

	/**
	 * Get the filename of the label template 
	 * @return  the file name of the label template.
	 */
	public String getFileName() 
	{
		return fileName;
	}

	/**
	 * Set the filename for the label template
	 * @param pFileName the label template filename
	 */
	public void setFileName(String pFileName) 
	{
		this.fileName = pFileName;
	}
	
	/**
	 * Is this policy a user template?
	 * @return true  if this policy is a user template, false otherwise
	 */
	public boolean isUserTemplate()
	{
		return templateType.equals(USER_TEMPLATE_CONFIG_VALUE);
	}

	/**
	 * Is this policy a barcode template?
	 * @return true if this policy is a barcode template, false otherwise
	 */
	public boolean isBarcodeTemplate()
	{
		return templateType.equals(BARCODE_TEMPLATE_CONFIG_VALUE);
	}

	/**
	 * Obtain a String containing the policy description 
	 * @return a String containing the policy description
	 */
	public String toString() 
	{
		// Returns the description inherited from PolicyElement.
		return getDescription();
	}

	/**
	 * Is the write access to the policy locked ?
	 * @return true if the policy is locked , false otherswise
	 */
	public boolean isLocked() 
	{
		return bLocked;
	}

	/**
	 * Change the lock value 
	 * @param pLocked a boolean specifying the lock status.
	 */
	public void setLocked(boolean pLocked) 
	{
		this.bLocked = pLocked;
	}
	
	/**
	 * Add values to an outgoing request<br>
	 * @param pRequest The request object
	 */
    public void addValues(Request pRequest)
    {
		super.addValues(pRequest);
    
		// The file name may be null if it was never set or read.
		pRequest.addNode(DATACODE_FILE_NAME, fileName);
		// Always one of B, U or I, because setTemplateType filters every other value.
		pRequest.addNode(DATACODE_TEMPLATE_TYPE, templateType);
    }
	
	/**
	 * Get values from a return DataList
	 * @param pPolicies A Policies object
	 * @param pResult The DataList result containing policy information
	 */
	public void getValues(Policies pPolicies, DataList pResult) throws HatWrapperException 
	{
		super.getValues(pPolicies, pResult);
		
        SimpleData data = pResult.finddata(DATACODE_FILE_NAME);
        if (data != null) 
        	this.fileName = data.getData();
        // A missing template type keeps the current value. A present one is passed through
        // setTemplateType.
        data = pResult.finddata(DATACODE_TEMPLATE_TYPE);
        if (data != null) 
        	setTemplateType(data.getData());
		
	}

	/**
	 * Obtain the policy type 
	 * @return  a String containing the policy type
	 */
	public String getPolicyType() 
	{
		// Policy type string used for label templates.
		return "LABEL_TEMPLATE";
	}

	public String getTemplateType()
	{
		return templateType;
	}

	public void setTemplateType(String pTemplateType)
	{
		if (pTemplateType == null)
			this.templateType = BIBLIOGRAPHIC_TEMPLATE_CONFIG_VALUE;
		else if (pTemplateType.equals(BIBLIOGRAPHIC_TEMPLATE_CONFIG_VALUE) || pTemplateType.equals(USER_TEMPLATE_CONFIG_VALUE) || pTemplateType.equals(BARCODE_TEMPLATE_CONFIG_VALUE))
			this.templateType = pTemplateType;
		else
			this.templateType = BIBLIOGRAPHIC_TEMPLATE_CONFIG_VALUE;
	}
}
