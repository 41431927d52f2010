package com.ibm.FormConnect.tools;

import java.io.Serializable;

/**
 * This class represents element in CSV
 */
public class CSVElement implements Serializable {
    /**
     * CSVElement.
     * construct with empty value and enquote type auto
     */
    public CSVElement() {
        // Defaults to an empty value with automatic quoting.
        this("", ENQUOTE_AUTO);
    }

    /**
     * CSVElement.
     * construct with value given and enquote type auto
     * @param value CSV value
     */
    public CSVElement(String value) {
        this(value, ENQUOTE_AUTO);
    }

    /**
     * CSVElement.
     * construct with value and enquote type
     * @param value CSV value
     * @param enquote enquote type
     */
    public CSVElement(String value, int enquote) {
        this.rawValue = value;
        this.enquote = enquote;
    }

    /**
     * setEnquote
     * @param enquote enquote type
     */
    public void setEnquote(int enquote) {
        this.enquote = enquote;
    }

    /**
     * getEnquote
     * @return enquote type
     */
    public int getEnquote() {
        return this.enquote;
    }

    /**
     * getItem
     * @return string in enquoted style
     */
    public String getItem() {
        return enquoteString(this.rawValue, this.enquote);
    }

    /**
     * setValue
     * @param value CSV value
     */
    public void setValue(String value) {
        this.rawValue = value;
    }

    /**
     * getValue
     * @return CSV value
     */
    public String getValue() {
        return this.rawValue;
    }

    /**
     * enquoteString.
     * @param value CSV value
     * @param enquote enquote type
     * @return string in enquoted style
     */
    public static String enquoteString(String value, int enquote) {
        // Null or empty values come back unchanged and are never quoted, even with ENQUOTE_ON.
        if ((value == null) || (value.length() == 0)) {
            return value;
        }

        if (enquote == ENQUOTE_OFF) {
            return value;
        }

        // In auto mode, only a double quote or a comma makes the value quoted.
        if (value.indexOf('"') < 0 && value.indexOf(',') < 0 &&
            enquote == ENQUOTE_AUTO) {
            return value;
        }

        // Worst case is every character a quote, doubled, plus the two enclosing quotes: 3
        // characters need at most 8.
        StringBuffer buf = new StringBuffer(value.length() * 2 + 2); // default allocation

        buf.append('"');

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ('"' == c) {
                // For example, a"b is written as "a""b".
                buf.append("\"\""); //append two chars, indicate existance of a double-quote
            } else {
                buf.append(c);
            }
        }

        buf.append('"');

        return new String(buf);
    }

    String rawValue;
    int enquote;
    /**
     * Quoting modes: off, automatic, or always (for non-empty values).
     */
    public static final int ENQUOTE_OFF = -1;
    public static final int ENQUOTE_AUTO = 0;
    public static final int ENQUOTE_ON = 1;
}
