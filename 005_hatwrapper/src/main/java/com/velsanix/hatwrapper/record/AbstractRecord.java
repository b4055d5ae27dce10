/*
 * Holds a record as an ordered list of fields that can be printed to characters, parsed back from
 * them, or written and read as UTF-8 bytes. print(Writer) writes each field's value followed by
 * the field terminator and ends with one record terminator. parse(Reader) does the reverse: it
 * splits the input on either terminator and hands each piece, with the element separator, to the
 * subclass's parseField. The byte methods wrap the same two methods in UTF-8 streams. Element
 * changes renumber the instances of the affected tag, and the _on* hooks turn changes into events
 * for the listeners, which can veto a change before it happens.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.cat.shared.util.RegexUtilities;
import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEventListener;
import com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordPropertyChangeEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent;
import com.velsanix.hatwrapper.record.except.CatalogRecordEventVetoException;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @see CatalogRecord
 */
public abstract class AbstractRecord extends AbstractRecordCompositeElement implements CatalogRecord {
	// member variables
	private ArrayList m_listeners = null;
	/**
	 * When false, every _on* hook returns before building an event, so no listener hears about
	 * changes; the copy constructor carries this flag over from the source record.
	 */
	private boolean m_notify = true;
	/**
	 * One defaults object is shared by all records; the static block below fills it before any
	 * constructor can read it.
	 */
	private static final _Properties m_propertyDefaults = new _Properties();

	/**
	 * Character encoding (UTF8).
	 */
	private static final String CHARACTER_ENCODING_UTF8 = "UTF8";

	static {
		// The default element separator is a tab; parse reads it through CatalogRecordUtilities
		// and passes it to parseField to split a field into its elements.
		m_propertyDefaults.setProperty("printed.element.separator", new Character('\t'));
		// Field and record terminators are both newline by default, so parse cannot tell them
		// apart and the printed record ends in an empty line, e.g. "F1\nF2\n\n".
		m_propertyDefaults.setProperty("printed.field.terminator", new Character('\n'));
		m_propertyDefaults.setProperty("printed.record.terminator", new Character('\n'));
	} // static

	/**
	 * Constructor.
	 */
	protected AbstractRecord() {
		super();
		// New records start from the shared defaults, whereas the copy constructor takes the
		// source record's own properties instead.
		_setPropertyDefaults(m_propertyDefaults);
	} // constructor

	/**
	 * Copy constructor.
	 */
	protected AbstractRecord(AbstractRecord record) {
		super();
		// Listeners are not copied: m_listeners stays null, so the new record starts with no
		// listeners.
		if (record == null) {
			throw new IllegalArgumentException("record is null");
		} // if
		_copyProperties((AbstractRecordElement) record);
		_copyElements((AbstractRecordCompositeElement) record);
		m_notify = (record.isEventNotificationEnabled());
		// This assignment survives even though the field's declaration comes later in the class,
		// because field initializers run right after super() and before the rest of this
		// constructor body.
		m_pairedFieldsAllowed = record.m_pairedFieldsAllowed;
	} // constructor

	private boolean m_pairedFieldsAllowed = false;

	public void setPairedFieldsAllowed(boolean allowed) {
		m_pairedFieldsAllowed = allowed;
	}

	public boolean pairedFieldsAllowed() {
		return m_pairedFieldsAllowed;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The string form is the full printed record, terminators included.
		return getValue();
	} // toString()

	/**
	 * @see CatalogRecordElement#getValue()
	 */
	public String getValue() {
		return (new String(print()));
	} // getValue()

	/**
	 * @see CatalogRecordElement#setValue(String)
	 */
	public void setValue(String value) {
		// A null value becomes empty text, which parses to zero fields, so setValue(null) empties
		// the record. A parse failure is swallowed, and the record is left empty because
		// parse(Reader) clears the fields on failure.
		if (value == null) {
			value = "";
		} // if
		try {
			parse(value.toCharArray());
		} catch (ParseException e) {
		} // catch
	} // setValue(String)

	/**
	 * @see com.velsanix.hatwrapper.record.AbstractRecordCompositeElement#getRecord()
	 */
	public CatalogRecord getRecord() {
		return this;
	} // getRecord()

