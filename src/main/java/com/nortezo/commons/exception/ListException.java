package com.nortezo.commons.exception;

/**
 * ListException is the base class of all platform exceptions that manage lists of errors.
 */

public class ListException extends PfException {
    //
    // Attributes
    //

    private ErrorList _errorList = null;

    //
    // Constructors
    //

    /**
     * Default constructors
     * 
     * @param p_errorMessage Error message.
     */

    public ListException (String p_errorMessage) {
        this( p_errorMessage, PfError.ERROR );
    }

    /**
     * The message is both the exception text and the first entry of a fresh list, so these
     * constructors never produce an empty list.
     */
    public ListException ( String p_errorMessage, int p_criticity ) {
        super( p_errorMessage );
        _errorList = new ErrorList();
        _errorList.addError( p_errorMessage, p_criticity );
    }

    public ListException ( ListException p_listException ) {
        // The exception text is the source list's toString, one line per entry, or "" when that
        // list is null.
        super( p_listException.getErrorList() != null ? p_listException.getErrorList().toString() : "" );
        // The list is shared with the source exception, not copied, so entries added through
        // either one appear in both.
        _errorList = p_listException.getErrorList();
    }

    public ListException ( ErrorList p_errorList ) {
        // p_errorList must not be null. It is kept by reference.
        super( p_errorList.toString() );
        _errorList = p_errorList;
    }

    public int getErrorCode() {
        // The code comes from the list and is 0 unless set on it.
        return _errorList.getErrorCode();
    }

    public ErrorList getErrorList() {
        return _errorList;
    }

    public String getDescription() {
        return "List Exception";
    }

} // End of ListException
