/*
 * Checks that CSVLine turns values into one comma-separated line and that parsing the line gives
 * the same values back, empty ones included.
 */
package com.ibm.FormConnect.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CSVLineTest {

    @Test
    public void lineIsBuiltAndParsedBack() {
        String[] values = { "plain", "a,b", "say \"hi\"", "", "last" };
        CSVLine line = new CSVLine(values.length);
        for (int i = 0; i < values.length; i++) {
            line.setValueAt(i, values[i]);
        }
        // Values holding a comma or quotes are wrapped in quotes with each inner quote doubled,
        // values are joined by ", ", and the empty value leaves ", , ".
        assertEquals("plain, \"a,b\", \"say \"\"hi\"\"\", , last", line.toLineString());
        CSVLine back = new CSVLine(line.toLineString());
        assertEquals(values.length, back.getSize());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], back.getValueAt(i));
        }
    }

    @Test
    public void emptyValuesAtTheEndAreKept() {
        CSVLine line = new CSVLine(3);
        line.setValueAt(0, "x");
        CSVLine back = new CSVLine(line.toLineString());
        // Only index 0 was set, so the line ends in empty values, and these must still count
        // toward the size.
        assertEquals(3, back.getSize());
        assertEquals("x", back.getValueAt(0));
        assertEquals("", back.getValueAt(2));
    }
}
