/*
 * Supplies the English text of the layout converter's user interface and conversion log as a list
 * resource bundle keyed by the string constants declared here. Callers look a key up through the
 * inherited ResourceBundle getString, or through the two-argument getString below, which fills the
 * numbered placeholders of the log patterns. The Japanese subclass reuses the same key constants
 * and replaces only the table returned by getContents. getResourceName gives the base name that
 * ResourceBundle.getBundle needs to find this class and its locale variants.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.text.MessageFormat;
import java.util.ListResourceBundle;

/**
 *   LayoutConverter用のリソース
 */
public class LayoutConverterResource extends ListResourceBundle {

	/**
	 * Each key constant's value is identical to its name. Both language tables refer to these
	 * constants rather than repeating the literals, so a key's value can change without breaking
	 * lookups through the tables.
	 */
	public static final String APP_TITLE = "APP_TITLE";

	public static final String NEXT = "NEXT";
	public static final String BACK = "BACK";
	public static final String GENERATE = "GENERATE";
	public static final String EXIT = "EXIT";

	public static final String FILE_IO = "FILE_IO";
	public static final String TAB1_COMMENT = "TAB1_COMMENT";
	public static final String OPTION = "OPTION";
	public static final String TAB2_COMMENT = "TAB2_COMMENT";
	public static final String CONVERSION_PARAMETER = "CONVERSION_PARAMETER";
	public static final String TAB3_COMMENT = "TAB3_COMMENT";
	public static final String CONFIRM_TITLE = "CONFIRM_TITLE";
	public static final String MSG_FINISHED = "MSG_FINISHED";
	public static final String ERR_NO_INPUT_FILES = "ERR_NO_INPUT_FILES";
	public static final String ERR_NO_OUTPUT_DIR = "ERR_NO_OUTPUT_DIR";
	public static final String ERR_NO_CSV_OUTPUT_DIR = "ERR_NO_CSV_OUTPUT_DIR";
	public static final String ERR_NO_FIELD_PREFIX = "ERR_NO_FIELD_PREFIX";
	public static final String ERR_NO_LOG_FILENAME = "ERR_NO_LOG_FILENAME";
	public static final String ERROR_TITLE = "ERROR_TITLE";

	public static final String HEADER_FOOTER = "HEADER_FOOTER";
	public static final String FORM = "FORM";
	public static final String FIELD_ACCESS_API = "FIELD_ACCESS_API";
	public static final String SETTING_ITEM = "SETTING_ITEM";
	public static final String LOAD = "LOAD";
	public static final String SAVE = "SAVE";
	public static final String PARAMETER_FILE = "PARAMETER_FILE";
	public static final String FIELD_ACCESS_API_HTML = "FIELD_ACCESS_API_HTML";
	public static final String FIELD_ACCESS_API_ATT = "FIELD_ACCESS_API_ATT";
	public static final String FIELD_COMPARE_API = "FIELD_COMPARE_API";
	public static final String FIELD_CLEAR_API = "FIELD_CLEAR_API";
	public static final String FILE_ACCESS_API = "FILE_ACCESS_API";
	public static final String ADD = "ADD";
	public static final String REMOVE = "REMOVE";
	public static final String HTML_DOCUMENT = "HTML_DOCUMENT";
	public static final String FILE_NAME = "FILE_NAME";
	public static final String HTML_TITLE = "HTML_TITLE";
	public static final String INPUT_FILE = "INPUT_FILE";
	public static final String DONT_OUTPUT_CSV = "DONT_OUTPUT_CSV";
	public static final String USE_DEFAULT_CSV_DIR = "USE_DEFAULT_CSV_DIR";
	public static final String SPECIFY_CSV_DIR = "SPECIFY_CSV_DIR";
	public static final String FIELD_CSV_FILE = "FIELD_CSV_FILE";
	public static final String BROWSE = "BROWSE";
	public static final String USE_DEFAULT_OUTPUT_DIR = "USE_DEFAULT_OUTPUT_DIR";
	public static final String OUTPUT_DIR = "OUTPUT_DIR";
	public static final String CONVERT_FIELD_NAME = "CONVERT_FIELD_NAME";
	public static final String FIELD_PREFIX = "FIELD_PREFIX";
	public static final String FIELD_NAME = "FIELD_NAME";
	public static final String OUTPUT_LOG = "OUTPUT_LOG";
	public static final String FILE_TYPE_LOG = "FILE_TYPE_LOG";
	public static final String LOG = "LOG";
	public static final String HEADER = "HEADER";
	public static final String FOOTER = "FOOTER";
	public static final String FORM_OPENING = "FORM_OPENING";
	public static final String SUBMIT_STRING = "SUBMIT_STRING";
	public static final String FORM_CLOSING = "FORM_CLOSING";
	/**
	 * The LOG_ keys hold MessageFormat patterns. LOG_CONVERSION_STARTED and
	 * LOG_FIELDNAME_CONVERTED take two arguments, {0} and {1}, and the others take only {0}, so
	 * they are meant to be read through the two-argument getString.
	 */
	public static final String LOG_CONVERSION_STARTED =
							   "LOG_CONVERSION_STARTED";
	public static final String LOG_CHECKBOX_CONVERTED =
							   "LOG_CHECKBOX_CONVERTED";
	public static final String LOG_FILE_CONVERTED =
							   "LOG_FILE_CONVERTED";
	public static final String LOG_HIDDEN_CONVERTED =
							   "LOG_HIDDEN_CONVERTED";
	public static final String LOG_PASSWORD_CONVERTED =
							   "LOG_PASSWORD_CONVERTED";
	public static final String LOG_RADIO_CONVERTED =
							   "LOG_RADIO_CONVERTED";
	public static final String LOG_SELECT_CONVERTED =
							   "LOG_SELECT_CONVERTED";
	public static final String LOG_TEXTAREA_CONVERTED =
							   "LOG_TEXTAREA_CONVERTED";
	public static final String LOG_TEXT_CONVERTED =
							   "LOG_TEXT_CONVERTED";
	public static final String LOG_FIELDNAME_CONVERTED =
							   "LOG_FIELDNAME_CONVERTED";
	public static final String LOG_CONVERSION_FINISHED =
							   "LOG_CONVERSION_FINISHED";
	public static final String CONFIG_CHANGED = "CONFIG_CHANGED";

