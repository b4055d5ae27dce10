/*
 * An editable XMATERIALTYPE policy element whose list type is CollectionMaterialTypePolicy. Static
 * helpers look a type up by code in the policies' material-type list.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

public final class CollectionMaterialType extends PolicyElement
{
    public String getPolicyType()
    {
        return "XMATERIALTYPE";
    }

    public static CollectionMaterialType getMaterialType(String code) throws HatWrapperException
    {
        // Uses the stack space of the current application frame, then defers to the two-argument
        // lookup.
        return getMaterialType(Subroutine.getApplicationFrame().getStackSpace(), code);
    }

    public static CollectionMaterialType getMaterialType(StackSpace space, String code) throws HatWrapperException
    {
        return (CollectionMaterialType) HatWrapper.getPolicies(space).getCollectionMaterialTypeList(true).find(code);
    }

    public boolean isReadOnly()
    {
        return false;
    }

    Policy createPolicyList(String library, String locale)
    {
        return new CollectionMaterialTypePolicy(library, locale);
    }

    public String toString()
    {
        // Falls back to the code when the description is empty, the same way CollectionCategory
        // does.
        return getDescription().length() > 0 ? getDescription() : getCode();
    }
}
