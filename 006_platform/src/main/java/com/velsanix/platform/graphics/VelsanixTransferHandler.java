package com.velsanix.platform.graphics;

import com.belmetra.BelmeTraUnicodeNormalizer;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPasswordField;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * Text transfer handler: pasted text replaces the selection in the document, and
 * copied or cut text is tracked by document positions.
 */
public class VelsanixTransferHandler extends TransferHandler implements UIResource
{
	private JTextComponent exportComp;

	/**
	 * Set by createTransferable; exportDone removes text only when it is set and the action was
	 * MOVE.
	 */
	private boolean shouldRemove;

	private int exportStart;

	private int exportEnd;

	private boolean modeBetween = false;

	private boolean isDrop = false;

	private int dropAction = TransferHandler.MOVE;

	private Position.Bias dropBias;

	/**
	 * Returns the {@code DataFlavor} that best represents 
	 * the data to import, or {@code null} if 
	 * none of the available {@code DataFlavor}s are supported.
	 * For a JEditorPane a flavor matching its content type is preferred; otherwise a plain text flavor,
	 * a local String flavor or stringFlavor is chosen, in that order.
	 *
	 * @param   flavors the flavors available
	 * @param   c       the component to receive the data
	 * @return  the {@code DataFlavor} to use, or {@code null}
	 *          if none match
	 */
	protected DataFlavor getImportFlavor(DataFlavor[] flavors, JTextComponent c)
	{
		// standard dataFlavor
		DataFlavor plainTextFlavor = null;
		DataFlavor localStringFlavor = null;
		DataFlavor stringFlavor = null;

		// An editor pane takes the first flavor whose MIME type starts with its own content type;
		// failing that, plain text, then a local String reference, then stringFlavor.
		if (c instanceof JEditorPane)
		{
			for (int i = 0; i < flavors.length; i++)
			{
				String mime = flavors[i].getMimeType();
				// A prefix match, so parameters such as a charset after the type still match.
				if (mime.startsWith(((JEditorPane) c).getEditorKit().getContentType()))
				{
					return flavors[i];
				}
				else if (plainTextFlavor == null && mime.startsWith("text/plain"))
				{
					plainTextFlavor = flavors[i];
				}
				else if (localStringFlavor == null &&
						mime.startsWith("application/x-java-jvm-local-objectref") &&
						flavors[i].getRepresentationClass() == java.lang.String.class)
				{
					localStringFlavor = flavors[i];
				}
				else if (stringFlavor == null && flavors[i].equals(DataFlavor.stringFlavor))
				{
					stringFlavor = flavors[i];
				}
			}

			if (plainTextFlavor != null)
			{
				return plainTextFlavor;
			}
			else if (localStringFlavor != null)
			{
				return localStringFlavor;
			}
			else if (stringFlavor != null)
			{
				return stringFlavor;
			}

			return null;
		}
		// Other components return the first text/plain flavor at once; the two String flavors are
		// only fallbacks.
		for (int i = 0; i < flavors.length; i++)
		{
			String mime = flavors[i].getMimeType();
			if (mime.startsWith("text/plain"))
			{
				return flavors[i];
			}
			else if (localStringFlavor == null &&
					mime.startsWith("application/x-java-jvm-local-objectref") &&
					flavors[i].getRepresentationClass() == java.lang.String.class)
			{
				localStringFlavor = flavors[i];
			}
			else if (stringFlavor == null && flavors[i].equals(DataFlavor.stringFlavor))
			{
				stringFlavor = flavors[i];
			}

		}
		if (localStringFlavor != null)
		{
			return localStringFlavor;
		}
		else if (stringFlavor != null)
		{
			return stringFlavor;
		}
		return null;
	}

	/**
	 * This is the type of transfer actions supported by the source.  Some models are not
	 * mutable, so a transfer operation of COPY only should
	 * be advertised in that case.
	 *
	 * @param c  The component holding the data to be transfered.  This
	 *  argument is provided to enable sharing of TransferHandlers by
	 *  multiple components.
	 * @return  {@code COPY} if the component is read-only, otherwise 
	 *          {@code COPY_OR_MOVE} (more choices)
	 */
	public int getSourceActions(JComponent c)
	{
		// Password fields export nothing unless the client property is the Boolean.TRUE instance
		// itself; the test compares references.
		if (c instanceof JPasswordField &&
				c.getClientProperty("JPasswordField.cutCopyAllowed") != Boolean.TRUE)
		{
			return NONE;
		}
		// Read-only components offer only COPY, so a drag or cut cannot remove their text.
		return ((JTextComponent) c).isEditable() ? COPY_OR_MOVE : COPY;
	}

