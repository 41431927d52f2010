package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;
import com.ibm.FormConnect.util.XMLUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the state of one converter run: command-line options, the loaded configuration, fields
 * collected while converting, and the log.
 */
public class ConverterContext implements Serializable {
	
	// option keywords
	static final String OPT_IN = "-in";
	static final String OPT_OUT = "-out";
	static final String OPT_CFG = "-cfg";
	static final String OPT_FLD = "-fld";
	static final String OPT_CMD = "-cmd";
	
	// converter modes
	public static final int MODE_STANDALONE = 0;
	public static final int MODE_STUDIO     = 1;
	public static final int MODE_ECLIPSE    = 2;
	
	// CSV output types
	public static final int CSV_NONE = 0;
	public static final int CSV_DEFAULT= 1;
	public static final int CSV_SPECIFY = 2;
	
	// configuration filename
	String cfgFile;

	// field names filename
	String fldFile;

	// list of fields found when converting
	Hashtable fieldInfos = new Hashtable();

	// command-line mode flag
	boolean cmdLineMode;

	// converter mode
	int mode;	
	
	// converter config
	ConverterConfig config;
	
	// boolean indicating whether field name cases are converted
	boolean fieldNameConverterEnabled;
	
	// converter to convert field names
	FieldNameConverter fieldNameConverter;	
	
	// log	
	// boolean indicating whether to log errors to a file
	boolean logEnabled;
	// list of the errors
	ConverterLogger logger;
	// filename of the error log output
	String logFileName;

	Hashtable multipleCheckBoxFields;
	
	/**
	 * Command line options
	 */

	// html input file name
	String inHtml;

	// jsp output file name
	String outJsp;

	// input file list
	Vector inputFiles = new Vector();
	
	// output directory of the JSP files
	String outputDir;
	
	// boolean indicating whether to use the default output directory
	boolean useDefaultOutput;
	
	// CSV output type
	int csvOutputType;
	
	// output location of CSV file
	String csvOutputDir;
	
	// reference to the frame
	LayoutConverterFrame frame;
	
	/**
	 * mode is left at 0, which is MODE_STANDALONE; CSV output is off and the default output
	 * directory is used.
	 */
	public ConverterContext() {
		multipleCheckBoxFields = new Hashtable();
		cmdLineMode = false;
		useDefaultOutput = true;
		csvOutputType = CSV_NONE;
		fieldNameConverterEnabled = false;
		fieldNameConverter = new FieldNameConverter();
		logEnabled = false;
		logger = new ConverterLogger();
	}

	/**
	 * Returns false for null args, an unknown argument, an option missing its value, or -cmd
	 * without -in. Options match ignoring case, and a repeated option overwrites the earlier
	 * value. Fields set before a false return stay set.
	 */
	public boolean parseCmdLine(String args[]) {
		
		// nothing to parse
		if(args == null) {
			return false;
		}

		// loop through each argument
		for(int i=0; i<args.length; i++) {

			String curArg = args[i];

			// check if the new argument is a option argument
			if(OPT_IN.equalsIgnoreCase(curArg) || 
				OPT_OUT.equalsIgnoreCase(curArg) ||
				OPT_CFG.equalsIgnoreCase(curArg) ||
				OPT_FLD.equalsIgnoreCase(curArg)) {
				// A value-taking option needs a next argument that does not start with "-". For
				// example, {"-in"} and {"-in", "-out", "a"} both fail, and no file name beginning
				// with "-" can be passed.
				if(i >= (args.length - 1) || isOption(args[i + 1])) {
					return false;
				}
			}

			if(OPT_IN.equalsIgnoreCase(curArg)) {
				// The pre-increment consumes the value, so the loop does not treat it as an
				// option.
				inHtml = args[++i];
			}
			else if(OPT_OUT.equalsIgnoreCase(curArg)) {
				outJsp = args[++i];
			}
			else if(OPT_CFG.equalsIgnoreCase(curArg)) {
				cfgFile = args[++i];
			}
			else if(OPT_FLD.equalsIgnoreCase(curArg)) {
				fldFile = args[++i];
			}
			else if(OPT_CMD.equalsIgnoreCase(curArg)) {
				cmdLineMode = true;
			}
			else {
				// error in parsing arguments
				return false;
			}			
		}
		
		// if running in command-line mode then will
		// check if the input filename has been specified
		if(cmdLineMode && (inHtml == null)) {
			
			return false;
		}
		
		return true;
	}

	public String getInputFileName() {
		return inHtml;
	}
	
	public void setInputFileName(String inputFileName) {
		inHtml = inputFileName;
	}
	
	public String getConfigFileName() {
		return cfgFile;
	}
	
	public void setConfigFileName(String configFileName) {
		cfgFile = configFileName;
	}

	public String getOutputFileName() {
		return outJsp;
	}

	public String getFieldFileName() {
		return fldFile;
	}

