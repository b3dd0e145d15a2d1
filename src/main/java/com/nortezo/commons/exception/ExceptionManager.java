package com.nortezo.commons.exception;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * The exception manager centralizes the management of the exception occuring during the life of the system.
 */
public class ExceptionManager {
	//
	// Class attributes
	//
    private static final Logger log = Logger.getLogger(ExceptionManager.class);

    //
	// Public class method   
	//

	/**
	 * Logs an SQL exception as fatal.
	 * 
	 * @param p_sqlException The exception to handle.
	 */
    public static void handleSQLException( SQLException p_sqlException ){
        // This only logs at fatal level with the cause attached. Nothing is thrown here, so the
        // caller must throw whatever it wants to propagate.
        log.fatal("Throwing an EJBException due to the initial SQLException :", p_sqlException) ;
    }
    
    /**
     * Logs any exception as fatal.
     * 
     * @param p_exception The exception to handle.
     */    
    public static void handleExceptionAsSystemException( Exception p_exception ) 
    {
        // Same as the SQL variant, but for any exception type.
        log.fatal( "Throwing an EJBException due to the initial Exception :", p_exception );
    }
	
} // End of ExceptionManager
