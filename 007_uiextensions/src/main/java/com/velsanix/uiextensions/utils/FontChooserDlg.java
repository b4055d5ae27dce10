/*
 * A modal dialog that lets the user pick a font family, style and size from three lists, showing a
 * sample text field in the current choice. Each constructor builds the layout with jbInit, sizes
 * it with pack, then calls Initialize, which copies the starting font (or a default) and defers
 * selecting its family, style and size in the lists. Every list selection calls valueChanged,
 * which rebuilds a Font from the three selected strings through getSelectedFont and applies it to
 * the sample. Pressing OK sets the return value to OK before disposing; any other way out leaves
 * CANCEL, so callers read getReturnValue and getSelectedFont after the modal dialog returns.
 */
package com.velsanix.uiextensions.utils;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.JListEx;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontChooserDlg extends JDialog implements ListSelectionListener 
{
   public static final int CANCEL = 0;
   public static final int OK = 1;
   private static final String DEFAULT_FONT_NAME = "Lucida Sans Unicode";
   private static final int DEFAULT_FONT_SIZE = 12;
   /**
    * Style labels are translated once at class load, and getFontStyle and getSelectedFont compare
    * list values against these same strings with equals, so the list entries and the comparisons
    * always match.
    */
   private static final String FONT_STYLE_REGULAR = Translation.translate( "$<regular:u>" );
   private static final String FONT_STYLE_ITALIC = Translation.translate( "$<italic:u>" );
   private static final String FONT_STYLE_BOLD = Translation.translate( "$<bold:u>" );
   private static final String FONT_STYLE_BOLD_ITALIC = Translation.translate( "$<bold_italic:u>" );
   private static final String[] FONT_STYLE_LIST = { FONT_STYLE_REGULAR, 
       FONT_STYLE_ITALIC, FONT_STYLE_BOLD, FONT_STYLE_BOLD_ITALIC };
   /**
    * Sizes are kept as strings because they are list items; getSelectedFont turns the selected one
    * back into an int with Integer.parseInt. A starting size not in this list, such as 13, has no
    * entry to select.
    */
   private static final String[] FONT_SIZE_LIST = 
   {
      "8", "9", "10", "11", "12", "14", "16", 
      "18", "20", "22", "24", "26", "28", "36" 
   };
   /**
    * Stays CANCEL unless the OK button's listener runs.
    */
   private int m_nReturnValue = CANCEL;
   private JListEx m_listFontName = new JListEx();
   private JListEx m_listFontStyle = new JListEx();
   private JListEx m_listFontSize = new JListEx();
   private JButton m_btnOK = new JButton( Translation.translate( "$<OK>" ) );
   private JButton m_btnCancel = new JButton( Translation.translate( "$<cancel:u>" ) );
   private JTextField m_tfSample = new JTextField();
   /**
    * Copy of the starting font, read later by the deferred selection task in Initialize.
    */
   private Font m_font = null;
   
   /**
    * return user action on this dialog
    */
   public int getReturnValue() 
   { 
	return m_nReturnValue; 
   }

   public FontChooserDlg( Dialog parent, Font currFont ) 
   {
      // The third argument makes the dialog modal, so showing it blocks the caller until dispose.
      super( parent, Translation.translate( "$<font>" ), true );
      try
      {
         // The lists are filled in jbInit before Initialize registers the selection listeners, so
         // filling them does not reach valueChanged.
         jbInit();
         pack();
         Initialize( currFont );
      }
      catch( Exception e ) 
      {    	
        // On any exception the trace is printed and the constructor still returns a dialog,
        // possibly partly built and without the starting selection.
        e.printStackTrace();
      }
   }
   
   public FontChooserDlg( Frame parent, Font currFont ) 
   {
      super( parent, Translation.translate( "$<font>" ), true );
      try
      {
         jbInit();
         pack();
         Initialize( currFont );
      }
      catch( Exception e ) 
      {    	
        e.printStackTrace();
      }
   }

   /**
    * init this dialog and define it's properties
    */
   private void jbInit() throws Exception 
   {
      JLabel lblFont = new JLabel( Translation.translate( "$<font:u3>" ) );
      JLabel lblFontStyle = new JLabel( Translation.translate( "$<font_style:u3>" ) );
      JLabel lblFontSize = new JLabel( Translation.translate( "$<size:u3>" ) );
      JLabel lblSample = new JLabel( Translation.translate( "$<sample:u3>" ) );
   
      Container cp = getContentPane();
      cp.setLayout( new GridBagLayout() );
      if( StationPreference.getLeftToRight() )
      {
          cp.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
      }
      else
      {
          cp.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
      }
      setResizable( false );
      
      // The result is stored before dispose, so a caller resuming after the modal show reads OK.
      m_btnOK.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) 
         { 
	        m_nReturnValue = OK; 
            dispose(); 
         }
      } );

      m_btnCancel.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e ) { dispose(); }
      } );

      m_tfSample.setText( Translation.translate( "$<text_sample:u3>" ) );
      m_tfSample.setEnabled( false );
      m_tfSample.setBorder( BorderFactory.createLoweredBevelBorder() );
      // Preferred size 58x21 is the base; the ipady of 50 given when it is added makes the sample
      // area taller.
      m_tfSample.setPreferredSize( new Dimension( 58, 21 ) );
      m_tfSample.setDisabledTextColor( Color.black );
      m_tfSample.setHorizontalAlignment( JTextField.CENTER );

      // The name and size lists go inside scroll panes; the style list has only four entries and
      // is added directly with its own lowered border.
      m_listFontName.setVisibleRowCount( 6 );
      m_listFontStyle.setBorder( BorderFactory.createLoweredBevelBorder() );
      m_listFontStyle.setVisibleRowCount( 6 );
      m_listFontSize.setVisibleRowCount( 6 );
      JScrollPane scrollPaneName = new JScrollPane( m_listFontName );
      JScrollPane scrollPaneSize = new JScrollPane( m_listFontSize );
      scrollPaneName.setBorder( 
            BorderFactory.createLoweredBevelBorder() );
      scrollPaneSize.setBorder( 
            BorderFactory.createLoweredBevelBorder() );
      
      scrollPaneName.setAutoscrolls( true );
      scrollPaneSize.setAutoscrolls( true );
      
      if( StationPreference.getLeftToRight() )
      {
          scrollPaneName.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
          scrollPaneSize.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
          // Labels fill row 0; the size label spans columns 2 and 3, so it also covers the column
          // holding the buttons.
          cp.add( lblFont, new GridBagConstraints(
                   0, 0, 1, 1, 0.0, 0.0,
                   GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
          cp.add( lblFontStyle, new GridBagConstraints(
                  1, 0, 1, 1, 0.0, 0.0,
                  GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
          cp.add( lblFontSize, new GridBagConstraints(
                  2, 0, 2, 1, 0.0, 0.0,
                  GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
      }
      else
      {
          scrollPaneName.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
          scrollPaneSize.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
          // Same grid cells as the left-to-right branch; only the anchor changes to EAST so labels
          // hug the right-hand edge.
          cp.add( lblFont, new GridBagConstraints(
                   0, 0, 1, 1, 0.0, 0.0,
                   GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
          cp.add( lblFontStyle, new GridBagConstraints(
                  1, 0, 1, 1, 0.0, 0.0,
                  GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
          cp.add( lblFontSize, new GridBagConstraints(
                  2, 0, 2, 1, 0.0, 0.0,
                  GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
      }
      // The three lists span rows 1 to 3 with weight 1.0 each, so they share extra space equally;
      // the buttons sit in column 3, rows 1 and 2.
      cp.add( scrollPaneName, new GridBagConstraints(
               0, 1, 1, 3, 1.0, 1.0, 
               GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
      cp.add( m_listFontStyle, new GridBagConstraints(
              1, 1, 1, 3, 1.0, 1.0,
               GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
      cp.add( scrollPaneSize, new GridBagConstraints(
              2, 1, 1, 3, 1.0, 1.0,
               GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 0, 0 ), 0, 0 ) );

      cp.add( m_btnOK, new GridBagConstraints(
              3, 1, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
      cp.add( m_btnCancel, new GridBagConstraints(
              3, 2, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );

      cp.add( lblSample, new GridBagConstraints(
              0, 4, 2, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
      // The sample spans columns 0 to 2 below the lists and stretches with BOTH fill.
      cp.add( m_tfSample, new GridBagConstraints(
              0, 5, 3, 1, 1.0, 1.0,
               GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 0, 0 ), 0, 50 ) );
      // Called after both buttons are in the content pane so they are sized together.
      WFUIManager.setEqualButtonsSize( cp );
      // Family names come from the local graphics environment, so the list shows only fonts
      // installed on this machine.
      m_listFontName.addItems( 
          GraphicsEnvironment.getLocalGraphicsEnvironment().
          getAvailableFontFamilyNames(), true );
      m_listFontStyle.addItems( FONT_STYLE_LIST, true );
      m_listFontSize.setListData( FONT_SIZE_LIST );
      m_btnOK.setDefaultCapable( false );
      m_btnCancel.setDefaultCapable( false );

      // Only the first character of each translated mnemonic is used; an empty translation would
      // throw here, and the constructor's catch would then skip pack and Initialize.
      lblFont.setDisplayedMnemonic( 
          Translation.translate( "$<mnm_uie_font>" ).charAt( 0 ) );
      lblFontStyle.setDisplayedMnemonic( 
          Translation.translate( "$<mnm_uie_font_style>" ).charAt( 0 ) );
      lblFontSize.setDisplayedMnemonic( 
          Translation.translate( "$<mnm_uie_size>" ).charAt( 0 ) );
      lblSample.setDisplayedMnemonic( 
          Translation.translate( "$<mnm_uie_sample>" ).charAt( 0 ) );
      m_btnCancel.setMnemonic(
          Translation.translate( "$<shortcut_key_cancel>" ).charAt( 0 ) );
      m_btnOK.setMnemonic(
          Translation.translate( "$<shortcut_key_ok>" ).charAt( 0 ) );
   }
   
   /**
    * set font preference to this dialog
    */
   private void Initialize( Font fontInit ) 
   {
   
         // The font is rebuilt from name, style and size; a null argument gives Lucida Sans
         // Unicode, plain, size 12.
         if( fontInit != null ) 
         { 
            m_font = new Font( fontInit.getName(), fontInit.getStyle(), fontInit.getSize() ); 
         }
         else 
         {
            m_font = new Font( DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_FONT_SIZE );
         }
         
         m_listFontName.addListSelectionListener( this );
         m_listFontStyle.addListSelectionListener( this );
         m_listFontSize.addListSelectionListener( this );
         // Selection runs later on the event thread; each setSelectedValue fires valueChanged, so
         // the sample follows the starting font, and true scrolls each item into view.
         SwingUtilities.invokeLater( new Runnable()
         {
            public void run()
            {
                // Integer.toString turns a size of 14 into "14", matching the FONT_SIZE_LIST
                // entry.
                m_listFontSize.setSelectedValue( Integer.toString( m_font.getSize() ), true );
				m_listFontName.setSelectedValue( m_font.getName(), true );
				m_listFontStyle.setSelectedValue( getFontStyle( m_font ), true );
            }
         } );
   }
   
   /**
    * handles the list selection event
    */
   public void valueChanged( ListSelectionEvent e ) 
   {
       // The font is rebuilt from the current selections, so lists not yet selected fall back to
       // defaults in getSelectedFont.
       Font font = getSelectedFont();
       // Only style-list events that are still adjusting take this branch; for example size 12
       // becomes 12.00001f, a different Font from the one already set.
       if( e.getValueIsAdjusting() &&
           e.getSource().equals( m_listFontStyle ) )
       {
           // nudge the size slightly so the sample gets repainted
           m_tfSample.setFont( font.deriveFont( 
               ( font.getSize() + 0.00001f ) ) );
       }
       else
       {
           m_tfSample.setFont( font );
       }
   }
   
   /**
    * Maps a Font style value to its translated label; a null font or any value outside the four
    * cases gives the regular label.
    */
   private String getFontStyle( Font font )
   {
      String strStyle = FONT_STYLE_REGULAR;
      if( null != font ) 
      {
         switch( font.getStyle() ) 
         {
            case Font.ITALIC : strStyle = FONT_STYLE_ITALIC; break;
            case Font.BOLD : strStyle = FONT_STYLE_BOLD; break;
            // BOLD (1) combined with ITALIC (2) gives 3.
            case Font.ITALIC|Font.BOLD : strStyle = FONT_STYLE_BOLD_ITALIC; break;
            case Font.PLAIN : 
            default : strStyle = FONT_STYLE_REGULAR; break;
         }
      }
      return strStyle;
   }

   public Font getSelectedFont() 
   {   
      
      String strStyle;
      String strSize;
      String strFontName;
      int nStyle = Font.PLAIN;
      int nSize = DEFAULT_FONT_SIZE;
      // The style list is created at field initialisation, so this guard only matters if the
      // method runs before fields are set.
      if( m_listFontStyle == null ) { return null; }
      strStyle = (String)m_listFontStyle.getSelectedValue();
      strSize = (String)m_listFontSize.getSelectedValue();
      strFontName = (String)m_listFontName.getSelectedValue();
       
        // A missing or empty family selection uses the default name.
        if( null == strFontName || 0 == strFontName.length() ) 
        { 
            strFontName = DEFAULT_FONT_NAME; 
        }

        // A null style, or one matching none of the three labels, stays PLAIN.
        if( null != strStyle ) 
        { 
            if( strStyle.equals( FONT_STYLE_ITALIC ) ) 
            { 
                nStyle = Font.ITALIC; 
            }
            else if( strStyle.equals( FONT_STYLE_BOLD ) ) 
            { 
                nStyle = Font.BOLD; 
            }
            else if( strStyle.equals( FONT_STYLE_BOLD_ITALIC ) ) 
            { 
                nStyle = Font.BOLD|Font.ITALIC; 
            }
        }
        // Without a selected size the default 12 is kept; every FONT_SIZE_LIST entry is plain
        // digits, so parseInt succeeds for them.
        if( null != strSize && 0 < strSize.length() ) 
        { 
            nSize = Integer.parseInt( strSize ); 
        }

       return new Font( strFontName, nStyle, nSize );
   }
}
