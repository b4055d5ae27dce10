/*
 * A policy list of CollectionMaterialCategory elements with two lookups: all entries for one
 * material type, and the single entry for a type and category pair. Both lookups compare by key
 * rather than by object.
 */
package com.velsanix.hatwrapper.policies;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollectionMaterialCategoryPolicy extends Policy
{
    CollectionMaterialCategoryPolicy(String library, String locale)
    {
        super(new CollectionMaterialCategory(), library, locale);
    }
    
    /**
     * Collects every entry whose material type has the same key as materialType, skipping entries
     * with no type. materialType itself must not be null, and an empty list means no match.
     */
    public ArrayList getMaterialCategories(CollectionMaterialType materialType)
    {
        ArrayList ret = new ArrayList();
        for (Iterator iterator = iterator(); iterator.hasNext(); )
        {
            CollectionMaterialCategory materialCategory = (CollectionMaterialCategory) iterator.next();
            if (materialCategory.getMaterialType() != null && materialCategory.getMaterialType().getKey() == materialType.getKey())
            {
                ret.add(materialCategory);
            }
        }
        return ret;
    }
    
    public CollectionMaterialCategory getCollectionMaterialCategory(CollectionMaterialType materialType, CollectionCategory collectionCategory)
    {
        // Returns null when either argument is null or nothing matches. The loop condition stops
        // at the first match, so among duplicates the earliest entry wins.
        CollectionMaterialCategory ret = null;
        if (materialType != null && collectionCategory != null)
        {
            for (Iterator iterator = iterator(); iterator.hasNext() && ret == null; )
            {
                CollectionMaterialCategory candidate = (CollectionMaterialCategory) iterator.next();
                CollectionMaterialType candidateType = candidate.getMaterialType();
                CollectionCategory candidateCategory = candidate.getCollectionCategory();
                // Entries without a type are skipped; every other entry must have a category set.
                if (candidateType != null && candidateType.getKey() == materialType.getKey() && candidateCategory.getKey() == collectionCategory.getKey())
                {
                    ret = candidate;
                }
            }
        }
        return ret;
    }
}