	/**
	 * This is the fully qualified name of this class, which ResourceBundle.getBundle uses as the
	 * base name. With a Japanese locale it then loads the class with the _ja suffix and keeps this
	 * class as its parent.
	 */
	private static final String RESOURCE_NAME =
		"com.ibm.FormConnect.tools.LayoutConverter.LayoutConverterResource";

	/**
	 * Returns the base name, so callers can load the bundle without spelling out the class name
	 * themselves.
	 */
	public static String getResourceName() {
		return RESOURCE_NAME;
	}
	
	/**
	 * ListResourceBundle calls this on the first lookup to build its key-to-text map. It returns
	 * the static table itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row pairs a key constant with its display text, and the order of rows has no effect on
	 * lookup. The Japanese subclass declares its own field with this name, which hides this one
	 * rather than overriding it.
	 */
	static final Object[][] contents = {
	/// ウィンドウタイトル
		{APP_TITLE, "FormWave for WebSphere Layout Converter"},
	/// Next,Back,Generate,Exitボタン
		{NEXT,			"Next>"},
		{BACK,			"<Back"},
		{GENERATE,		"Generate"},
		{EXIT,			"Exit"},
	/// 1番目のタブのタイトル
		{FILE_IO,		"File I/O"},
	/// 1番目のタブのコメント
		{TAB1_COMMENT,	"Specify input files, output directory etc..."},
	/// 2番目のタブのタイトル
		{OPTION,		"Option"},
	/// 2番目のタブのコメント
		{TAB2_COMMENT,	"Specify options."},
	/// 3番目のタブのタイトル
		{CONVERSION_PARAMETER, 	"Conversion Parameters"},
	/// 3番目のタブのコメント
		{TAB3_COMMENT,	"Specify conversion parameters from HTML to JSP."},
	/// 変換終了時のメッセージ
		{CONFIRM_TITLE,	"Confirm"},
		{MSG_FINISHED,	"Convertion finished."},
	/// エラーメッセージ
		{ERR_NO_INPUT_FILES, "Input files are not specified."},
		{ERR_NO_OUTPUT_DIR,  "Output directory is not specified."},
		{ERR_NO_CSV_OUTPUT_DIR, "CSV output directory is not specified."},
		{ERR_NO_FIELD_PREFIX,"Field prefix is not specified."},
		{ERR_NO_LOG_FILENAME,"Log file name is not specified."},
		{ERROR_TITLE,		 "Error"},
	/// 変換設定のGroup名
		{HEADER_FOOTER,  "Header/Footer"},
		{FORM,  	  	 "Form"},
		{FIELD_ACCESS_API, "Field Access API"},
	/// 設定関連
		{SETTING_ITEM,	 "Setting item"},
		{LOAD,  	 	 "Load"},
		{SAVE,  	 	 "Save"},
		{PARAMETER_FILE, "Conversion Parameter File(*.xml)"},
		{FIELD_ACCESS_API_HTML, "Field Access API (for HTML)"},
		{FIELD_ACCESS_API_ATT,  "Field Access API (for Attribute)"},
		{FIELD_COMPARE_API,		"Field Comparison Expression"},
		{FIELD_CLEAR_API,		"Field Clear API"},
		{FILE_ACCESS_API,		"File Access API"},
		{ADD,					"Add"},
		{REMOVE,				"Remove"},
		{HTML_DOCUMENT,			"HTML document (*.html, *.htm)"},
		{FILE_NAME,				"File Name"},
		{HTML_TITLE,			"Title"},
	/// ファイル入出力関連
		{INPUT_FILE,		"Input Files"},
		{DONT_OUTPUT_CSV, "Don't output CSV file."},
		{USE_DEFAULT_CSV_DIR, "Use the same directory as input file."},
		{SPECIFY_CSV_DIR, "Specify CSV output directory."},
		{FIELD_CSV_FILE,	"Field CSV File"},
		{BROWSE,			"..."},
		{USE_DEFAULT_OUTPUT_DIR, "Use the same directory as input file"},
		{OUTPUT_DIR, 	"Output Directory"},
		{CONVERT_FIELD_NAME, "Convert field name to suitable FormWave field name"},
		{FIELD_PREFIX,			"Pre-fix"},
		{FIELD_NAME,			"Field Name"},
		{OUTPUT_LOG,	"Output log to file"},
		{FILE_TYPE_LOG, "Log (*.log)"},
		{LOG,			"Log"},
		{HEADER,		"Header"},
		{FOOTER,		"Footer"},
		{FORM_OPENING,	"Form Opening Tag ('<form...>' will be replaced by this text.)"},
		{SUBMIT_STRING, "Submit Expression ('<input type=\"submit\"...>' will be replaced by this text.)"},
		{FORM_CLOSING,	"Form Closing Tag ('</form...>' will be replaced by this text.)"},
	/// ログメッセージ群
		{LOG_CONVERSION_STARTED, "Conversion started. (\"{0}\"->\"{1}\")"},
		{LOG_CHECKBOX_CONVERTED, "Checkbox field \"{0}\" is converted."},
		{LOG_FILE_CONVERTED,     "File field \"{0}\" is converted."},
		{LOG_HIDDEN_CONVERTED,   "Hidden field \"{0}\" is converted."},
		{LOG_PASSWORD_CONVERTED, "Password field \"{0}\" is converted."},
		{LOG_RADIO_CONVERTED,    "Radiobutton field \"{0}\" is converted."},
		{LOG_SELECT_CONVERTED,   "Select field \"{0}\" is converted."},
		{LOG_TEXTAREA_CONVERTED, "Textarea field \"{0}\" is converted."},
		{LOG_TEXT_CONVERTED,     "Text field \"{0}\" is converted."},
		{LOG_FIELDNAME_CONVERTED, "Field name \"{0}\" is converted to \"{1}\"."},
		{LOG_CONVERSION_FINISHED, "Conversion finished. (\"{0}\")"},
		{CONFIG_CHANGED,		 "Conversion parameter changed. Save it?"},
	};

	/**
	 * Looks up the pattern with the inherited getString, so an unknown key raises
	 * MissingResourceException, then substitutes arg[0], arg[1] and so on into {0}, {1}. For
	 * example, LOG_FIELDNAME_CONVERTED with {"a b", "F_a_b"} gives: Field name "a b" is converted
	 * to "F_a_b". The _ja subclass inherits this method, so the same call there formats the
	 * Japanese pattern.
	 */
	public String getString(String key, Object[] arg){
		return MessageFormat.format(getString(key),arg);
	}
}
