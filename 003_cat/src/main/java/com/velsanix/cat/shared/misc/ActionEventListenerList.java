package com.velsanix.cat.shared.misc;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

/**
 *
 * You can add, remove, and notify <CODE>ActionListener</CODE>s.
 *
 */
public class ActionEventListenerList  extends EventListenerList
{
    /**
     * Add an ActionListener.
     */
    public void add(ActionListener listener)
    {
	/* Call the super-class's method. */
	super.add(ActionListener.class, listener);
    }


    /**
     * Remove an ActionListener.
     */
    public void remove(ActionListener listener)
    {
	/* Call the super-class's method. */
	super.remove(ActionListener.class, listener);
    }


    /**
     * Notify all ActionListeners.
     * @param source source of the event (e.g., <CODE>this</CODE>)
     */
    public void notify(Object source)
    {
	/*
	 * If there are no listeners, save ourselves some trouble, by getting outta' here.
	 */
	if (getListenerCount() == 0)
	    return;

	// Each overload returns early when there are no listeners, so no ActionEvent is built. The
	// action command defaults to an empty string.
	notify(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
    }


    /**
     * @param id ID to accompany the event (e.g., <CODE>ActionEvent.<I>...</I></CODE>)
     * @see #notify(Object)
     */
    public void notify(Object source, int id)
    {
	/*
	 * If there are no listeners, save ourselves some trouble, by getting outta' here.
	 */
	if (getListenerCount() == 0)
	    return;

	notify(new ActionEvent(source, id, ""));
    }


    /**
     * @param command action command accompanying the event (e.g., "<I>some-command</I>")
     * @see #notify(Object, int)
     */
    public void notify(Object source, int id, String command)
    {
	/*
	 * If there are no listeners, save ourselves some trouble, by getting outta' here.
	 */
	if (getListenerCount() == 0)
	    return;

	notify(new ActionEvent(source, id, command));
    }


    /**
     * @param modifiers event modifier mask (e.g. <CODE>ActionEvent.SHIFT_MASK</CODE>) that accompanied the action; either one or to-be <CODE>ORed</CODE> together
     * @see #notify(Object, int, String)
     */
    public void notify(Object source, int id, String command, int modifiers)
    {
	/*
	 * If there are no listeners, save ourselves some trouble, by getting outta' here.
	 */
	if (getListenerCount() == 0)
	    return;

	notify(new ActionEvent(source, id, command, modifiers));
    }


    /**
     * @param when long value that indicates when the event occurred
     * @see #notify(Object, int, String, int)
     */
    public void notify(Object source, int id, String command, long when,
		       int modifiers)
    {
	/*
	 * If there are no listeners, save ourselves some trouble, by getting outta' here.
	 */
	if (getListenerCount() == 0)
	    return;

	// The when value is passed on as given; getCurrentEventTime can supply the timestamp of the
	// event being dispatched.
	notify(new ActionEvent(source, id, command, when, modifiers));
    }


    /**
     * Notify the listeners.
     * @param event event instance to notify listeners of
     */
    public void notify(ActionEvent event)
    {
	Object[] listeners;
	int index;

	/* Obtain an array of all listener and iterate through the array. */
	listeners = getListenerList();
	// EventListenerList stores entries as class, listener, class, listener, and so on. Stepping
	// back by 2 from the end visits each pair, the most recently added listener first. Entries for
	// other listener classes are skipped. With no entries the start index is -2 and the loop does
	// not run.
	for (index = (listeners.length - 2); index >= 0; index -= 2)
	{
	    /* Check to see if the current listener is our to-be target. */
	    if (listeners[index] == ActionListener.class)
	    {
		/* Now notify by issuing an 'actionPerformed()' call to the object. */
		((ActionListener)listeners[index + 1]).actionPerformed(event);
	    }
	}
    }


    /**
     * Get the time of the current AWT event (if any).
     * @return <code>0</code> (<I>zero</I>) or the time stamp of the current event
     */
    public static long getCurrentEventTime()
    {
	// EventQueue.getCurrentEvent returns null off the event dispatch thread or when nothing is
	// being dispatched. Null fails instanceof, so the result is 0.
	AWTEvent event = EventQueue.getCurrentEvent();

	// Only ActionEvent timestamps are read; any other event type being dispatched also gives 0.
	return ((event instanceof ActionEvent)
		? ((ActionEvent)event).getWhen()
		: 0);
    }


    /**
     * Get the modifiers of the current AWT event (if any).
     * @return <code>0</code> (<I>zero</I>) or the event modifiers
     */
    public static int getCurrentEventModifiers()
    {
	AWTEvent event = EventQueue.getCurrentEvent();

	// As with the time, modifiers come only from an ActionEvent being dispatched; otherwise 0.
	return ((event instanceof ActionEvent)
		? ((ActionEvent)event).getModifiers()
		: 0);
    }
}
