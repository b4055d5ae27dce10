/*
 * Condition that DisableIf implementations can consult to decide whether to disable.
 */
package com.velsanix.platform.graphics;

public interface DisableComparator {
  public boolean disable();
}
