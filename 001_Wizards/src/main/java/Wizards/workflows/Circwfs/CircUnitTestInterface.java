/*
 * Test hooks for a property class: setup, maps from property names to values and to data codes,
 * the stack space used, and the load and save calls.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.StackSpace;

import java.util.HashMap;

public interface CircUnitTestInterface
{
    public void initUnitTest();

    public HashMap initProperties();

    public HashMap initDataCodes();

    public void initTest(StackSpace sp);

    public void initializeProperty();

    public StackSpace getStackSpace();

    public boolean finalizeProperty();
}
