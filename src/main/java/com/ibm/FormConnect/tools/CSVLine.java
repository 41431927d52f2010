/*
 * Holds one CSV record as an array of CSVElement objects, one per field, plus a count of spaces
 * written after each separating comma. The String constructor splits a line through CSVReader and
 * stores each token as a field value with auto enquoting. toLineString joins the fields back
 * through each element's getItem, so values containing a comma or double quote come out quoted.
 * Every accessor indexes the array directly, so init or the parsing constructor must have run
 * first.
 */
package com.ibm.FormConnect.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * This is a CSV line class
 */

public class CSVLine {
    CSVElement[] elements;
    int space;

    public CSVLine(int size) {
        init(size);
    }

    public CSVLine(String line) { //parses CSVLine
        // A null line leaves elements null and space at 0, so init(int) must run before any other
        // call.
        if (line == null) {
            return;
        }

        //for using CSVReader, we have to add an additional ","
        //when line ends with ",", now
        if (line.trim().endsWith(",")) {
            // Only the test uses the trimmed text, so trailing blanks stay: "a,b, " becomes "a,b,
            // ,".
            line = line + ",";
        }

        Vector tmpVector = new Vector();
        StringReader sr = new StringReader(line);
        BufferedReader br = new BufferedReader(sr);
        CSVReader reader = new CSVReader(br);
        reader.getLine(); //calling getLine() for initializing
        while (reader.hasMoreTokens()) {
            tmpVector.add(reader.getNextToken());
        }
        try {
            br.close();
            sr.close();
        } catch (IOException ioe) {}

        // Fields get fresh elements with auto enquoting, and space returns to 1, before the token
        // values are copied in.
        init(tmpVector.size());

        int size = tmpVector.size();
        for (int i = 0; i < size; i++) {
            setValueAt(i, (String)tmpVector.elementAt(i));
        }
    }

    public void init() {
        // Rebuilds at the current size, so every value and enquote setting is lost.
        init(this.getSize());
    }

    public void init(int size) {
        elements = new CSVElement[size];
        for (int i = 0; i < size; i++) {
            elements[i] = new CSVElement();
        }
        space = 1;
    }

    public void setSize(int size) {
        CSVElement[] newelems = new CSVElement[size];
        // Growing from 3 to 5 keeps the same three element objects at 0 to 2 and adds two empty
        // ones; shrinking drops the tail. space is left as it is.
        int copysize = Math.min(size, elements.length);
        for (int i = 0; i < copysize; i++) { //copy
            newelems[i] = elements[i];
        }
        for (int i = copysize; i < size; i++) { //init
            newelems[i] = new CSVElement();
        }
        elements = newelems;
    }

    public int getSize() {
        return elements.length;
    }

    public CSVElement getElementAt(int position) {
        return elements[position];
    }

    public void setElementAt(int position, CSVElement value) {
        elements[position] = value;
    }

    public String getItemAt(int position) {
        return elements[position].getItem();
    }

    public void setValueAt(int position, String value) {
        elements[position].setValue(value);
    }

    public void setValueAt(int position, String value, int enquote) {
        elements[position].setValue(value);
        elements[position].setEnquote(enquote);
    }

    public String getValueAt(int position) {
        return elements[position].getValue();
    }

    public void setEnquoteAt(int position, int enquote) {
        elements[position].setEnquote(enquote);
    }

    public int getEnquoteAt(int position) {
        return elements[position].getEnquote();
    }

    public void setSpace(int sp) {
        this.space = sp;
    }

    public int getSpace() {
        return this.space;
    }

    /**
     * With space 1 and values a and x,y the result is a, "x,y". A space of 0 or less gives a bare
     * comma, and no fields give an empty string.
     */
    public String toLineString() {
        StringBuffer spaceBefore = new StringBuffer();
        spaceBefore.append(",");
        for (int i = 0; i < space; i++) {
            spaceBefore.append(" ");
        }
        String sep = new String(spaceBefore);

        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < this.getSize(); i++) {
            if (i != 0) {
                buf.append(sep);
            }
            CSVElement elem = elements[i];
            buf.append(elem.getItem());
        }

        return new String(buf);
    }
}
