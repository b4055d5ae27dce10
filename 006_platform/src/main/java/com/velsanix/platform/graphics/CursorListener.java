/*
 * Sets a container's cursor, reusing one shared wait and one shared default Cursor and creating a
 * new Cursor for any other type. start launches a thread whose run does nothing, and a static flag
 * limits the launch to the first call.
 */
package com.velsanix.platform.graphics;

import java.awt.Container;
import java.awt.Cursor;

public class CursorListener implements Runnable {
  private static final Cursor waitCursor    = new Cursor(Cursor.WAIT_CURSOR);
  private static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  private static boolean initialized = false;
  
  private CursorListener() {
    super();
  }
  
  public void run() {
    
  }
  
  public static void start() {
    if ( !initialized ) {
      CursorListener listener = new CursorListener();
      (new Thread(listener) ).start();
      initialized = true;
    }
  }
  
  /**
   * Synchronized on the class, so cursor changes from different threads run one at a time; a null
   * container is ignored.
   */
  public static synchronized void setCursor( Container container, int cursorType ) {
    if( container != null ) {
      switch( cursorType ) {
        case Cursor.WAIT_CURSOR:
          container.setCursor(waitCursor);
          break;
        case Cursor.DEFAULT_CURSOR:
          container.setCursor(defaultCursor);
          break;
        default:
          // Other types, such as Cursor.HAND_CURSOR, get a new instance; an invalid type makes the
          // Cursor constructor throw IllegalArgumentException.
          container.setCursor( new Cursor(cursorType) );
          break;
      }
    } /* endif */
  }
}
