/*
 * Collects error entries and one integer error code, which starts at zero, for a ListException.
 * addError wraps a message in a PfError, addErrors appends a collection as given, and toString
 * joins the entries with a newline after each, so an empty list prints "". getErrorList hands out
 * a read-only view, so callers change the list only through the add methods or setErrorList.
 */
package com.nortezo.commons.exception;

import com.nortezo.commons.util.ToolBox;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ErrorList implements Serializable {
	
	
	private static final int NO_ERROR = 0;
	

	private List _mErrorList = null;	
	private int _iErrorCode = NO_ERROR;
	
	public ErrorList() {
		_mErrorList = new LinkedList();
		_iErrorCode = NO_ERROR;		
	}
	
	public void setErrorCode(int p_iErrorCode){
		_iErrorCode = p_iErrorCode;
	}
	
	public int getErrorCode() {
		return _iErrorCode;
	}
	
	public void setErrorList(List p_mErrorList) {
		if (!ToolBox.isCorrect(p_mErrorList)) {
			throw new IllegalArgumentException("error list");
		}
		_mErrorList = p_mErrorList;
	}
	
	public List getErrorList() {
		// This is a view rather than a copy, so errors added later still show through it.
		return Collections.unmodifiableList(_mErrorList);
	}
	
	public void addError(String p_message, int p_criticity) {
		if (!ToolBox.isCorrect(p_message)) {
			throw new IllegalArgumentException("message");
		}		
		_mErrorList.add(new PfError(p_message, p_criticity));
	}
	
	public void addError(String p_message) {
		this.addError(p_message, PfError.ERROR);
	}
	
	public void addErrors(Collection p_errors) {
		if (!ToolBox.isCorrect(p_errors)) {
			throw new IllegalArgumentException("errors");
		}		
		// The items are not checked, so entries need not be PfError instances.
		_mErrorList.addAll(p_errors);
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer();
		
		for (Iterator iter = _mErrorList.iterator(); iter.hasNext();) {
			Object error = iter.next();
			result.append(error.toString()).append("\n");
		}
		
		return result.toString();
	}
}
