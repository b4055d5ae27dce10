/*
 * Callback contract for filling a given Menu with its entries.
 */
package com.velsanix.platform.graphics;

public interface GenerateMenu
{
   void generate(Menu menu);
}
