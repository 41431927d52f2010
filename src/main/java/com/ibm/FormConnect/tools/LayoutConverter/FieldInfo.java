package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.io.Serializable;

/**
 * Field information.
 * Field name parser is part of it. See {@link #parseFieldName(String)}.
 *
 */
public class FieldInfo implements Serializable{
	/**
	 * Parsed description of a field: base name, container kind and value type. A blank name leaves
	 * the name null and the container scalar.
	 */
	public static final int CONTAINER_SCALAR=0;
	public static final int CONTAINER_VECTOR=1;
	public static final int CONTAINER_MAP=2;
	public static final int TYPE_TEXT=0;
	public static final int TYPE_NUMBER=1;
	public static final int TYPE_DATE=2;
	public static final int TYPE_BINARY=3;
	
	String name;
	int containerType;
	int type;
	public FieldInfo(String name){
		this.parseFieldName(name);
	}

// access
	public void setName(String name){
		this.name=name;
	}
	public String getName(){
		return this.name;
	}
	public void setType(int t){
		this.type=t;
	}
	public int getType(){
		return this.type;
	}
	public void setContainerType(int t){
		this.containerType=t;
	}
	public int getContainerType(){
		return this.containerType;
	}
	/**
	 * Extracts the base name and the container kind. Examples: "abc" gives "abc", scalar.
	 * "order[3]" gives "order", vector. "addr['home']" gives "addr", map. "a.b" gives "a", scalar.
	 */
	public void parseFieldName(String name){
		int container=CONTAINER_SCALAR;
		if(Utils.isBlank(name)){
			return;
		}
		int end=0;
		int begin=0;
		int state=BEFORE_NAME;
		// start of the index or key; recorded but not used.
		int keyBegin=0;
		int i=0;
		for(i=0;i<name.length();i++){
			char c=name.charAt(i);
			switch(c){
			case ' ':
			// Whitespace ends an index and waits for ']'. In every other state it is skipped.
			case '\t':
			case '\r':
			case '\n':
				switch(state){
				case KVI:
					keyBegin=i;
					state=BEFORE_CLOSE_BRACKET;
					break;
				default:
				
				}
				break;
			case '"':
				switch(state){
				case AFTER_OPEN_BRACKET:
					keyBegin=i+1;
					container=CONTAINER_MAP;
					// double quoted kv mapping
					state=KVDQ;
					break;
				case KVQ:
					//part of field name
					break;
				case KVDQ:
					keyBegin=i;
					state=BEFORE_CLOSE_BRACKET;
					break;
				default:
					this.error();
				}
				break;
			case '\'':
				switch(state){
				case AFTER_OPEN_BRACKET:
					keyBegin=i+1;
					container=CONTAINER_MAP;
					// single quoted kv mapping
					state=KVQ;
					break;
				case KVQ:
					keyBegin=i;
					state=BEFORE_CLOSE_BRACKET;
					break;
				case KVDQ:
					//part of field name
					break;
				default:
					this.error();
				}
				break;
			case '.':
				switch(state){
				case IN_NAME:
					end=i;
				// The name ends here, and control falls through to the shared transition.
				case AFTER_NAME:
				case AFTER_CLOSE_BRACKET:
					state=DOT;
					break;
				case KVQ:
				case KVDQ:
					//this is part of the field name.
					break;
				default:
					this.error();
					break;
				}
				break;
			case '[':
				switch(state){
				case IN_NAME:
					end=i;
				// The name ends here, and control falls through to open the bracket.
				case AFTER_NAME:
					state=AFTER_OPEN_BRACKET;
					break;
				case KVQ:
				case KVDQ:
					//this is part of the field name.
					break;
				default:
					this.error();
					break;
				}
				break;
			case ']':
				switch(state){
				case KVQ:
				case KVDQ:
					break;
				case KVI:
					keyBegin=i;
					state=AFTER_CLOSE_BRACKET;
					break;
				case BEFORE_CLOSE_BRACKET:
					state=AFTER_CLOSE_BRACKET;
					break;
				default:
					this.error();
				}
				break;
			case '\\':
				i++;
				if(i>=name.length()){
					this.error();
					i--; // a trailing backslash is kept as it is
				}
				c=name.charAt(i);
				// the escaped character is handled as an ordinary one.
			default:
				switch(state){
				case BEFORE_NAME:
					begin=i;
					state=IN_NAME;
					break;
				case IN_NAME:
				case KVQ:
				case KVDQ:
					break;
				case AFTER_OPEN_BRACKET:
					keyBegin=i;
					state=KVI;
					container=CONTAINER_VECTOR;
					// an index consists of digits only.
				case KVI:
					// Any non-digit in an index, such as "x[a]", goes to error().
					if(DIGITS.indexOf(c)<0){
						this.error();
					}
					break;
				default: this.error();
				}
			}
			// parsing stops after a dot.
			if(state==DOT){
				i++;
				break;
			}
		}
		// The name ran to the end of the string with no '[' or '.'.
		if(state==IN_NAME){
			end=i;
			state=END;
		}
		this.setName(name.substring(begin,end));
		this.setContainerType(container);
	}
	/**
	 * Parsing continues after an error, so malformed input still yields the substring between
	 * begin and end.
	 */
	public void error() {
		// errors are ignored.
	}
	/**
	 * KVQ and KVDQ are inside a single- or double-quoted key, and KVI is inside an index.
	 * BEFORE_CLOSE_BRACKET follows a closing quote or whitespace in an index, and DOT stops the
	 * scan.
	 */
	private static final int BEFORE_NAME=1;
	private static final int IN_NAME=2;
	private static final int AFTER_NAME=3;
	private static final int AFTER_OPEN_BRACKET=4;
	private static final int KVQ=5;
	private static final int KVDQ=6;
	private static final int KVI=7;
	private static final int BEFORE_CLOSE_BRACKET=8;
	private static final int AFTER_CLOSE_BRACKET=9;
	private static final int DOT=10;
	private static final int END=11;
	
	private static final String DIGITS="0123456789";
}