	/**
	 * Create a Transferable to use as the source for a data transfer.
	 *
	 * @param comp  The component holding the data to be transfered.  This
	 *  argument is provided to enable sharing of TransferHandlers by
	 *  multiple components.
	 * @return  The representation of the data to be transfered.
	 *
	 */
	protected Transferable createTransferable(JComponent comp)
	{
		exportComp = (JTextComponent) comp;
		shouldRemove = true;
		exportStart = exportComp.getSelectionStart();
		exportEnd = exportComp.getSelectionEnd();

		// No selection gives null, and exportToClipboard then reports NONE.
		return (exportStart != exportEnd ? new VelsanixTextTransferable(exportComp, exportStart, exportEnd) : null);
	}

	/**
	 * This method is called after data has been exported.  This method should remove the data that was transfered if the action
	 * was MOVE.
	 *
	 * @param data The data transfered (or possibly null)
	 * @param action The actual action that was performed.
	 */
	protected void exportDone(JComponent source, Transferable data, int action)
	{
		// The removal runs through the transferable's Positions, so edits made since the export
		// still remove the exported range. The cast holds because exportToClipboard passes null
		// only with NONE.
		if (shouldRemove && (action == MOVE))
		{
			((VelsanixTextTransferable) data).removeText();
		}
		exportComp = null;
	}