	/**
	 * Any argument starting with "-" counts as an option, including "-" alone.
	 */
	public static boolean isOption(String arg) {
	
		if(arg == null) {
			return false;
		}
		else {
			return arg.startsWith("-");
		}
	}
	
	/**
	 * The first FieldInfo registered under a name wins, and later ones with the same name are
	 * ignored. Names are compared exactly, case included.
	 */
	public void registerField(FieldInfo fieldInfo) {
		
		// nothing to register
		if(fieldInfo == null) {
			return;
		}
		
		// must have a name
		String fieldName = fieldInfo.getName();
		if(Utils.isBlank(fieldInfo.getName())) {
			return;
		}
		
		if(fieldInfos.containsKey(fieldName) == false) {
			fieldInfos.put(fieldName, fieldInfo);
		}
	}
	
	public Enumeration fieldNames() {
		
		return fieldInfos.keys();
	}
	
	public FieldInfo getFieldInfo(String fieldName) {
		
		return (FieldInfo) fieldInfos.get(fieldName);
	}
	
	public boolean isCmdLineMode() {
		
		return cmdLineMode;
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode)  {
		this.mode = mode;
	}
	
	public Vector getInputFiles() {

		return inputFiles;
	}

	public void setUseDefaultOutput(boolean on) {

		this.useDefaultOutput = on;
	}
	
	public boolean isUseDefaultOutput() {

		return useDefaultOutput;
	}
	
	/**
	 * The config is replaced before loading, so after a failed load it holds empty defaults. The
	 * stream is closed in the finally block even when parsing throws, and a missing cfgFile
	 * surfaces as an IOException.
	 */
	public void init() throws IOException {
		
		// initialize the configuration
		config = new ConverterConfig();
	
		InputStream ins = null;
		try {
			
			// if the filename is blank then will load the default configuration
			if(Utils.isBlank(cfgFile)) {
				
				String defaultCfg = "default.xml";
				ClassLoader cl = getClass().getClassLoader();
                
                // look up the default configuration on the class path
                if(cl == null) {                     
					ins = ClassLoader.getSystemResourceAsStream(defaultCfg);
                }
                else {                     
					// The system class loader is tried first even when this class has its own
					// loader, so a default.xml found there takes precedence.
					ins = ClassLoader.getSystemResourceAsStream(defaultCfg);
                if(ins == null) {
                         ins = cl.getResourceAsStream(defaultCfg);
                    }
                }
                if(ins == null) {
                    // Class.getResourceAsStream resolves this relative name against this class's
                    // package, which makes it the last fallback.
                    ins = getClass().getResourceAsStream(defaultCfg);
                }
			}
			// not using the default, will load configuration from file
			else {
				ins = new FileInputStream(cfgFile);
			}
			
			Document doc = XMLUtils.getDocument(ins);
			Element root = doc.getDocumentElement();
			config.parse(root);
		}
		finally {
			if(ins != null) {
				ins.close();
			}
		}
	}
	
	public ConverterConfig getConfig() {
		
		return config;
	}

	public void setOutputDirectory(String outputDir) {
	
		this.outputDir = outputDir;
	}

	public String getOutputDirectory() {
		
		return outputDir;
	}

	public void setCSVOutputType(int type) {
		
		this.csvOutputType = type;
	}

	public int getCSVOutputType() {
	
		return csvOutputType;
	}
		
	public void setCSVOutputDir(String dir) {
	
		this.csvOutputDir = dir;
	}

	public String getCSVOutputDir() {
	
		return csvOutputDir;
	}
	
	/**
	 * Resets the per-file field state; the logger and configuration are left as they are.
	 */
	public void initFields() {
		
		fieldInfos.clear();
		fieldNameConverter.reset();
		multipleCheckBoxFields.clear();
	}
	
	public void setFrame(LayoutConverterFrame frame) {
		
		this.frame = frame;
	}
	
	public LayoutConverterFrame getFrame() {
		
		return frame;
	}

	public void setFieldNameConverterEnabled(boolean enabled) {
		
		this.fieldNameConverterEnabled = enabled;
	}
	
	public boolean isFieldNameConverterEnabled() {
		
		return fieldNameConverterEnabled;
	}
	
	public FieldNameConverter getFieldNameConverter() {
		
		return fieldNameConverter;
	}

	public boolean isLogEnabled() {
		return logEnabled;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	public void setConverterConfig(ConverterConfig config) {
		this.config = config;
	}
	
	public ConverterConfig getConverterConfig() {
		return config;
	}
	
	public ConverterLogger getLogger() {
		return logger;
	}
	
	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}
	
	public String getLogFileName() {
		return logFileName;
	}
	
	/**
	 * Replaces the table reference, so initFields later clears the caller's table; a null here
	 * makes initFields throw.
	 */
	public void setMultipleCheckBoxFields(Hashtable fields) {
		multipleCheckBoxFields = fields;
	}
	
	public Hashtable getMultipleCheckBoxFields() {
		return multipleCheckBoxFields;
	}
}
