/*
 * A radio button that passes its text through Translation but keeps the untranslated key, so
 * resetLabel can translate it again. Its alignment and text position follow the station's
 * left-to-right preference.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class RadioButton extends JRadioButton implements CustomizeLabel {

    /**
     * The untranslated text from the last setText call. It has no initializer, so a value stored
     * by setText while the superclass constructor runs is not overwritten afterward.
     */
    private String label;

    public RadioButton() {
        this(null, null, false);
    }

    public RadioButton(Icon icon) {
        this(null, icon, false);
    }

    public RadioButton(Action action) {
        this();
        setAction(action);
    }

    public RadioButton(Icon icon, boolean selected) {
        this(null, icon, selected);
    }

    public RadioButton(String text) {
        this(text, null, false);
    }

    public RadioButton(String text, boolean selected) {
        this(text, null, selected);
    }

    public RadioButton(String text, Icon icon) {
        this(text, icon, false);
    }

    /**
     * Every constructor ends up here, so each button gets the wizard background and the
     * ChangeLabelListener mouse listener.
     */
    public RadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        setBackground(ColorPropertyFile.get("wizardscreen.background"));
        addMouseListener(new ChangeLabelListener());
    }

    public void setText(String text) {
        label = text;
        super.setText(Translation.translate(text));
    }

    public String getCurrentLabel() {
        return label;
    }

    /**
     * Translates the stored key again and repaints. A null key is passed on to setText unchanged.
     */
    public void resetLabel() {
		setText(label);
		repaint();
	}
    
    /**
     * Computed on each call instead of stored: right-to-left stations align right, and
     * getHorizontalTextPosition puts the text on the left of the button.
     */
    public int getHorizontalAlignment()
	{
		if (!StationPreference.getLeftToRight())
		{
			return RIGHT;
		}
		else
		{
			return LEFT;
		}
	}

	public int getHorizontalTextPosition()
	{
		if (!StationPreference.getLeftToRight())
		{
			return LEFT;
		}
		else
		{
			return RIGHT;
		}
	}

}
