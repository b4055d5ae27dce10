/*
 * Returns a component's value as text; the number fields also store it in their datacode.
 */
package com.velsanix.platform.graphics;

public interface FetchData {
  public String fetch();
}
