package com.velsanix.hatwrapper.profiles;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * 
 * A class to hold the properties of a Profile Category.
 *
 */
public class ProfileCategoryInfo implements Cloneable {

    public static final double PERCENT_FACTOR = 10000;

    public static final double EPSILON = 0.000001;

    private int m_key;
    private String m_name;
    private double m_corePercent;
    private double m_newPercent;
    private double m_exchangePercent;

    /**
     * Objects built from a DataList stay UNCHANGED until a setter runs. Only the name constructor
     * and clone start as NEW.
     */
    private State m_state = State.UNCHANGED;

    ProfileCategoryInfo(DataList list) {
        // Update the Profile Category
        m_key = list.finddata("wK").getInteger();
        m_name = list.finddata("wk").getData();
        m_corePercent = list.finddata("wc").getDouble();
        m_newPercent = list.finddata("wn").getDouble();
        m_exchangePercent = list.finddata("wR").getDouble();
    } //Constructor

    public ProfileCategoryInfo(String name) {
        m_key = 0;
        m_name = name;
        m_corePercent = 0.0;
        m_newPercent = 0.0;
        m_exchangePercent = 0.0;
        m_state = State.NEW;
    } //Constructor

    /**
     * The copy always comes back NEW with key -1, so it never equals its source, because equals
     * compares keys.
     */
    public Object clone() {
        ProfileCategoryInfo c = null;

        try {
            c = (ProfileCategoryInfo) super.clone();

            c.m_key = -1;
            c.m_name = m_name;
            c.m_corePercent = m_corePercent;
            c.m_newPercent = m_newPercent;
            c.m_exchangePercent = m_exchangePercent;
            c.m_state = State.NEW;
        }
        catch (CloneNotSupportedException e) {
            // Don't care, class implements Cloneable
        } //try

        return c;
    } //clone()

    public int getKey() {
        return m_key;
    } //getKey()

    public String getName() {
        // Returns the stored name through Translation, so the result may differ from what setName
        // stored.
        return Translation.translate(m_name);
    } //getName()

    public void setName(String name) {
        m_name = name;
        setModified();
    } //setName()

    /*****************************************************************************************************************/
    /**
     * Returns the core percentage of the total copies
     * @return double
     */
    public double getCorePercent() {
        return m_corePercent;
    } //getCorePercent()

    public void setCorePercent(double p) {
        m_corePercent = p;
        setModified();
    } //setCorePercent()

    /*
     * Given a total number of copies, return the quantity for this category
     */
    public double getCoreQuantity(int total_copies, boolean round_down) {
        return calculateQuantity(total_copies, getCorePercent(), round_down);
    } //getCoreQuantity()

    public void setCoreQuantity(double quantity, int total_copies) {
        // Nothing is written when the quantity is within 0.01 of the current unrounded quantity.
        // Re-submitting a displayed value then neither marks the object modified nor shifts the
        // percent through ceiling rounding.
        if (Math.abs(quantity - getCoreQuantity(total_copies, false)) > 0.01) {
            setCorePercent(calculatePercent(quantity, total_copies));
        } //if
    } //setCoreQuantity()

    /*****************************************************************************************************************/
    public double getNewPercent() {
        return m_newPercent;
    } //getNewPercent()

    public void setNewPercent(double p) {
        // Values above 1.0 are capped at 1.0, with no lower bound. The core percent and exchange
        // rate are stored uncapped.
        m_newPercent = (p > 1.0 ? 1.0 : p);
        setModified();
    } //setNewPercent()

    /*
     * Given a total number of copies, return the quantity for this category
     */
    public double getNewQuantity(int total_copies, boolean round_down) {
        // The new quantity is a share of the core quantity, not of the total. For example, 100
        // copies at core 0.5 and new 0.2 gives a core of 50 and a new quantity of 10 (10.000001
        // when not rounded down).
        return calculateQuantity(getCoreQuantity(total_copies, round_down), getNewPercent(), round_down);
    } //getNewQuantity()

