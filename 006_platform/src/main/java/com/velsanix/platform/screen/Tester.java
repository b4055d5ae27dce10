/*
 * Builds a window holding a desktop pane with one modal internal frame that contains a label, an
 * OK button and a text field. Key presses in the button or the field are printed to standard
 * output. After selecting the frame, the code prints whether the button holds focus. The
 * constructor builds everything and main sizes and shows the window.
 */
package com.velsanix.platform.screen;

import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Tester extends JFrame {
	public Tester() {
		JDesktopPane desktop = new JDesktopPane();
		setContentPane(desktop);
		ModalInternalFrame lastFrame = null;
		for(int i=0;i<1;i++) {
			// The frame built on the previous pass is passed as the first argument, which is null
			// on the first pass.
			ModalInternalFrame frame = new ModalInternalFrame(lastFrame,"Tester "+i,true,true,true,true);
			frame.getContentPane().setLayout(new FlowLayout()); 
			JLabel lb = new JLabel("mode");
			frame.getContentPane().add(lb);
			JButton b = new JButton("OK");
			b.addFocusListener(new MyFocusListener());
			b.addKeyListener(new MyKeyAdapter());
			frame.getContentPane().add(b);
			JTextField tf = new JTextField(10);
			tf.addKeyListener(new MyKeyAdapter());
			frame.getContentPane().add(tf);
			// Each frame is offset by i*20 pixels so that successive frames cascade; for i=0 the
			// frame sits at 0,0 with size 190x120.
			frame.setBounds(i*20,i*20,190,120);
			desktop.add(frame, frame.getNextLayerIndex());
			// setSelected can throw PropertyVetoException, which Java requires to be caught here.
			try {
				frame.setVisible(true);
				frame.setSelected(true);	
			} catch (Exception exp) {}
			// The result shows whether selecting the internal frame moved keyboard focus onto its
			// button at once.
			System.out.println("focus: "+b.hasFocus());
			lastFrame = frame;
		}
	}

	public static void main(String args[]) {
		Tester tester = new Tester();
		tester.setSize(500,400);
		tester.setVisible(true);
	}

	public class MyKeyAdapter extends KeyAdapter {
		public void keyPressed(KeyEvent evt) {
			System.out.println("key pressed");
		}
	}

	public class MyFocusListener implements FocusListener {		
		public void focusGained(FocusEvent evt) {
		}

		public void focusLost(FocusEvent evt) {
		}
	}
}
