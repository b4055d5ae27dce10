/*
 * On each ancestor move, prints to standard output the classes of the moved component, the changed
 * ancestor and that ancestor's parent. The parent is printed as null when there is none, and the
 * adapter ignores resize events.
 */
package com.velsanix.platform.graphics;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

public class FrameListener extends HierarchyBoundsAdapter {
  
  public void ancestorMoved(HierarchyEvent event){
    System.out.println(event.getComponent().getClass());
    System.out.println(event.getChanged().getClass());
    System.out.println(event.getChangedParent() == null ? null : event.getChangedParent().getClass());
  }
}
