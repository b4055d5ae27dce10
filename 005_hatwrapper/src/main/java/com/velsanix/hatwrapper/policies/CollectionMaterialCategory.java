/*
 * An XMATERIALCATEGORY policy element that links one CollectionMaterialType to one
 * CollectionCategory and carries its own copy of the period and performance settings. getValues
 * resolves the two links by looking up codes "ue" and "uf" in the policies' material-type and
 * category lists, then reads the settings from "ug" to "up". addValues writes the material type
 * code, then the settings, and last the category code, only when one is set. Its description is
 * built from the two linked elements. clone copies both links too, so a clone shares neither one
 * with the original.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.util.Utils;

public final class CollectionMaterialCategory extends CollectionCategoryBase implements Cloneable
{
    private static final String DATACODE_TYPE_OF_MATERIAL = "ue";
    private static final String DATACODE_COLLECTION_CATEGORY = "uf";
    private static final String DATACODE_PERIOD_NEW_MATERIAL = "ug";
    private static final String DATACODE_PERIOD_NEW_MATERIAL_UNIT = "uh";
    private static final String DATACODE_PERIOD_NON_RETURN = "ui";
    private static final String DATACODE_PERIOD_NON_RETURN_UNIT = "uj";
    private static final String DATACODE_PERIOD_EXEMPT = "uk";
    private static final String DATACODE_PERIOD_EXEMPT_UNIT = "ul";
    private static final String DATACODE_MIN_PERFORMANCE = "um";
    private static final String DATACODE_MAX_PERFORMANCE = "un";
    private static final String DATACODE_PERIOD_PERFORMANCE = "uo";
    private static final String DATACODE_PERIOD_PERFORMANCE_UNIT = "up";
    
    /**
     * Both references start null; toString returns "" while the category is unset, and
     * getDescription while either is unset.
     */
    private CollectionMaterialType materialType = null;
    private CollectionCategory collectionCategory = null;

    public CollectionMaterialCategory()
    {
    }
    
    /**
     * Starts with the given category's periods and performance range through the base copy
     * constructor, and links to that same category object. The material type stays null.
     */
    public CollectionMaterialCategory(CollectionCategory category)
    {
        super(category);
        this.collectionCategory = category;
    }

    public String getPolicyType()
    {
        return "XMATERIALCATEGORY";
    }

    public CollectionMaterialType getMaterialType()
    {
        return materialType;
    }
    
    public void setMaterialType(CollectionMaterialType val)
    {
        // Utils.equals decides whether the type changed, and setModified runs only on a change, so
        // setting the same type again leaves the element unmodified.
        if (!Utils.equals(materialType, val))
        {
            materialType = val;
            setModified();
        }
    }
    
    public CollectionCategory getCollectionCategory()
    {
        return collectionCategory;
    }
    
    public void setCollectionCategory(CollectionCategory val)
    {
        // Uses the same change test as setMaterialType, applied to the category link.
        if (!Utils.equals(collectionCategory, val))
        {
            collectionCategory = val;
            setModified();
        }
    }
    
    public void getValues(Policies policies, DataList dataList) throws HatWrapperException
	{
		// The lookups below use the material-type and category lists from policies, which must
		// already hold the referenced codes for the links to resolve.
		super.getValues(policies, dataList);
        
		materialType = (CollectionMaterialType)policies.getCollectionMaterialTypeList(true).find(dataList.finddata(CollectionMaterialCategory.DATACODE_TYPE_OF_MATERIAL).getData());
		collectionCategory = (CollectionCategory)policies.getCollectionCategoryList(true).find(dataList.finddata(CollectionMaterialCategory.DATACODE_COLLECTION_CATEGORY).getData());
		
		// The settings use codes two letters later than CollectionCategory's, because "ue" and
		// "uf" hold the links here.
		newMaterialPeriod = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_NEW_MATERIAL).getInteger();
		newMaterialPeriodUnit = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_NEW_MATERIAL_UNIT).getShort();
		nonReturnPeriod = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_NON_RETURN).getInteger();
		nonReturnPeriodUnit = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_NON_RETURN_UNIT).getShort();
		exemptPeriod = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_EXEMPT).getInteger();
		exemptPeriodUnit = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_EXEMPT_UNIT).getShort();
		minPerformance = dataList.finddata(CollectionMaterialCategory.DATACODE_MIN_PERFORMANCE).getInteger();
		maxPerformance = dataList.finddata(CollectionMaterialCategory.DATACODE_MAX_PERFORMANCE).getInteger();
		performancePeriod = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_PERFORMANCE).getInteger();
		performancePeriodUnit = dataList.finddata(CollectionMaterialCategory.DATACODE_PERIOD_PERFORMANCE_UNIT).getShort();
    }
    
    public void addValues(Request xmlRequest)
	{
		super.addValues(xmlRequest);

        // materialType is read here without a null test, so it must be set before addValues runs;
        // the category, by contrast, is checked below.
        xmlRequest.addNode(CollectionMaterialCategory.DATACODE_TYPE_OF_MATERIAL, materialType.getCode());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_NEW_MATERIAL, getNewMaterialPeriod());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_NEW_MATERIAL_UNIT, getNewMaterialPeriodUnit());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_NON_RETURN, getNonReturnPeriod());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_NON_RETURN_UNIT, getNonReturnPeriodUnit());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_EXEMPT, getExemptPeriod());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_EXEMPT_UNIT, getExemptPeriodUnit());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_MIN_PERFORMANCE, getMinPerformance());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_MAX_PERFORMANCE, getMaxPerformance());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_PERFORMANCE, getPerformancePeriod());
		xmlRequest.addNode(CollectionMaterialCategory.DATACODE_PERIOD_PERFORMANCE_UNIT, getPerformancePeriodUnit());
		
        // The category code is written only when a category is linked, so an element without one
        // sends no "uf" node.
        if (collectionCategory != null)
        {
            xmlRequest.addNode(CollectionMaterialCategory.DATACODE_COLLECTION_CATEGORY, collectionCategory.getCode());
        }
	}
    
    Policy createPolicyList(String library, String locale)
    {
        return new CollectionMaterialCategoryPolicy(library, locale);
    }
    
    public String toString()
    {
        // Shows the linked category's own text, which is its description or else its code.
        return collectionCategory != null ? collectionCategory.toString() : "";
    }

    public String getDescription()
    {
        // Empty unless both the category and the material type are set.
        String rc = "";
    	if (collectionCategory != null && materialType != null)
    	{
        	// For example, a type described as "Books" and a category described as "Adult" give
        	// "Books -- Adult".
        	rc =  materialType.getDescription() + " -- " + collectionCategory.getDescription();
    	}
    	return rc;
    	
    }

    /**
     * Returns false because the description is built from the linked elements rather than stored.
     */
    public boolean canChangeDesc()
    {
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public boolean equals(Object o)
    {
        if (o == null || this.getClass() != o.getClass())
        {
        	return false;
        }
        
        CollectionMaterialCategory value = (CollectionMaterialCategory)o;
		// Besides the inherited settings, both links must match under Utils.equals.
		return super.equals(o) &&
			Utils.equals(this.materialType, value.materialType) &&
			Utils.equals(this.collectionCategory, value.collectionCategory);
    }
    
    public Object clone()
    {
        // The type and the category are cloned one by one so the copy does not share them with the
        // original. A null link stays null.
        CollectionMaterialCategory clone = (CollectionMaterialCategory) super.clone();
        if (materialType != null)
        {
            clone.materialType = (CollectionMaterialType) materialType.clone();
        }
        else
        {
            clone.materialType = null;
        }

        if (collectionCategory != null)
        {
            clone.collectionCategory = (CollectionCategory)collectionCategory.clone();
        }
        else
        {
            clone.collectionCategory = null;
        }
        
        return clone;
    }
}
