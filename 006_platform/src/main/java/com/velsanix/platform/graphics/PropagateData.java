package com.velsanix.platform.graphics;

/**
 * Pairs the propagation step with a flag that can force it even when the source field is not
 * modifiable.
 */
public interface PropagateData {
    public void propagate(Object currentObject);
    /**
    * Sets whether propagation is needed for this object.
    * Client code can use this to decide if propagation should be done regardless of the 
    * modifiability of the source field.
    * 
    * @param need <tt>true</tt> if propagation is needed; <tt>false</tt> otherwise.
    */
    public void setNeedPropagate(boolean need);
}
