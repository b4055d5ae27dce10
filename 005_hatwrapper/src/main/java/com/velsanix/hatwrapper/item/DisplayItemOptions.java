/*
 * Extends the basic display options with a shadow choice and a yes/no display flag, filled from
 * default properties and written as request nodes after the base class's own nodes. reset puts the
 * shadow at BOTH and clears the flag, and clone and equals carry both added fields.
 */
package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.property.DefaultProperties;

public final class DisplayItemOptions extends BasicDisplayItemOptions {
    /**
     * Property key that initialize looks up in the defaults to pick the shadow option.
     */
    public static final String SHADOW = "PROP_SR_ITEM_LOOKUP_SRCHSHADOW_RBD";

    private ShadowOption m_shadow;
    private Flag m_DisplayRowOrFormattedTags;

    public void setShadow(ShadowOption shadow) {
        m_shadow = shadow;
    }
    public ShadowOption getShadow() {
        return m_shadow;
    }

    public void setDisplayRowOrFormattedTags(Flag displayRowOrFormattedTags) {
        m_DisplayRowOrFormattedTags = displayRowOrFormattedTags;
    }
    public Flag getDisplayRowOrFormattedTags() {
        return m_DisplayRowOrFormattedTags;
    }
    public boolean isDisplayRowOrFormattedTags() {
        // Only Flag.YES counts; a null or NO flag gives false.
        return m_DisplayRowOrFormattedTags == Flag.YES;
    }

    public void addToRequest(Request request) {
        super.addToRequest(request);
        if(m_shadow != null) { request.addNode("Nd", m_shadow.getCode()); }
        // Unlike the shadow node, this one is added without a null check, so after reset it is
        // passed null.
        request.addNode("d9", m_DisplayRowOrFormattedTags);
    }

    public void initialize(DefaultProperties props) {
        super.initialize(props);
        if(props != null) {
            setShadow(ShadowOption.get(props.getValue(SHADOW)));
        }
    }

    public void reset() {
        super.reset();
        m_shadow = ShadowOption.BOTH;
        m_DisplayRowOrFormattedTags = null;
    }

    public boolean equals(Object o) {
        if(o != null && o.getClass() == getClass() && super.equals(o)) {
            DisplayItemOptions doi = (DisplayItemOptions)o;
            return m_shadow == doi.m_shadow &&
                   m_DisplayRowOrFormattedTags == doi.m_DisplayRowOrFormattedTags;
        }
        return false;
    }

    public Object clone() {
        DisplayItemOptions doi = (DisplayItemOptions)super.clone();
        doi.setShadow(m_shadow);
        doi.setDisplayRowOrFormattedTags(m_DisplayRowOrFormattedTags);
        return doi;
    }
}
