package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;
import com.ibm.FormConnect.util.XMLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.UIManager;

/**
 *  This class is the main part of Layout Converter and executes the operation on HTML to JSP conversion.
 */
public class LayoutConverter {

	ConverterContext context; // holds current context information

	/**
	 * Application entry point. Usage:
	 * <pre>
	 * java -cp (path> com.ibm.FormConnect.tools.LayoutConverter.LayoutConverter -in (input file) [-out (output file) -cfg (config file) -fld (field csv file)]
	 * </pre>
	 * <p>
	 * Runs in command-line mode or GUI mode depending on the parsed command line.
	 */
	public static void main(String[] args) {
		// LayoutConverterFrame.exit() calls System.exit only in standalone mode.
		ConverterContext context = new ConverterContext();
		context.setMode(ConverterContext.MODE_STANDALONE);
		if (!context.parseCmdLine(args)) {
			printUsage();
			return;
		}

		LayoutConverter converter = new LayoutConverter(context);
		if (context.isCmdLineMode()) {
			converter.executeCmdLine();
		} else {
			converter.executeGUI();
		}
	}

	/**
	 * Constructor with context information
	 * @param context the ConverterContext object
	 */
	public LayoutConverter(ConverterContext context) {
		this.context = context;
	}
	
	/**
	 * Runs the application in GUI mode
	 */
	public void executeGUI() {
		// Set Look & Feel
		try {
			// If the system look and feel cannot be set, the Swing default is kept.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {};
		// Load default config file
		try {
			// A config load failure is only printed; the frame is still shown.
			context.setConverterConfig(loadConfig(null));
		} catch (Exception e) {
			e.printStackTrace();			
		}		

		new LayoutConverterFrame(this).showCenter();
	}

	/**
	 * Executes conversion using current context information
	 * @throws Exception exception raised in conversion
	 */
	public void convertGUI() throws Exception {
		Vector inputFiles = getContext().getInputFiles();
		for (int i = 0; i < inputFiles.size(); i ++) {
			String inputFileName = (String) inputFiles.elementAt(i);
			String outputFileName = resolveOutputJsp(inputFileName);
			
			String message = LayoutConverterRC.getString("LOG_CONVERSION_STARTED", new Object[] { inputFileName, outputFileName } );
			getContext().getLogger().appendLog(message);										
			convert(inputFileName, outputFileName);
			
			// CSV_DEFAULT writes the CSV next to the input file and CSV_SPECIFY writes it to the CSV
			// output directory. Any other value writes no CSV.
			if (getContext().getCSVOutputType() == ConverterContext.CSV_DEFAULT
				|| getContext().getCSVOutputType() == ConverterContext.CSV_SPECIFY) {
				exportCSV(resolveOutputCSV(inputFileName));
			}
			
			message = LayoutConverterRC.getString("LOG_CONVERSION_FINISHED", new Object[] { inputFileName } );
			getContext().getLogger().appendLog(message);										
			getContext().getLogger().appendLog("");
			
			// Field info is cleared after each file so the next file's CSV does not hold this
			// file's fields. This must stay after exportCSV, which reads them.
			getContext().initFields();
		}
		// The log is saved once for the whole batch. An exception from any file ends the loop
		// before this point, so neither saving nor clearing happens.
		if (getContext().isLogEnabled()) {
			saveFile(getContext().getLogger().toString(), getContext().getLogFileName());
		}
		getContext().getLogger().clear();
	}

	/**
	 * Converts HTML file specified by inputFileName and saves it as outputFileName
	 * 
	 * @param inputFileName input HTML file name
	 * @param outputFileName output file name
	 * @throws Exception IOException raised in file I/O
	 */
	public void convert(String inputFileName, String outputFileName) throws Exception {
		saveFile(new HtmlConverter(getContext()).convert(loadFile(inputFileName), getContext().getConfig()), outputFileName);		
	}
	
	/**
	 * Calculates and returns JSP file name corresponding to an input HTML file name.
	 * If output directory is &quot;same as input file&quot;, the directory part of the input file name
	 * will be used. Otherwise, the directory specified by the user will be used.
	 * The file name part of the input file name will be used for the JSP file name.
	 * Its extension will be changed to &quot;.jsp&quot; if it has one.
	 * @param inputFileName the input HTML file name
	 */
	public String resolveOutputJsp(String inputFileName) {
		String outputFileName = null;
		File outputFile = null;
		File inputFile = null;
				
		if (getContext().isUseDefaultOutput()) {
			inputFile = new File(inputFileName);
			outputFile = inputFile.getParentFile();
		} else {
			outputFile = new File(getContext().getOutputDirectory());
		}
		
		String fileName = new File(inputFileName).getName();
		// The last period is used, so "order.form.html" becomes "order.form.jsp" and "readme"
		// becomes "readme.jsp".
		int lastPeriodIndex = fileName.lastIndexOf('.');
		if (lastPeriodIndex < 0) {
			outputFileName = fileName + ".jsp";
		} else {
			outputFileName = fileName.substring(0, lastPeriodIndex) + ".jsp";
		}
		outputFileName = outputFile.getAbsolutePath() + File.separator + outputFileName;
		return outputFileName;
	}
	
	/**
	 * Calculates and returns CSV file name corresponding to an input HTML file name.
	 * If output directory is &quot;same as input file&quot;, the directory part of the input file name
	 * will be used. Otherwise, the directory specified by the user will be used.
	 * The file name part of the input file name will be used for the CSV file name.
	 * Its extension will be changed to &quot;.csv&quot; if it has one.
	 * @param inputFileName the input HTML file name
	 */
	public String resolveOutputCSV(String inputFileName) {
		String outputFileName = null;
		File outputFile = null;
		File inputFile = null;
				
		if (getContext().getCSVOutputType() == ConverterContext.CSV_DEFAULT) {
			inputFile = new File(inputFileName);
			outputFile = inputFile.getParentFile();
		} else {
			outputFile = new File(getContext().getCSVOutputDir());
		}
		
		String fileName = new File(inputFileName).getName();
		// Same naming rule as resolveOutputJsp: "order.form.html" becomes "order.form.csv".
		int lastPeriodIndex = fileName.lastIndexOf('.');
		if (lastPeriodIndex < 0) {
			outputFileName = fileName + ".csv";
		} else {
			outputFileName = fileName.substring(0, lastPeriodIndex) + ".csv";
		}
		outputFileName = outputFile.getAbsolutePath() + File.separator + outputFileName;
		return outputFileName;
	}

	/**
	 * Executes the conversion in command-line mode
	 */
	public void executeCmdLine() {
		try {
			String outputFileName = this.context.getOutputFileName();
			if (Utils.isBlank(outputFileName)) {
				outputFileName = resolveOutputJsp(new File(this.context.getInputFileName()).getAbsolutePath());
			}
			saveFile(new HtmlConverter(this.context).convert(loadFile(this.context.getInputFileName()), loadConfig(this.context.getConfigFileName())), outputFileName);
			if (!Utils.isBlank(this.context.getFieldFileName())) {
				exportCSV(this.context.getFieldFileName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Load text file, tokenizes it and returns a Vector
	 * @param fileName input file name
	 * @return a Vector containing JSPTokenEx objects
	 * @throws IOException IO Exception
	 */
	public static Vector loadFile(String fileName) throws IOException {
		Vector tokens = new Vector();
		BufferedReader reader = null;
		String eol = System.getProperty("line.separator");
		try {
			reader = new BufferedReader(new FileReader(fileName));
			String line = null;
			StringBuffer buf = new StringBuffer();
			// readLine drops the original line endings, so every line, including the last, is
			// written back with the platform separator.
			while ((line = reader.readLine()) != null) {
				buf.append(line);
				buf.append(eol);
			}
			JSPTokenizerEx tokenizer = new JSPTokenizerEx(buf.toString());
			JSPTokenEx token = null;
			while ((token = tokenizer.nextToken()) != null) {
				tokens.add(token);
			}
			return tokens;
		} finally {
			try {
				if (reader != null) {
					reader.close();
					reader = null;
				}
			} catch (Exception e) {}
		}		
	}

	/**
	 * Loads config file and returns a ConverterConfig object
	 * @param fileName config file name or null if the default config file (&quot;default.xml&quot;) is to be used
	 * @return loaded ConverterConfig object
	 * @throws IOException IO Exception
	 */
	public ConverterConfig loadConfig(String fileName) throws IOException {
		ConverterConfig config = new ConverterConfig();
		
		InputStream inputStream = null;
		try {
			// get input stream of the config file
			if (Utils.isBlank(fileName)) {
				String resourceName = "default.xml";
				ClassLoader classLoader = getClass().getClassLoader();
				if (classLoader == null) {
					inputStream = ClassLoader.getSystemResourceAsStream(resourceName);
				} else {
					// Lookup order is the system class path, then this class's loader, then
					// Class.getResourceAsStream, which resolves the relative name against this
					// class's package.
					inputStream = ClassLoader.getSystemResourceAsStream(resourceName);
					if (inputStream == null) {
						inputStream = classLoader.getResourceAsStream(resourceName);
					}
				}
				if (inputStream == null) {
					inputStream = getClass().getResourceAsStream(resourceName);
				}
			} else {
				inputStream = new FileInputStream(fileName);
			}
			
			// parse input stream
			config.parse(XMLUtils.getDocument(inputStream).getDocumentElement());
		} finally {
			// close input stream
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return config;
	}

	/**
	 * Saves tokens (Vector containing JSPTokenEx objects) as a text file
	 * @param tokens a Vector containing JSPTokenEx objects
	 * @param fileName the output file name
	 * @throws IOException IO Exception
	 */
	public void saveFile(Vector tokens, String fileName) throws IOException {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < tokens.size(); i ++) {
			buf.append(((JSPTokenEx) tokens.elementAt(i)).toString());
		}
		saveFile(buf.toString(), fileName);		
	}
	
	/**
	 * Saves a String as a text file
	 * @param contents the content to be saved
	 * @param fileName the output file name
	 * @throws IOException IO Exception
	 */
	public void saveFile(String contents, String fileName) throws java.io.IOException {
		// FileWriter replaces any existing file and writes in the platform default encoding.
		FileWriter writer = new FileWriter(fileName);
		writer.write(contents);
		writer.flush();
		writer.close();	
	}
	
	/**
	 * Returns context information of this application
	 */
	public ConverterContext getContext() {
		return context;
	}
	
	/**
	 * Exports information of processed fields into a CSV file
	 * @throws IOException IO Exception 
	 */
	public void exportCSV(String fileName) throws IOException {
		PrintWriter writer = new PrintWriter(new FileWriter(fileName));
		FieldInfoCSVConverter converter = new FieldInfoCSVConverter();
		// One CSV line is written per field name in the context, in the order its enumeration
		// gives.
		Enumeration fieldNames = getContext().fieldNames();
		while (fieldNames.hasMoreElements()) {
			String fieldName = (String) fieldNames.nextElement();
			writer.println(converter.convert(getContext().getFieldInfo(fieldName)).toLineString());
		}
		writer.flush();
		writer.close();	
	}
	
	/**
	 * Prints usage information when called with an illegal set of command line options.
	 */
	public static void printUsage() {
		System.out.println("Usage:java HtmlConverter -in <input file> [-out <output file> -cfg <config file> -fld <field csv file>]");
	}
}
