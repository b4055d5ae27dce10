/*
 * A policy list of CollectionMaterialType elements; removing a type also removes every material
 * category that refers to it by key, as CollectionCategoryPolicy does for categories.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;

import java.util.Iterator;

public final class CollectionMaterialTypePolicy extends Policy
{
    public CollectionMaterialTypePolicy(String library, String locale)
    {
        super(new CollectionMaterialType(), library, locale);
    }

    public void removePolicy(PolicyElement policy) throws HatWrapperException
    {
        // The type itself is removed first, before its dependent material categories.
        super.removePolicy(policy);

        // Iterates over a clone so that removals made through policies on the live list do not
        // affect the loop. Entries are matched on the material type's key.
        Policies policies = HatWrapper.getPolicies(null);
        CollectionMaterialCategoryPolicy materialCategories = policies.getCollectionMaterialCategoryList(true);
        CollectionMaterialCategoryPolicy clonedList = (CollectionMaterialCategoryPolicy) materialCategories.clone();
        for (Iterator iterator = clonedList.iterator(); iterator.hasNext(); )
        {
            CollectionMaterialCategory materialCategory = (CollectionMaterialCategory) iterator.next();

            // Material categories without a material type set are skipped.
            if (materialCategory.getMaterialType() != null
                && materialCategory.getMaterialType().getKey() == policy.getKey())
            {
                policies.removePolicy(materialCategories, materialCategory);
            }
        }
    }
}
