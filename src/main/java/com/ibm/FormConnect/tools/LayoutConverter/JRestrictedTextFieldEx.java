/*
 * Text field that filters typed characters by a restriction mode. processKeyEvent sends each
 * KEY_TYPED event to keyTyped, which swallows it when isValid rejects the character, so the
 * superclass never inserts it. _isValid applies the mode's letter and digit rules plus extra
 * allowed characters kept in fmt, and for INTEGER and NUMBER reads the current text to allow one
 * leading minus and one point or exponent. Checks use the text length as the position, not the
 * caret.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class JRestrictedTextFieldEx extends JTextField {
	public static final String DIGIT_FMT 	 = "0123456789";
	public static final String ALPHA_FMT 	 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	public static final String INTEGER_VALIDCHAR = "-";
	public static final String NUMBER_VALIDCHAR = INTEGER_VALIDCHAR+".eE";
	public static final String DATE_VALIDCHAR = "/-, :";
	public static final String ID_VALIDCHAR = "_$";
	
	
	public final static int ANY 			 = 0;
	public final static int DIGIT 			 = 1;
	public final static int ALPHA 			 = 2;
	public final static int ALNUM 			 = 3;
	public final static int INTEGER 		 = 4;
	public final static int NUMBER 			 = 5;
	public final static int DATE 			 = 6;
	public final static int FIELD_ID         = 7;
	
	/**
	 * One of the mode constants ANY to FIELD_ID; ANY accepts every character.
	 */
	int restricted = ANY;
	/**
	 * Extra characters accepted in every mode but ANY, checked before the mode's own rules.
	 */
	String fmt = "";
	

	public JRestrictedTextFieldEx() {
		this("");
	}
	
	public JRestrictedTextFieldEx(String text) {
		super(text);
	}
	
	/**
	 * Choosing FIELD_ID also adds _ and $ to the extras; a later mode change never removes them.
	 */
	public void setRestrict(int restrict) { 
		restricted = restrict; 
		if (restricted == FIELD_ID)
			setRestrict(ID_VALIDCHAR);
	}
	
	/**
	 * Appends each character not yet present, so repeated calls add no duplicates.
	 */
	public void setRestrict(String chars) {
		StringBuffer buf = new StringBuffer(fmt);
		for (int i=0; i<chars.length(); i++) {
			char ch = chars.charAt(i);
			if (buf.toString().indexOf(ch) < 0)
				buf.append(ch);
		}
		fmt = buf.toString();
	}
	
	
	protected void processKeyEvent(KeyEvent e) {
		boolean done = false;
		
		if (e.getID() == KeyEvent.KEY_TYPED) 
			done = keyTyped(e);
		
		// Pressed and released events pass through unchanged; only typed characters are filtered.
		if (!done) super.processKeyEvent(e);
	}
	
	
	public boolean isValid(char ch, int position) {
		boolean b = _isValid(ch);
		if (!b)
			return false;
				
		// Example: under FIELD_ID, '7' is rejected at position 0 but accepted at position 3.
		if ((restricted == FIELD_ID) && (position <= 0)) {
			// the first character must not be a digit.
			if (DIGIT_FMT.indexOf(ch) >= 0)
				return false;
			else
				return true;
		}
		return b;
	}
	
	
	protected boolean isValid(char ch) {
		// Position is the current text length, as if the character were appended.
		return isValid(ch, getText().length());
	}


	protected boolean _isValid(char ch) {
		if (restricted == ANY) 
			return true;
		if (fmt.indexOf(ch) >= 0) 
			return true;
		
		boolean isdigit = (DIGIT_FMT.indexOf(ch) >= 0);
		boolean isalpha = (ALPHA_FMT.indexOf(ch) >= 0);
		
		if (restricted == DIGIT) 
			return isdigit;
		if (restricted == ALPHA) 
			return isalpha;
		// From here digits pass for every remaining mode: ALNUM, FIELD_ID, DATE, INTEGER and
		// NUMBER.
		if (isdigit) return true;		// ALNUM;
		
		if ( (restricted == ALNUM) || (restricted == FIELD_ID) ) {
			if (isalpha)
				return true;
			else
				return false;
		}else if (restricted == DATE) {
			if (isalpha || (DATE_VALIDCHAR.indexOf(ch) >= 0)) 
				return true;
			else
				return false;
		}else if (restricted == INTEGER) {
			if (ch == '-') {
				if (getText().length() == 0)	// only a leading '-' is allowed.
					return true;	
				else
					return false;
			}
			return false;
		}else if (restricted == NUMBER) {
			// Example: with text "1.5", '.' is rejected and 'e' accepted; after "1.5e", 'E' is
			// rejected too.
			String s = getText();
			if (ch == '-') {
				if (s.length() == 0)	// only a leading '-' is allowed.
					return true;	
				else
					return false;
			}else if (ch == '.') {
				if (s.indexOf('.') < 0)		// only one '.' is allowed.
					return true;
				else
					return false;
			}else if (ch == 'e' || ch == 'E') {	// only one 'e' is allowed
				if ((s.length() > 0) && (s.indexOf('e') < 0) && (s.indexOf('E') < 0))
					return true;
				else
					return false;
			}
		}
		// Any other character, and any unhandled mode value, is rejected.
		return false;
	}
	
	
	protected boolean keyTyped(KeyEvent evt) {
		// Returning true means the event is consumed here and not passed to the superclass.
		boolean done = false;
		
		int keyCode = evt.getKeyCode();
		switch (keyCode) {
			case KeyEvent.VK_BACK_SPACE:  // Backspace
			case KeyEvent.VK_TAB: // Tab
			case KeyEvent.VK_ENTER: // Enter
				done = false;
				break;
			default:
				if (isValid(evt.getKeyChar()))
					done = false;
				else
					done = true;
		}
		return done;
	}
	
}
