/*
 * Replaces each non-JSP input tag of type file with code built from the configured file accessor
 * template. The inherited convert takes the field name from the first matching tag, registers it
 * as binary through the override here, and then calls convertField. convertField swaps each
 * matching tag for one new token and logs the change.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Convert a file type field.
 * Adapt it to the own file process.
*
 */
public class FileFieldConverter extends FieldConverter{
	public static final String TAG_INPUT="input";
	public static final String ATT_TYPE="type";
	public static final String ATT_NAME="name";
	
	public static final String TYPE_FILE="file";
	public static final String VAR_NAME="name";
	public FileFieldConverter(ConverterContext context){
		super(context);
	}

// Implementing FieldConverter.
	public Vector convertField(String fieldName, FieldAccessorConfig accessorConfig, Vector/*<JSPTokenEx>*/ lines){
		for(int i=0;i<lines.size();i++){
			JSPTokenEx token=(JSPTokenEx)lines.elementAt(i);
			if(this.isOpeningTag(token)){
				// With a blank name the tag is left in place unchanged.
				if(Utils.isBlank(fieldName)){
					// field name can't be empty. It is dangerous, any type of input file
					// without name attribute will be recognized as data file.
					continue;
				}
				
				// Removing and inserting at the same index keeps the vector's size, so the loop
				// index stays valid.
				lines.removeElementAt(i);
				Hashtable variables=new Hashtable();
				variables.put(VAR_NAME,fieldName);
				
				// The template's "name" variable is bound to the field name.
				String newCode=Converter.convertExpression(accessorConfig.getFileAccessor(),variables);
				JSPTokenEx fileTK= new JSPTokenEx(newCode);
				lines.insertElementAt(fileTK,i);
				
				String message=LayoutConverterRC.getString("LOG_FILE_CONVERTED", new Object[]{fieldName});
				this.context.getLogger().appendLog(message);
			}
		}
		return lines;
	}
	public boolean isOpeningTag(JSPTokenEx token){
		if(token==null) return false;
		if(!token.isOpeningTag()) return false;
		if(token.isJSPTag()) return false;
		if(!TAG_INPUT.equalsIgnoreCase(token.getTagName())) return false;
		if(!TYPE_FILE.equalsIgnoreCase(
				token.getAttribute(ATT_TYPE))) return false;
		return true;
	}
	public boolean isClosingTag(JSPTokenEx token){
		return false;
	}
	public boolean isMultiTokensConverter(){
		return false;
	}
	public void registerField(String name, Vector/*<JSPTokenEx>*/ lines){
		FieldInfo fi=new FieldInfo(name);
		fi.setType(FieldInfo.TYPE_BINARY);
		this.getContext().registerField(fi);
	}

}
