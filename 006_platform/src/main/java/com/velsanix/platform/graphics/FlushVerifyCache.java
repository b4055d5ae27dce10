/*
 * Pairs a cache flush with access to the component's datacode.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;

public interface FlushVerifyCache {
  public void flushCache();
  public SimpleData getDataCode();
}
