package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Any field name with invalid character in it is not accepted.
 *  This class is responsible for giving valid field name according to
 *  invalid names.
 *  <ul>
 *  	<li>{@link #convert(String)}: For creating new valid name. </li>
 *  	<li>{@link #isValidFieldName(String)}: For telling whether the field name
 *  	is valid. </li>
 *  	<li>{@link #getFieldName(String)}: Given a field name with quite flexible
 *  	 forms, this function is responsible for getting the field name out of it.</li>
 *  </ul>
 */
public class FieldNameConverter {
	/**
	 * Numbering starts at 1, so with prefix "f" the first generated name is "f1".
	 */
	int count=1;
	String prefix;
	/**
	 * Maps each invalid base name to its generated name, so repeats of a base name reuse one name.
	 */
	Hashtable nameMap=new Hashtable();
	
	
	public static final String DIGIT_FMT="0123456789";
	public static final String ALPHA_FMT="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	public static final String FIELD_VALID=DIGIT_FMT+ALPHA_FMT+"_";
	/**
	 * Clears both the counter and the map, so numbering restarts and earlier mappings are
	 * forgotten.
	 */
	public void reset(){
		this.count=1;
		this.nameMap.clear();
	}
	public void setPrefix(String p){
		this.prefix=p;
	}
	public String getPrefix(){
		return this.prefix;
	}
	public String newFieldName(){
		// String.valueOf turns a null prefix into "null", giving names like "null1".
		return new StringBuffer(String.valueOf(prefix)).append(count++).toString();
	}
	public int getCount(){
		return count;
	}
	/**
	 * Replaces only an invalid base name and keeps the rest of the text. With prefix "f",
	 * "my-field[2]" becomes "f1[2]", and a later "my-field['k']" becomes "f1['k']".
	 */
	public String convert(String name){
		if(Utils.isBlank(name)){
			return name;
		}
		String fieldName=getFieldName(name);
		if(isValidFieldName(fieldName)){
			return name;
		}
		String postfix="";
		if(name.length()>fieldName.length()){
			postfix=name.substring(fieldName.length(),name.length());
		}
		// look up a name converted before.
		String newName=(String)nameMap.get(fieldName);
		if(newName!=null){
			return new StringBuffer(newName).append(postfix).toString();
		}
		// create another one.
		newName=this.newFieldName();
		nameMap.put(fieldName,newName);
		return new StringBuffer(newName).append(postfix).toString();
	}
	/**
	 * Get the original name given the converted name.
	 * This function is inefficient but it should be seldom used.
	 * 
	 * @param convertedName
	 * @return the original name if it can be found. null if not found.
	 */
	public String getOriginalName(String convertedName){
		// Linear scan over the map. Generated names differ between resets, so at most one key
		// matches.
		if(convertedName==null) return null;
		Enumeration keys=this.nameMap.keys();
		for(;keys.hasMoreElements();){
			String key=(String)keys.nextElement();
			String value=(String)this.nameMap.get(key);
			if(value.equals(convertedName)){
				return key;
			}
		}
		return null;
	}
	/**
	 * Valid means non-blank, only ASCII letters, digits and '_', and not starting with a digit.
	 * "_a1" is valid; "1a" and "a-b" are not.
	 */
	public static boolean isValidFieldName(String s){
		if(Utils.isBlank(s)){
			return false;
		}
		//first is not number.
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			if(i==0 && DIGIT_FMT.indexOf(c)>=0){
				return false;
			}
			if(FIELD_VALID.indexOf(c)<0){
				return false;				
			}
		}
		
		return true;
	}
	public static String getFieldName(String s){
		FieldInfo inf=new FieldInfo(s);
		return inf.getName();
	}
}