	/**
	 * @see CatalogRecord#print()
	 */
	public char[] print() {
		char[] buf = null;
		// Printing into memory; buf stays null if printing raises an IOException.
		CharArrayWriter out = new CharArrayWriter();
		try {
			print(out);
			out.flush();
			buf = out.toCharArray();
		} catch (IOException e) {
		} finally {
			out.close();
		} // finally
		return (buf);
	} // print()

	/**
	 * @see CatalogRecord#print(File)
	 */
	public void print(File file) throws IOException {
		if (file == null) {
			throw new IllegalArgumentException("file is null");
		} // if
		// FileWriter encodes with the platform default charset, while write(File) always encodes
		// UTF-8.
		FileWriter writer = new FileWriter(file);
		try {
			print(writer);
		} finally {
			writer.close();
		} // finally
	} // print(File)

	/**
	 * @see CatalogRecord#print(Writer)
	 */
	public void print(Writer writer) throws IOException {
		if (writer == null) {
			throw new IllegalArgumentException("writer is null");
		} // if
		BufferedWriter out = new BufferedWriter(writer);
		char FT = CatalogRecordUtilities.getPrintedFieldTerminator(this);
		char RT = CatalogRecordUtilities.getPrintedRecordTerminator(this);
		int n = getFieldCount();
		for (int i = 0; i < n; i++) {
			CatalogRecordField field = getField(i);
			// Fields whose tag value has zero length are left out of the printed text entirely.
			if (StringUtilities.length(field.getTag().getValue()) == 0) {
				continue;
			} // if 
			out.write(field.getValue());
			out.write(FT);
		} // for
		// The record terminator is written once after all fields, so a record with no fields
		// prints as just that one character.
		out.write(RT);
		out.flush();
	} // print(Writer)

	/**
	 * @see CatalogRecord#parse(char[])
	 */
	public void parse(char[] buf) throws ParseException {
		parse(buf, 0);
	} // parse(char[])

	/**
	 * @see CatalogRecord#parse(char[],int)
	 */
	public void parse(char[] buf, int off) throws ParseException {
		if (buf == null) {
			throw new IllegalArgumentException("buffer is null");
		} // if
		// An offset equal to the buffer length is allowed and yields an empty reader, which leaves
		// the record with no fields.
		if ((off < 0) || (off > buf.length)) {
			throw new IllegalArgumentException("offset is invalid");
		} // if
		int len = buf.length - off;
		CharArrayReader in = new CharArrayReader(buf, off, len);
		try {
			parse(in);
		} catch (IOException e) {
		} finally {
			in.close();
		} // finally
	} // parse(char[],int)

	/**
	 * @see CatalogRecord#parse(File)
	 */
	public void parse(File file) throws IOException, ParseException {
		if (file == null) {
			throw new IllegalArgumentException("file is null");
		} // if
		FileReader reader = new FileReader(file);
		try {
			parse(reader);
		} finally {
			reader.close();
		} // finally
	} // parse(File)

