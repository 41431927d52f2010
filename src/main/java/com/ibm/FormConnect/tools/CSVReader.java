package com.ibm.FormConnect.tools;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads CSV lines and splits each at its commas. A value in double quotes may hold commas, and
 * "" inside it stands for one quote. Blanks before a value are skipped, and a trailing comma is
 * not followed by an empty value.
 */
public class CSVReader {
    BufferedReader reader;
    String line;
    int pos;

    public CSVReader(BufferedReader reader) {
        this.reader = reader;
    }

    /**
     * Reads the next line and starts at its beginning. Returns null at the end of the input.
     */
    public String getLine() {
        try {
            line = reader.readLine();
        } catch (IOException e) {
            line = null;
        }
        pos = 0;
        return line;
    }

    public boolean hasMoreTokens() {
        if (line == null) {
            return false;
        }
        skipBlanks();
        return pos < line.length();
    }

    public String getNextToken() {
        if (!hasMoreTokens()) {
            return null;
        }
        String token;
        if (line.charAt(pos) == '"') {
            StringBuffer buf = new StringBuffer();
            pos++;
            while (pos < line.length()) {
                char c = line.charAt(pos++);
                if (c != '"') {
                    buf.append(c);
                } else if (pos < line.length() && line.charAt(pos) == '"') {
                    buf.append(c);
                    pos++;
                } else {
                    break;
                }
            }
            token = new String(buf);
        } else {
            token = null;
        }
        int comma = line.indexOf(',', pos);
        if (comma < 0) {
            comma = line.length();
        }
        if (token == null) {
            token = line.substring(pos, comma);
        }
        pos = comma + 1;
        return token;
    }

    void skipBlanks() {
        while (pos < line.length() && (line.charAt(pos) == ' ' || line.charAt(pos) == '\t')) {
            pos++;
        }
    }
}