    public double getNewExchangeQuantity(int total_copies, boolean round_down) {
        return calculateQuantity(getNewQuantity(total_copies, round_down), getExchangeRate(), round_down);
    } //getNewExchangeQuantity()

    public void setNewQuantity(double quantity, int total_copies) {
        if (Math.abs(getNewQuantity(total_copies, false) - quantity) > 0.01) {
            // The new percent is taken against the floored core quantity. That is the base
            // getNewQuantity uses when round_down is true. For example, a core quantity of 50.7
            // gives a base of 50.
            setNewPercent(calculatePercent(quantity, (int) getCoreQuantity(total_copies, true)));
        } //if
    } //setNewQuantity()

    /*****************************************************************************************************************/
    public double getExchangeRate() {
        return m_exchangePercent;
    } //getExchangeRate()

    public void setExchangeRate(double p) {
        m_exchangePercent = p;
        setModified();
    } //setExchangeRate()

    public double getExchangeQuantity(int total_copies, boolean round_down) {
        // The exchange quantity is based on the core quantity, while getNewExchangeQuantity bases
        // it on the new quantity.
        return calculateQuantity(getCoreQuantity(total_copies, round_down), getExchangeRate(), round_down);
    } //getExchangeQuantity

    public void setExchangeQuantity(double quantity, int total_copies) {
        if (Math.abs(getExchangeQuantity(total_copies, false) - quantity) > 0.01) {
            setExchangeRate(calculatePercent(quantity, (int) getCoreQuantity(total_copies, true)));
        } //if
    } //setExchangeQuantity()

    /*****************************************************************************************************************/
    public boolean isModified() {
        return (m_state == State.MODIFIED);
    } //isModified()

    public boolean isNew() {
        return (m_state == State.NEW);
    } //isNew

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ProfileCategoryInfo) {
            ProfileCategoryInfo pci = (ProfileCategoryInfo) obj;
            // Percents are compared as exact doubles, and the name is compared untranslated. State
            // is ignored.
            return (m_key == pci.m_key &&
                    Utils.equals(m_name, pci.m_name) &&
                    m_corePercent == pci.m_corePercent &&
                    m_newPercent == pci.m_newPercent &&
                    m_exchangePercent == pci.m_exchangePercent);
        } //if

        return false;
    } //equals() 

    /*****************************************************************************************************************/
    private void setModified() {
        // NEW is never replaced, so edits to an unsaved category keep isNew() true and
        // isModified() false.
        if (m_state != State.NEW) {
            m_state = State.MODIFIED;
        } //if
    } //setModified()

    /**
     * Given some base quantity, multiply it by the percent to return the resulting quantity.
     * @param base
     * @param round_down enforce the rounding down of the result.
     * 			ex. If the result 42.999.., should it be 42 (floor) or 43 (round)
     */
    protected static double calculateQuantity(double base, double percent, boolean round_down) {
        // EPSILON is added even when round_down is false, so unrounded results carry an extra
        // 0.000001. When flooring, 42.9999999 becomes 43.0000009 and floors to 43 rather than 42.
        double quantity = (base * percent) + EPSILON;  // Scale up by epsilon few for .99999 -> 100%

        if (round_down) {
            quantity = Math.floor(quantity);
        } // if

        return quantity;
    } //calculateQuantity()

    /**
     * Given the base quantity and the amount calculate the resulting percentage.
     * Note that the percentage is rounded up to four decimal places.
     */
    protected static double calculatePercent(double quantity, int base) {
        double percentage = 0.0;
        // A zero base yields 0.0 instead of dividing by zero.
        if (base != 0) {
            // Rounds up to four decimal places. For example, quantity 1 over base 3 gives 3333.33,
            // which ceils to 3334, so the result is 0.3334.
            percentage = (Math.ceil(quantity / base * PERCENT_FACTOR) / PERCENT_FACTOR);
        }
        return percentage;
    } //calculatePercent() 

    /*****************************************************************************************************************/
    private static class State {
        public static State NEW = new State();
        public static State MODIFIED = new State();
        public static State UNCHANGED = new State();
    } //class State
} //ProfileCategoryInfo