	/**
	 * This method causes a transfer to a component from a clipboard or a DnD drop operation. The Transferable represents the
	 * data to be imported into the component.
	 * 
	 * @param comp
	 *            The component to receive the transfer. This argument is provided to enable sharing of TransferHandlers by
	 *            multiple components.
	 * 
	 * @param t
	 *            The data to import.
	 * 
	 * @return always true
	 */
	public boolean importData(JComponent comp, Transferable t)
	{
		JTextComponent tc = (JTextComponent) comp;
		boolean cursorSelection = (tc.getSelectedText() == null);

		try
		{
			// The Unicode plain text flavor is tried first and its text is composed by the
			// normalizer. If the source lacks it, the UnsupportedFlavorException path reads the
			// best text flavor and inserts that text without composing.
			DataFlavor unicodeFlavor = DataFlavor.getTextPlainUnicodeFlavor();
			if (unicodeFlavor != null)
			{
				java.io.Reader r = unicodeFlavor.getReaderForText(t);
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = r.read(); i != -1; i = r.read())
				{
					stringBuffer.append((char) i);
				}
				setText(tc, BelmeTraUnicodeNormalizer.compose(stringBuffer.toString()), cursorSelection);
			}
		}
		catch (UnsupportedFlavorException ufe)
		{
			try
			{
				DataFlavor df = DataFlavor.selectBestTextFlavor(t.getTransferDataFlavors());
				if (df != null)
				{
					java.io.Reader r = df.getReaderForText(t);
					StringBuffer stringBuffer = new StringBuffer();
					for (int i = r.read(); i != -1; i = r.read())
					{
						stringBuffer.append((char) i);
					}
					setText(tc, stringBuffer.toString(), cursorSelection);
				}
			}
			catch (UnsupportedFlavorException ufe1)
			{
				return false;
			}
			catch (IOException ioe1)
			{
				return false;
			}
		}
		catch (IOException ioe)
		{
			// An IOException on the first read is printed and the fallback is not tried; true is
			// still returned.
			System.out.println(ioe);
		}
		return true;
	}

	/**
	 * Replaces the selection in the document with s. For
	 * example, "abcdef" with selection 2 to 4 and s "XY" becomes "abXYef"; with no selection, s is
	 * inserted at the caret.
	 */
	private static void setText(JTextComponent tc, String s, boolean cursorSelection)
	{
		Document doc = tc.getDocument();
		int start = tc.getSelectionStart();
		int end = tc.getSelectionEnd();
		// The document is edited directly, so the cap of a VelsanixTextField or VelsanixTextArea
		// is not applied.
		try
		{
			if (end > start)
			{
				doc.remove(start, end - start);
			}
			doc.insertString(start, s, null);
		}
		catch (BadLocationException ble)
		{}

	}

	/**
	 * This method is implemented to copy the contents to the given clipboard.
	 * 
	 * @param comp
	 *            the component holding the data to be transfered - this argument. is provided to enable sharing of TransferHandlers
	 *            by multiple components.
	 * 
	 * @param clip
	 *            the clipboard that will receive the data.
	 */
	public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException
	{
		// Only COPY or MOVE that getSourceActions allows is exported; anything else ends with
		// exportDone(NONE).
		if ((action == COPY || action == MOVE) && (getSourceActions(comp) & action) != 0)
		{
			Transferable t = createTransferable(comp);

			if (t != null)
			{
				try
				{
					clip.setContents(t, null);
					exportDone(comp, t, action);
					return;
				}
				catch (IllegalStateException ise)
				{
					// A clipboard that cannot be set gets NONE, so no text is removed before the
					// exception is rethrown.
					exportDone(comp, t, NONE);
					throw ise;
				}
			}
		}

		exportDone(comp, null, NONE);
	}

	/**
	 * Import is allowed from any clipboard and source into an editable, enabled component.
	 */

	public boolean canImport(JComponent c, DataFlavor[] flavors)
	{
		return ((JTextComponent) c).isEditable() && c.isEnabled();
	}

	/**
	 * Holds document Positions instead of offsets, so later edits before the selection shift the
	 * range to remove.
	 */
	static class VelsanixTextTransferable extends BasicTransferable
	{
		Position p0;

		Position p1;

		String mimeType = "text/plain;charset=unicode";

		String richText = null;

		JTextComponent c;

		VelsanixTextTransferable(JTextComponent c, int start, int end)
		{
			super(null, null);
			this.c = c;
			Document doc = c.getDocument();
			try
			{
				p0 = doc.createPosition(start);
				p1 = doc.createPosition(end);
				plainData = c.getSelectedText();

				if (c instanceof JEditorPane)
				{
					JEditorPane ep = (JEditorPane) c;

					mimeType = ep.getContentType();
					// Plain text editors offer only the plain data set above.
					if (mimeType.startsWith("text/plain"))
					{
						return;
					}

					StringWriter sw = new StringWriter(p1.getOffset() - p0.getOffset());
					ep.getEditorKit().write(sw, doc, p0.getOffset(), p1.getOffset() - p0.getOffset());

					// HTML goes to htmlData; any other content type is kept as richText and
					// offered through getRicherFlavors.
					if (mimeType.startsWith("text/html"))
					{
						htmlData = sw.toString();
					}
					else
					{
						richText = sw.toString();
					}
				}

				// Other text components are written through their UI's editor kit
				else if (c instanceof JTextComponent)
				{
					JTextComponent ep = c;

					// mimeType == "text/plain"

					StringWriter sw = new StringWriter(p1.getOffset() - p0.getOffset());
					try
					{
						ep.getUI().getEditorKit(ep).
								write(sw, doc, p0.getOffset(), p1.getOffset() - p0.getOffset());
					}
					catch (BadLocationException ble)
					{
						// When the editor kit rejects the range, the whole component text is
						// written instead.
						ep.write(sw);
					}

					if (mimeType.startsWith("text/html"))
					{
						htmlData = sw.toString();
					}
					else
					{
						richText = sw.toString();
					}
				}
			}
			catch (BadLocationException ble)
			{}
			catch (IOException ioe)
			{}
		}

		void removeText()
		{
			// Positions collapse when the exported text has already been deleted, and then nothing
			// is removed.
			if (p0 != null && p1 != null && p0.getOffset() != p1.getOffset())
			{
				try
				{
					c.getDocument().remove(p0.getOffset(), p1.getOffset() - p0.getOffset());
				}
				catch (BadLocationException e)
				{
				}
			}
		}

		protected DataFlavor[] getRicherFlavors()
		{
			if (richText == null)
			{
				return null;
			}

			try
			{
				// The same rich text as a String, a Reader and an InputStream.
				DataFlavor[] flavors = new DataFlavor[3];
				flavors[0] = new DataFlavor(mimeType + ";class=java.lang.String");
				flavors[1] = new DataFlavor(mimeType + ";class=java.io.Reader");
				flavors[2] = new DataFlavor(mimeType + ";class=java.io.InputStream;charset=unicode");
				return flavors;

			}
			catch (ClassNotFoundException cle)
			{
			}

			return null;
		}

		protected Object getRicherData(DataFlavor flavor) throws UnsupportedFlavorException
		{
			if (richText == null)
			{
				return null;
			}

			if (String.class.equals(flavor.getRepresentationClass()))
			{
				return richText;
			}
			else if (Reader.class.equals(flavor.getRepresentationClass()))
			{
				return new StringReader(richText);
			}
			else if (InputStream.class.equals(flavor.getRepresentationClass()))
			{
				return new ByteArrayInputStream(richText.getBytes(StandardCharsets.UTF_16));
			}

			throw new UnsupportedFlavorException(flavor);
		}
	}

	protected void handleReaderImport(Reader in, JTextComponent c,
			boolean useRead) throws BadLocationException, IOException
	{
		// With useRead, the editor kit reads at the selection start after the selection is
		// deleted; otherwise line endings are converted by hand and replaceSelection inserts the
		// result.
		if (useRead)
		{
			int startPosition = c.getSelectionStart();
			int endPosition = c.getSelectionEnd();
			int length = endPosition - startPosition;
			EditorKit kit = c.getUI().getEditorKit(c);
			Document doc = c.getDocument();
			if (length > 0)
			{
				doc.remove(startPosition, length);
			}
			kit.read(in, doc, startPosition);
		}
		else
		{
			// Since no other read method with an offset exists that we can use, and
			// plainly reading in the string would be insufficient because of
			// various line ending characters, we have to do some stream
			// processing. The tricky part now is being able to break up
			// \r\n as these may generate two line breaks when really only one
			// is wanted
			char[] inbuffer = new char[1024];
			int nch;
			boolean lastWasCR = false;
			int last;
			StringBuffer sbuff = null;

			while ((nch = in.read(inbuffer, 0, inbuffer.length)) != -1)
			{
				if (sbuff == null)
				{
					sbuff = new StringBuffer(nch);
				}
				last = 0;
				for (int counter = 0; counter < nch; counter++)
				{
					switch (inbuffer[counter])
					{
						// A CR not followed by LF becomes LF: it is overwritten in place, or an LF
						// is appended when the pending CR ended the previous chunk. So "a\rb" and
						// "a\r\nb" both give "a\nb", and "a\r\rb" gives "a\n\nb".
						case '\r':
							if (lastWasCR)
							{
								if (counter == 0)
								{
									sbuff.append('\n');
								}
								else
								{
									inbuffer[counter - 1] = '\n';
								}
							}
							else
							{
								lastWasCR = true;
							}
							break;
						case '\n':
							if (lastWasCR)
							{
								// For CR LF, the text before the CR is flushed and the segment
								// restarts at the LF, dropping the CR.
								if (counter > (last + 1))
								{
									sbuff.append(inbuffer, last, counter - last - 1);
								}
								// else nothing to do, can skip \r, next write will
								// write \n
								lastWasCR = false;
								last = counter;
							}
							break;
						default:
							if (lastWasCR)
							{
								if (counter == 0)
								{
									sbuff.append('\n');
								}
								else
								{
									inbuffer[counter - 1] = '\n';
								}
								lastWasCR = false;
							}
							break;
					}
				}
				if (last < nch)
				{
					// A CR at the end of a chunk is held back, because an LF may start the next
					// chunk.
					if (lastWasCR)
					{
						if (last < (nch - 1))
						{
							sbuff.append(inbuffer, last, nch - last - 1);
						}
					}
					else
					{
						sbuff.append(inbuffer, last, nch - last);
					}
				}
			}
			// A CR at the very end of the stream becomes LF.
			if (lastWasCR)
			{
				sbuff.append('\n');
			}
			// An empty stream leaves sbuff null, and replaceSelection with "" only deletes the
			// selection.
			c.replaceSelection((sbuff != null) ? sbuff.toString() : "");
		}
	}

}