	/**
	 * @see CatalogRecord#parse(Reader)
	 */
	public void parse(Reader reader)
		throws IOException, ParseException
		{
		if (reader == null) {
			throw new IllegalArgumentException("reader is null");
		} // if
		BufferedReader in = new BufferedReader(reader);
		// Clearing first makes parse replace the content rather than append to it. Each field is
		// then added through addField, so instance numbering and listener events happen once per
		// field.
		clearFields();
		try {
			boolean eof = false;
			// off counts characters consumed so far; partialOff is where the current field's text
			// began, used to turn offsets inside a field into offsets from the start of the
			// reader.
			int off = 0, partialOff = off;
			int ch;
			StringBuffer partialFieldString = new StringBuffer();
			char ES = CatalogRecordUtilities.getPrintedElementSeparator(this);
			char FT = CatalogRecordUtilities.getPrintedFieldTerminator(this);
			char RT = CatalogRecordUtilities.getPrintedRecordTerminator(this);
			while (true) {
				ch = in.read();
				if (ch == (-1)) {
					eof = true;
				} else {
					off++;
					// Either terminator ends the current field's text; RT does not by itself stop
					// the loop, only an empty piece or end of input does.
					if (((char) ch == FT) || ((char) ch == RT)) {
						// do nothing...
					} else {
						partialFieldString.append((char) ch);
						continue;
					} // else
				} // else
				// An empty piece ends parsing. This happens at end of input with nothing pending,
				// or when two terminators meet: in "F1\nF2\n\nF3" the second newline after F2
				// stops the loop, so F3 is never read.
				if (partialFieldString.length() == 0) {
					break;
				} // if
				CatalogRecordField field = null;
				try {
					field = parseField(partialFieldString.toString(), ES);
				} catch (ParseException e) {
					// Example: for "ab\ncXd", the second piece starts at partialOff 3; an error at
					// offset 1 within "cXd" is reported at offset 4.
					throw new ParseException(e.getMessage(), partialOff + e.getErrorOffset());
				} // catch
				addField(field);
				// A last field with no terminator before end of input is still added before the
				// loop stops.
				if (eof) {
					break;
				} // if
				partialFieldString.delete(0, partialFieldString.length());
				// The next field's text starts just past the terminator just consumed.
				partialOff = off;
			} // while
		} catch (Exception e) {
			// On any failure every field added so far is removed, so a failed parse leaves the
			// record empty; the exception is then rethrown as its own type.
			clearFields();
			if (e instanceof IOException) {
				throw (IOException) e;
			} else if (e instanceof ParseException) {
				throw (ParseException) e;
			} else {
				throw (RuntimeException) e;
			} // else
		} // catch
	} // parse(Reader)

	/**
	 * Converts <i>field</i> string to CatalogRecordField.
	 */
	protected abstract CatalogRecordField parseField(String field, char ES)
		throws ParseException;

