package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Vector;

/**
 * Convert fields.
 * The generic converting job is making sure the generated fields are all 
 * registered. Subclasses do special jobs for some of the fields.
 */
public abstract class FieldConverter extends Converter{
	/**
	 * Attribute on the opening tag that carries the field name.
	 */
	public static final String ATT_NAME="name";

	public FieldConverter(ConverterContext context){
		super(context);
	}
	/**
	 * Retrieve the field name in Vector of JSPTokenEx.
	 *  @param lines Vector of JSPTokenEx.
	 *  @return The field name text.
	 */
	public String getName(Vector/*<JSPTokenEx>*/ lines){
		// Returns the name attribute of the first token that isOpeningTag accepts. Returns null
		// for an empty vector or when no token matches.
		String result=null;
		for(int i=0;i<lines.size();i++){
			JSPTokenEx t=(JSPTokenEx)lines.elementAt(i);
			if(this.isOpeningTag(t)){
				result=t.getAttribute(ATT_NAME);
				break;
			}
		}
		return result;
	}
	/**
	 * Replace the HTML field tag name by a new field name.
	 * If the name is null, this function does nothing.
	 * @param lines the token lines to be replaced. Only the first opening
	 *  tag is modified.
	 *  @param name the new field name.
	 */
	public void setName(Vector/*<JSPTokenEx>*/ lines, String name){
		// Only the first accepted opening tag is renamed; later matches keep their names.
		if(name==null) return;
		for(int i=0;i<lines.size();i++){
			JSPTokenEx t=(JSPTokenEx)lines.elementAt(i);
			if(this.isOpeningTag(t)){
				t.setAttribute(ATT_NAME,name);
				break;
			}
		}
	}
	/**
	 * Register the field as a text field. Subclass can override it.
	 * @param name the field name.
	 * @param lines the field tokens.
	 */
	public void registerField(String name, Vector/*<JSPTokenEx>*/ lines){
		FieldInfo fi=new FieldInfo(name);
		fi.setType(FieldInfo.TYPE_TEXT);
		this.getContext().registerField(fi);
	}
	/**
	 * Convert the input tokens into formConnect field markup.
	 * @param tokenLines
	 * @param config is the ConverterConfig holding the FieldAccessorConfig. See
	 * {@linkplain com.ibm.FormConnect.tools.LayoutConverter.FieldAccessorConfig}
	 * @return the converted tokens, or null if tokenLines is null.
	 */
	public Vector/*<JSPTokenEx>*/convert(Vector/*<JSPTokenEx>*/ tokenLines, ConverterConfig config){
		// Returns null for null input.
		if(tokenLines==null) return tokenLines;
		FieldAccessorConfig accessorConfig=null;
		if(config!=null) accessorConfig=config.getFieldAccessorConfig();
		// The base conversion runs before the accessor-config check. Without an accessor config
		// the tokens are still converted, but the field is not renamed, logged or registered.
		Vector/*<JSPTokenEx>*/ newTokens=super.convert(tokenLines, config);
		if(accessorConfig==null) return newTokens;
		
		
		// get the field name and record the field.
		String fieldName=this.getName(newTokens);
		// The pre-rename name is kept so a rename can be detected and logged.
		String oldName=fieldName;
		if(this.context.isFieldNameConverterEnabled()){
			FieldNameConverter fieldNameConverter=context.getFieldNameConverter();
			// The converter returns blank or already valid names unchanged. Only invalid ones get
			// a generated name.
			fieldName=fieldNameConverter.convert(fieldName);
			// replace the name with the new name.
			this.setName(newTokens,fieldName);
		}
		// Logs only when the converter actually changed the name.
		if(!Utils.compareStrings(oldName, fieldName)){
			// field name is converted!
			String message=LayoutConverterRC.getString("LOG_FIELDNAME_CONVERTED", new Object[]{oldName, fieldName});
			this.context.getLogger().appendLog(message);
		}

		// The field is registered under the converted name before the subclass rewrites the
		// tokens.
		this.registerField(fieldName, newTokens);
		Vector cleanLines=this.convertField(fieldName,accessorConfig,newTokens);
		
		return cleanLines;
	}
	/**
	 * A template function. Subclass should process the variables fieldName and lines,
	 * and clean the weird tags.
	 * @param fieldName field name.
	 * @param accessorConfig FieldAccessorConfig, containing the API to implement functions.
	 * @param lines the tokens to be parsed.
	 * @return the output tokens Vector.
	 */
	public abstract Vector/*<JSPTokenEx>*/convertField(String fieldName, FieldAccessorConfig accessorConfig,Vector/*<JSPTokenEx>*/ lines);
}
