/*
 * Feeds small HTML pages through HtmlConverter and checks both the JSP text it produces and the
 * field information it records in the shared context. Before each test a fresh context and the
 * default config are created, so a setting one test changes never reaches another. The two helpers
 * give the page text: convert wraps a fragment in html, body and form tags, and convertPage
 * tokenizes the page, converts the tokens with the config and joins their strings. A test that
 * changes the config must do so before it calls either helper.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The conversion rules that both starts rest on, run through HtmlConverter.
 */
public class ConversionRulesTest {

	ConverterContext context;
	ConverterConfig config;

	@Before
	public void loadDefaults() throws Exception {
		context = new ConverterContext();
		// Loading with null gives the defaults; each test changes only what it checks.
		config = new LayoutConverter(context).loadConfig(null);
	}

	String convert(String body) {
		return convertPage("<html><body><form>" + body + "</form></body></html>");
	}

	String convertPage(String page) {
		HtmlConverter converter = new HtmlConverter(context);
		Vector tokens = converter.convert(converter.createTokens(page), config);
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < tokens.size(); i++) {
			// The whole page is rebuilt from the tokens' strings, so expected text can be compared
			// with a full page or searched as a part of it.
			buf.append(tokens.elementAt(i).toString());
		}
		return buf.toString();
	}

	@Test
	public void fieldClearFollowsALoneCheckboxAndTheLastOfAGroup() {
		config.getFieldAccessorConfig().setFieldClear("<!--clear %(name)-->");
		String jsp = convert("<input type=\"checkbox\" name=\"c\" value=\"1\">A"
			+ "<input type=\"checkbox\" name=\"c\" value=\"2\">B"
			+ "<input type=\"checkbox\" name=\"agree\">C");
		assertTrue(jsp.contains("\"1\".equals(request.getParameter(\"c\"))"));
		// In the group named c, the clear marker comes after the tag of the last checkbox and
		// before its label, not after the first one.
		assertTrue(jsp.contains("A<input type=\"checkbox\" name=\"c\" value=\"2\" <%=((\"2\".equals(request.getParameter(\"c\")))?\"checked\":\"\") %>><!--clear c-->B"));
		// Splitting with limit -1 gives n + 1 pieces for n matches, so this asserts that the
		// marker for c appears exactly once.
		assertEquals(1, jsp.split("<!--clear c-->", -1).length - 1);
		// A checkbox without a value is compared with the empty string.
		assertTrue(jsp.contains("\"\".equals(request.getParameter(\"agree\")))?\"checked\":\"\") %>><!--clear agree-->C"));
		// Two checkboxes sharing a name make a vector field, and a lone one stays scalar.
		assertEquals(FieldInfo.CONTAINER_VECTOR, context.getFieldInfo("c").getContainerType());
		assertEquals(FieldInfo.CONTAINER_SCALAR, context.getFieldInfo("agree").getContainerType());
	}

	@Test
	public void attributeQuotesAndScriptletsSurviveTheRewrite() {
		String jsp = convert("<input type=\"text\" title=\"it's <\" name=\"who\">"
			+ "<input type=\"radio\" name=\"r\" value='12\" wide'>"
			+ "<input type=\"checkbox\" name=\"c\" class=<%= cls %> value=\"v\">"
			+ "<input <%= attrs %> type=\"text\" name=\"k\">"
			+ "<input type=\"checkbox\" value=\"all\">");
		assertTrue(jsp.contains("<input type=\"text\" title=\"it's <\" name=\"who\" value=\"<%=request.getParameter(\"who\") %>\">"));
		assertTrue(jsp.contains("<input type=\"radio\" name=\"r\" value='12\" wide' <%=(("));
		// An attribute value given as an unquoted scriptlet comes out wrapped in double quotes.
		assertTrue(jsp.contains("<input type=\"checkbox\" name=\"c\" class=\"<%= cls %>\" value=\"v\" <%=((\"v\".equals("));
		assertTrue(jsp.contains("<input <%= attrs %> type=\"text\" name=\"k\" value="));
		// a checkbox without a name is left as it is
		assertTrue(jsp.contains("<input type=\"checkbox\" value=\"all\"></form>"));
	}

	@Test
	public void onlyAMultipleSelectIsAVector() {
		String jsp = convert("<select name=\"one\"><option>x</option></select>"
			+ "<select name=\"many\" multiple><option value=\"v\">y</option></select>");
		// An option without a value is compared with the empty string.
		assertTrue(jsp.contains("<option <%=((\"\".equals(request.getParameter(\"one\")))?\"selected\":\"\") %>>x"));
		assertTrue(jsp.contains("<option value=\"v\" <%=((\"v\".equals(request.getParameter(\"many\")))?\"selected\":\"\") %>>y"));
		assertEquals(FieldInfo.CONTAINER_SCALAR, context.getFieldInfo("one").getContainerType());
		assertEquals(FieldInfo.CONTAINER_VECTOR, context.getFieldInfo("many").getContainerType());
	}

	@Test
	public void fileInputIsReplacedAndBinary() {
		config.getFieldAccessorConfig().setFileAccessor("<%= upload(\"%(name)\") %>");
		String jsp = convert("<input type=\"FILE\" name=\"photo\" size=\"9\">");
		// The whole file input is replaced by the accessor, with %(name) filled in.
		assertTrue(jsp.contains("<form><%= upload(\"photo\") %></form>"));
		assertEquals(FieldInfo.TYPE_BINARY, context.getFieldInfo("photo").getType());
		// The binary type is written to the field-type column of the CSV form as "3".
		assertEquals("3", new FieldInfoCSVConverter().convert(context.getFieldInfo("photo")).getValueAt(FieldInfoCSVConverter.IDX_FIELD_TYPE));
	}

	@Test
	public void invalidFieldNamesGetThePrefixAndANumber() {
		context.setFieldNameConverterEnabled(true);
		context.getFieldNameConverter().setPrefix("f_");
		String jsp = convert("<input name=\"my-field\"><input name=\"ok_1\"><input name=\"my-field[2]\"><input name=\"2nd\">");
		// "my-field" is invalid, so it becomes the prefix plus the first number.
		assertTrue(jsp.contains("<input name=\"f_1\" value=\"<%=request.getParameter(\"f_1\") %>\">"));
		assertTrue(jsp.contains("<input name=\"ok_1\" value="));
		// The same base name maps to the same new name, and its bracket suffix is kept.
		assertTrue(jsp.contains("<input name=\"f_1[2]\""));
		// A name that starts with a digit is invalid too and gets the next number, 2.
		assertTrue(jsp.contains("<input name=\"f_2\""));
		assertTrue(context.getLogger().getLogs().toString().contains("\"my-field\" is converted to \"f_1\""));
		assertTrue(context.getFieldInfo("f_1") != null && context.getFieldInfo("my-field") == null);
		assertFalse(FieldNameConverter.isValidFieldName("a-b"));
		assertTrue(FieldNameConverter.isValidFieldName("_a1"));
	}

	@Test
	public void prefixFieldTakesNoLeadingDigit() {
		JRestrictedTextFieldEx prefix = new JRestrictedTextFieldEx();
		prefix.setRestrict(JRestrictedTextFieldEx.FIELD_ID);
		// The same digit is refused as the first character but accepted later; "$" and "_" may
		// come first, and "-" is refused even later.
		assertFalse(prefix.isValid('1', 0));
		assertTrue(prefix.isValid('1', 1));
		assertTrue(prefix.isValid('$', 0));
		assertTrue(prefix.isValid('_', 0));
		assertFalse(prefix.isValid('-', 1));
	}

	@Test
	public void formTagsAndSubmitAreReplacedWhenConfigured() {
		config.getFormConfig().setOpeningTag("<form action=\"go.jsp\">");
		config.getFormConfig().setSubmitExpression("<%= submit() %>");
		String jsp = convert("<input type=\"submit\" value=\"Send\">");
		// The opening form tag and the submit input are both replaced whole, while the closing
		// form tag stays as it is.
		assertEquals("<html><body><form action=\"go.jsp\"><%= submit() %></form></body></html>", jsp);
	}

	@Test
	public void headerGoesBeforeHeadEndAndFooterAfterThePage() {
		config.setHeader("<%@ page %>");
		config.setFooter("<%-- end --%>");
		// The header goes just before the head's end tag, and the footer goes after the last tag
		// of the page.
		assertEquals("<html><head><title>t</title><%@ page %></head></html><%-- end --%>",
			convertPage("<html><head><title>t</title></head></html>"));
	}

	@Test
	public void accessorVariablesAreReplacedByName() {
		Hashtable vars = new Hashtable();
		vars.put("name", "n");
		// "%(NAME)" matches the key "name", an unknown variable becomes empty, and an unclosed
		// "%(" stays as text.
		assertEquals("get(\"n\", ).x", Converter.convertExpression("get(\"%(NAME)\", %(other)).x", vars));
		assertEquals("a %(name b", Converter.convertExpression("a %(name b", vars));
	}

	@Test
	public void fieldNamesAreParsedIntoNameAndContainer() {
		// Each row holds the input, the expected name and the expected container type: 0 plain, 1
		// for a numeric index, 2 for a quoted key; text after a dot is dropped, and a trailing
		// backslash stays.
		String[][] cases = {
			{ "abc", "abc", "0" },
			{ "order[3]", "order", "1" },
			{ "addr['home']", "addr", "2" },
			{ "addr[\"a.b\"]", "addr", "2" },
			{ "a.b", "a", "0" },
			{ "a\\", "a\\", "0" },
		};
		for (int i = 0; i < cases.length; i++) {
			FieldInfo info = new FieldInfo(cases[i][0]);
			assertEquals(cases[i][0], cases[i][1], info.getName());
			assertEquals(cases[i][0], Integer.parseInt(cases[i][2]), info.getContainerType());
		}
		// A blank field name gives a null name.
		assertNull(new FieldInfo(" ").getName());
	}
}