	/**
	 * @see CatalogRecord#write()
	 */
	public byte[] write() {
		// Returns the UTF-8 bytes of the printed record, or null if writing raised an IOException.
		byte[] buf = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			write(out);
			out.flush();
			buf = out.toByteArray();
		} catch (IOException e) {
		} finally {
			try {
				out.close();
			} catch (IOException e) {
			} // catch
		} // finally
		return (buf);
	} // write()

	/**
	 * @see CatalogRecord#write(File)
	 */
	public void write(File file) throws IOException {
		if (file == null) {
			throw new IllegalArgumentException("file is null");
		} // if
		FileOutputStream out = new FileOutputStream(file);
		try {
			write(out);
		} finally {
			out.close();
		} // finally
	} // write(File)

	/**
	 * @see CatalogRecord#write(OutputStream)
	 */
	public void write(OutputStream out) throws IOException {
		if (out == null) {
			throw new IllegalArgumentException("out is null");
		} // if
		// The writer is not closed here: print flushes it, which pushes the bytes into out and
		// leaves the caller's stream open.
		print(new OutputStreamWriter(out, CHARACTER_ENCODING_UTF8));
	} // write(OutputStream)

	/**
	 * @see CatalogRecord#read(byte[])
	 */
	public void read(byte[] buf) throws ParseException {
		read(buf, 0);
	} // read(byte[])

	/**
	 * @see CatalogRecord#read(byte[],int)
	 */
	public void read(byte[] buf, int off) throws ParseException {
		if (buf == null) {
			throw new IllegalArgumentException("buffer is null");
		} // if
		if ((off < 0) || (off > buf.length)) {
			throw new IllegalArgumentException("offset is invalid");
		} // if
		int len = buf.length - off;
		// Mirrors parse(char[],int): an offset equal to the length gives an empty stream and an
		// empty record.
		ByteArrayInputStream in = new ByteArrayInputStream(buf, off, len);
		try {
			// An IOException is swallowed here, but a ParseException from read(InputStream) still
			// reaches the caller.
			read(in);
		} catch (IOException e) {
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			} // catch
		} // finally
	} // read(byte[],int)

	/**
	 * @see CatalogRecord#read(File)
	 */
	public void read(File file) throws IOException, ParseException {
		if (file == null) {
			throw new IllegalArgumentException("file is null");
		} // if
		FileInputStream in = new FileInputStream(file);
		try {
			read(in);
		} finally {
			in.close();
		} // finally
	} // read(File)

	/**
	 * @see CatalogRecord#read(InputStream)
	 */
	public void read(InputStream in) throws IOException, ParseException {
		if (in == null) {
			throw new IllegalArgumentException("in is null");
		} // if
		// Decoding as UTF-8 matches the encoding used by write(OutputStream), so written bytes
		// read back to the same text.
		parse(new InputStreamReader(in, CHARACTER_ENCODING_UTF8));
	} // read(InputStream)

	/**
	 * @see CatalogRecord#getFieldCount()
	 */
	public int getFieldCount() {
		return getElementCount();
	} // getFieldCount()

	/**
	 * @see CatalogRecord#getFieldCount(String)
	 */
	public int getFieldCount(String pattern) {
		int n = getFieldCount();
		if (n == 0) return (0);
		// If RegexUtilities.compile yields null, the count is zero rather than an error.
		Pattern regex = RegexUtilities.compile(pattern);
		if (regex == null) return (0);
		int count = 0;
		for (int i = 0; i < n; i++) {
			CatalogRecordField field = getField(i);
			// The pattern is tested against each field's tag value, not the field's content.
			if (RegexUtilities.matches(regex, field.getTag().getValue())) count++;
		} // for
		return (count);
	} // getFieldCount(String)

	/**
	 * @see CatalogRecord#getFieldIndex(String)
	 */
	public int getFieldIndex(String tag) {
		return getFieldIndex(tag, 1);
	} // getFieldIndex(String)

	/**
	 * @see CatalogRecord#getFieldIndex(String,int)
	 */
	public int getFieldIndex(String tag, int instance) {
		// Instances are numbered from 1 per tag by _fixFieldInstances, so instance 1 is the first
		// field with that tag. The tag must match exactly, and the result is -1 if nothing
		// matches.
		int n = getFieldCount();
		for (int i = 0; i < n; i++) {
			CatalogRecordField field = getField(i);
			if (field.getTag().getValue().equals(tag)) {
				if (field.getInstance() == instance) {
					return (i);
				} // if
			} // if
		} // for
		return (-1);
	} // getFieldIndex(String,int)

	/**
	 * @see CatalogRecord#getFieldIndex(CatalogRecordField)
	 */
	public int getFieldIndex(CatalogRecordField field) {
		return getElementIndex(field);
	} // getFieldIndex(CatalogRecordField)

	/**
	 * @see CatalogRecord#getField(int)
	 */
	public CatalogRecordField getField(int index) {
		return ((CatalogRecordField) getElement(index));
	} // getField(int)

	/**
	 * @see CatalogRecord#getField(String)
	 */
	public CatalogRecordField getField(String tag) {
		return getField(tag, 1);
	} // getField(String)

	/**
	 * @see CatalogRecord#getField(String,int)
	 */
	public CatalogRecordField getField(String tag, int instance) {
		int index = getFieldIndex(tag, instance);
		// Returns null rather than throwing when no field has that tag and instance.
		return ((index >= 0) ? getField(index) : null);
	} // getField(String,int)

	/**
	 * @see CatalogRecord#getFields()
	 */
	public Enumeration getFields() {
		return getElements();
	} // getFields()

	/**
	 * @see CatalogRecord#getFields(String)
	 */
	public Enumeration getFields(String pattern) {
		// The shared empty list is returned when there are no fields or the pattern yields null
		// from compile.
		List list = Collections.EMPTY_LIST;
		int n = getFieldCount();
		if (n > 0) {
			Pattern regex = RegexUtilities.compile(pattern);
			if (regex != null) {
				list = new ArrayList();
				for (int i = 0; i < n; i++) {
					CatalogRecordField field = getField(i);
					if (RegexUtilities.matches(regex, field.getTag().getValue())) list.add(field);
				} // for
			} // if
		} // if
		return (Collections.enumeration(list));
	} // getFields(String)

	/**
	 * @see CatalogRecord#hasFields(String)
	 */
	public boolean hasFields(String pattern) {
		return (getFieldCount(pattern) > 0);
	} // hasFields(String)

	/**
	 * @see CatalogRecord#addField(CatalogRecordField)
	 */
	public void addField(CatalogRecordField field) {
		// Appends at the end, after the current last field.
		addField(field, getFieldCount());
	} // addField(CatalogRecordField)

	/**
	 * @see CatalogRecord#addField(CatalogRecordField,int)
	 */
	public void addField(CatalogRecordField field, int index) {
		addElement(field, index);
	} // addField(CatalogRecordField,int)

	/**
	 * @see CatalogRecord#moveField(CatalogRecordField,int)
	 */
	public void moveField(CatalogRecordField field, int index) {
		moveElement(field, index);
	} // moveField(CatalogRecordField,int)

	/**
	 * @see CatalogRecord#removeField(CatalogRecordField)
	 */
	public void removeField(CatalogRecordField field) {
		removeElement(field);
	} // removeField(CatalogRecordField)

	/**
	 * @see CatalogRecord#removeField(int)
	 */
	public void removeField(int index) {
		removeElement(index);
	} // removeField(int)

	/**
	 * @see CatalogRecord#clearFields()
	 */
	public void clearFields() {
		clearElements();
	} // clearFields()

	/**
	 * @see CatalogRecord#isEventNotificationEnabled()
	 */
	public boolean isEventNotificationEnabled() {
		return (m_notify);
	} // isEventNotificationEnabled()

	/**
	 * @see CatalogRecord#setEventNotificationEnabled(boolean)
	 */
	public boolean setEventNotificationEnabled(boolean notify) {
		// Returning the previous setting lets a caller turn notification off for a bulk change and
		// then restore whatever was there before.
		boolean oldNotify = m_notify;
		m_notify = notify;
		return (oldNotify);
	} // setEventNotificationEnabled(boolean)

	/**
	 * @see CatalogRecord#getEventListenerCount()
	 */
	public int getEventListenerCount() {
		// A null list means no listeners; the list is created only when the first listener is
		// added.
		return (m_listeners != null ? m_listeners.size() : 0);
	} // getEventListenerCount()

	/**
	 * @see CatalogRecord#getEventListener(int)
	 */
	public CatalogRecordEventListener getEventListener(int i) {
		// An out-of-range index gives null rather than an exception.
		if ((i < 0) || (i >= getEventListenerCount())) {
			return (null);
		} // if
		return ((CatalogRecordEventListener) m_listeners.get(i));
	} // getEventListener(int)

	/**
	 * @see CatalogRecord#getEventListenerIndex(CatalogRecordEventListener)
	 */
	public int getEventListenerIndex(CatalogRecordEventListener listener) {
		if ((listener == null) || (m_listeners == null)) {
			return (-1);
		} // if
		return (m_listeners.indexOf(listener));
	} // getEventListenerIndex(CatalogRecordEventListener)

	/**
	 * @see CatalogRecord#isEventListener(CatalogRecordEventListener)
	 */
	public boolean isEventListener(CatalogRecordEventListener listener) {
		return (getEventListenerIndex(listener) >= 0);
	} // isEventListener(CatalogRecordEventListener)

	/**
	 * @see CatalogRecord#addEventListener(CatalogRecordEventListener)
	 */
	public void addEventListener(CatalogRecordEventListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		} // if
		// Listeners are compared with indexOf, so a listener equal to one already registered is
		// rejected.
		if (isEventListener(listener)) {
			throw new IllegalArgumentException("listener is already present");
		} // if
		_addEventListener(listener);
	} // addEventListener(CatalogRecordEventListener)

	/**
	 * @see CatalogRecord#addEventListener(CatalogRecordEventListener,int)
	 */
	public void addEventListener(CatalogRecordEventListener listener, int index) {
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		} // if
		if (isEventListener(listener)) {
			throw new IllegalArgumentException("listener is already present");
		} // if
		// An index equal to the count is accepted and appends the listener at the end.
		if ((index < 0) || (index > getEventListenerCount())) {
			throw new IndexOutOfBoundsException("listener index is out of bounds");
		} // if
		_addEventListener(listener, index);
	} // addEventListener(CatalogRecordEventListener,int)

	/**
	 * @see CatalogRecord#removeEventListener(CatalogRecordEventListener)
	 */
	public void removeEventListener(CatalogRecordEventListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		} // if
		int index = getEventListenerIndex(listener);
		if (index < 0) {
			throw new IllegalArgumentException("listener is not present");
		} // if
		_removeEventListener(index);
	} // removeEventListener(CatalogRecordEventListener)

	/**
	 * @see CatalogRecord#removeEventListener(int)
	 */
	public void removeEventListener(int index) {
		if ((index < 0) || (index >= getEventListenerCount())) {
			throw new IndexOutOfBoundsException("listener index is out of bounds");
		} // if
		_removeEventListener(index);
	} // removeEventListener(int)

	/**
	 * @see AbstractRecordElement#_setValue(String)
	 */
	void _setValue(String value) {
		// do nothing...
	} // _setValue(String)

	/**
	 * Adds new <i>listener</i>.
	 */
	void _addEventListener(CatalogRecordEventListener listener) {
		_addEventListener(listener, getEventListenerCount());
	} // _addEventListener(CatalogRecordEventListener)

	/**
	 * Adds new <i>listener</i> at <i>index</i>.
	 */
	void _addEventListener(CatalogRecordEventListener listener, int index) {
		// The list is created on first use; _removeEventListener sets it back to null when it
		// becomes empty.
		if (m_listeners == null) {
			m_listeners = new ArrayList();
		} // if
		m_listeners.add(index, listener);
	} // _addEventListener(CatalogRecordEventListener,int)

	/**
	 * Removes existing <i>listener</i>.
	 */
	void _removeEventListener(CatalogRecordEventListener listener) {
		_removeEventListener(getEventListenerIndex(listener));
	} // _removeEventListener(CatalogRecordEventListener)

	/**
	 * Removes existing listener at <i>index</i>.
	 */
	void _removeEventListener(int index) {
		m_listeners.remove(index);
		// Dropping the empty list returns the record to its starting state, where
		// getEventListenerCount reports zero through the null check.
		if (m_listeners.size() == 0) {
			m_listeners = null;
		} // if
	} // _removeEventListener(int)

	/**
	 * @see AbstractRecordElement#_onAddElement(boolean,CatalogRecordElement,int)
	 */
	void _onAddElement(boolean beforeChange, CatalogRecordElement element, int index) {
		// No event object is built when notification is off or nobody is listening.
		if (!isEventNotificationEnabled() || (getEventListenerCount() == 0)) {
			return;
		} // if
		_notifyListeners(beforeChange, new CatalogRecordAddElementEvent(element, index));
	} // _onAddElement(boolean,CatalogRecordElement,int)

	/**
	 * @see AbstractRecordElement#_onMoveElement(boolean,CatalogRecordElement,int,int)
	 */
	void _onMoveElement(boolean beforeChange, CatalogRecordElement element, int oldIndex, int newIndex) {
		if (!isEventNotificationEnabled() || (getEventListenerCount() == 0)) {
			return;
		} // if
		_notifyListeners(beforeChange, new CatalogRecordMoveElementEvent(element, oldIndex, newIndex));
	} // _onMoveElement(boolean,CatalogRecordElement,int,int)

	/**
	 * @see AbstractRecordElement#_onRemoveElement(boolean,CatalogRecordElement,int)
	 */
	void _onRemoveElement(boolean beforeChange, CatalogRecordElement element, int index) {
		if (!isEventNotificationEnabled() || (getEventListenerCount() == 0)) {
			return;
		} // if
		_notifyListeners(beforeChange, new CatalogRecordRemoveElementEvent(element, index));
	} // _onRemoveElement(boolean,CatalogRecordElement,int)

	/**
	 * @see AbstractRecordElement#_onModifyElement(boolean,CatalogRecordElement,String,String)
	 */
	void _onModifyElement(boolean beforeChange, CatalogRecordElement element, String oldValue, String newValue) {
		if (!isEventNotificationEnabled() || (getEventListenerCount() == 0)) {
			return;
		} // if
		_notifyListeners(beforeChange, new CatalogRecordModifyElementEvent(element, oldValue, newValue));
	} // _onModifyElement(boolean,CatalogRecordElement,String,String)

	/**
	 * @see AbstractRecordElement#_onPropertyChange(boolean,CatalogRecordElement,String,Object,Object)
	 */
	void _onPropertyChange(
		boolean beforeChange,
		CatalogRecordElement element,
		String name,
		Object oldValue,
		Object newValue) {
		if (!isEventNotificationEnabled() || (getEventListenerCount() == 0)) {
			return;
		} // if
		_notifyListeners(beforeChange, new CatalogRecordPropertyChangeEvent(element, name, oldValue, newValue));
	} // _onPropertyChange(boolean,CatalogRecordElement,String,Object,Object)

	/**
	 * Notify listeners of change.
	 */
	void _notifyListeners(boolean veto, CatalogRecordEvent event) {
		CatalogRecordEventListener listener;
		int n = getEventListenerCount();
		// Listeners are copied into an array first, so a listener that adds or removes listeners
		// during a callback does not disturb this loop.
		Object[] listeners = (n > 0) ? m_listeners.toArray() : new Object[0];
		for (int i = 0; i < n; i++) {
			listener = (CatalogRecordEventListener) listeners[i];
			// In the before-change phase, a false return or a veto exception stops the loop and
			// propagates the veto. Any other exception from a listener is ignored, and the next
			// listener is still asked.
			if (veto) {
				try {
					if (!listener.beforeChange(event)) {
						throw new CatalogRecordEventVetoException(event);
					} // if
				} catch (Exception e) {
					if (e instanceof CatalogRecordEventVetoException) {
						throw ((CatalogRecordEventVetoException) e);
					} // if
				} // catch
			} else {
				try {
					// After-change exceptions are ignored so that every listener is called.
					listener.afterChange(event);
				} catch (Exception e) {
				} // catch
			} // else
		} // for
	} // _notifyListeners(boolean,CatalogRecordEvent)

	/**
	 * @see AbstractRecordCompositeElement#_addElement(CatalogRecordElement,int)
	 */
	void _addElement(CatalogRecordElement element, int index) {
		super._addElement(element, index);
		// After insertion, every field with the added tag is renumbered so instances follow their
		// order in the record.
		_fixFieldInstances(((CatalogRecordField) element).getTag().getValue());
	} // _addElement(CatalogRecordElement,int)

	/**
	 * @see AbstractRecordCompositeElement#_moveElement(CatalogRecordElement,int)
	 */
	void _moveElement(CatalogRecordElement element, int index) {
		super._moveElement(element, index);
		_fixFieldInstances(((CatalogRecordField) element).getTag().getValue());
	} // _moveElement(CatalogRecordElement,int)

	/**
	 * @see AbstractRecordCompositeElement#_removeElement(int)
	 */
	void _removeElement(int index) {
		// The field is fetched before removal because the index no longer refers to it afterwards,
		// and its tag is needed for renumbering.
		CatalogRecordField field = (CatalogRecordField) getElement(index);
		super._removeElement(index);
		_fixFieldInstances(field.getTag().getValue());
	} // _removeElement(int)

	/**
	 * Fix instances of repeating <i>tag</i> occurrences.
	 */
	void _fixFieldInstances(String tag) {
		// Example: tags A, B, A get instances 1, 1, 2. Removing the first A renumbers the
		// remaining A to 1 and leaves B alone, since only fields with the given tag are touched.
		int n = getElementCount(), instance = 0;
		for (int i = 0; i < n; i++) {
			AbstractRecordField field = (AbstractRecordField) getElement(i);
			if (field.getTag().getValue().equals(tag)) {
				field._setInstance(++instance);
			} // if
		} // for
	} // _fixFieldInstances(String)

	/**
	 * @see CatalogRecord#clone()
	 */
	public Object clone() {
		AbstractRecord clone = (AbstractRecord) super.clone();
		// The clone starts with no listeners, so changes to it are not reported to the original's
		// listeners.
		clone.m_listeners = null;
		return (clone);
	} // clone()

	/**
	 * @see CatalogRecord#cleanup()
	 */
	public void cleanup()
	{
		super.cleanup();

		// Clean up all event listeners
		if (m_listeners != null) {
			// Listeners are removed before clearElements runs, so the null list makes every _on*
			// hook return early and clearing fires no events.
			while (m_listeners.size() > 0) {
				m_listeners.remove(0);
			}

			// Free list from memory
			m_listeners = null;
		}

		// Clean up elements
		clearElements();
	}
} // class AbstractRecord
