/*
 * Holds one error message with its criticity; toString returns the bare message, which
 * ErrorList.toString joins line by line.
 */
package com.nortezo.commons.exception;

import com.nortezo.commons.util.ToolBox;

import java.io.Serializable;

public class PfError implements Serializable {
  public static final int INFO = 0;
  public static final int WARNING = 1;
  public static final int ERROR = 2;

  private String _Message;
  private int _Criticity;

  public PfError ( String p_Message, int p_Criticity ) {
    if ( ! ToolBox.isCorrect( p_Message ) ) throw new IllegalArgumentException( "Incorrect message" );

    _Message = p_Message;
    // Any int is kept as the criticity, not just INFO, WARNING or ERROR.
    _Criticity = p_Criticity;
  }

  public String getMessage() {
    return _Message;
  }

  public int getCriticity() {
    return _Criticity;
  }

  public String toString() {
    return _Message;
  }
}
