/*
 * A policy list of CollectionCategory elements that, when one is removed, also removes every
 * material category linked to it by key.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;

import java.util.Iterator;

public final class CollectionCategoryPolicy extends Policy
{
    public CollectionCategoryPolicy(String library, String locale)
    {
        super(new CollectionCategory(), library, locale);
    }

    public void removePolicy(PolicyElement policy) throws HatWrapperException
    {
        super.removePolicy(policy);
        
        // Walks a clone of the material-category list so that removing entries through policies
        // does not disturb the iteration. Matching entries are removed from the live list.
        Policies policies = HatWrapper.getPolicies(null);
        CollectionMaterialCategoryPolicy materialCategories = policies.getCollectionMaterialCategoryList(true);
        CollectionMaterialCategoryPolicy clonedList = (CollectionMaterialCategoryPolicy) materialCategories.clone();
        for (Iterator iterator = clonedList.iterator(); iterator.hasNext(); )
        {
            CollectionMaterialCategory materialCategory = (CollectionMaterialCategory) iterator.next();
            if (materialCategory.getCollectionCategory().getKey() == policy.getKey())
            {
                policies.removePolicy(materialCategories, materialCategory);
            }
        }
    }
}
