/*
 * Condition consulted to decide whether a component should be enabled.
 */
package com.velsanix.platform.graphics;

public interface EnableComparator {
  public boolean enable();
}
