package com.velsanix.platform.graphics;

/**
 * A class that is implemented by all components that reset data back to its default
 */

public interface RemapWindow {

   /**
	 * Reset the data code back to the default value.  Refreshes the 
	 * field with the value taken from the recalled stack
	 */
    public void remap();
    
   
}
