package com.nortezo.commons.exception;

/**
 * Base Platform exception.
 */
public class PfException extends Exception {

  //
  // Attributes
  //
  private String _localizedMessage = "Unknown Error." ;
  
  /**
   * Defaults to "000" unless a constructor or setCode changes it.
   */
  protected String code = "000";
  
  /**
   * Field initializers run in textual order, so this starts as "Unknown Error.". The
   * Exception-wrapping constructor leaves it unchanged, so getMessage then returns that text, not
   * the wrapped message.
   */
  private String message=_localizedMessage;
  //
  // Constructors
  //
  
  /**
   * Default constructor
   * 
   * @param p_message Exeption description.
   */
  public PfException(String p_message) {
	super(p_message);
	this.message=p_message;
  }

  public PfException(Exception p_exception) {
	super(p_exception.getMessage());
	// A null from the wrapped exception's getLocalizedMessage is what later makes
	// getLocalizedMessage append the Throwable message.
	this.setLocalizedMessage( p_exception.getLocalizedMessage() );
  }
  
  public PfException(String message, String code) {
    super(message);
    this.code=code;
    this.message=message;
  }
  
  //
  // Public methods
  //
  public String getDescription() {
    return message;
  }
  
  /**
  * Description localized under the user criteria.
  *
  * @return Localized description for this exception.
  */
  public String getLocalizedDescription() {
    // A subclass that overrides getDescription also changes the localized message.
    return getDescription() ;
  }
  
  /**
  * Return the localized error message for this exception.
  *
  * @return The localized error message for this exception.
  */
  public String getLocalizedMessage() {
    // Result shape is "code:<code>\n Description:<description>\n". For example, code "100" with
    // description X gives "code:100\n Description:X\n".
    String message = "code:" + getCode() + "\n"
                   + " Description:" + getLocalizedDescription() + "\n";
    if( this._localizedMessage == null ) {
      message += super.getLocalizedMessage() ;
    }
    return message ;
  }
  
  /**
   * Modifier of the localized error message.
   * 
   * @param p_localizeMessage The localized error message.
   */
  private void setLocalizedMessage(String p_localizeMessage) {
	_localizedMessage = p_localizeMessage;
  }
  /**
   * @return Code d'erreur.
   */
  public String getCode() {
    return this.code;
  }

  /**
   * @param p_code Code d'erreur.
   */
  public void setCode(String p_code) {
    this.code=p_code;
  }
  
  public String getMessage(){
    // This overrides Throwable.getMessage. setMessage changes what is returned here, but not the
    // detail message passed to super.
    return this.message;
  }
  
  public void setMessage(String message) {
    this.message = message;
  }
  
}
