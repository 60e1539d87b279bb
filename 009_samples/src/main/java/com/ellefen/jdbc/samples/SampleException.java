package com.ellefen.jdbc.samples;

/**
 * This class is a subclass of <code>java.lang.Exception</code> and is used
 * by <code>SalesforceConnectSample</code>.
 */
class SampleException extends Exception
{
	static final long serialVersionUID = 1L;

   /**
    * Constructs a new <code>SampleException</code> with a message
    * @param message the error message
    */
	SampleException( String message )
	{
		super( message );
	}

   /**
    * Constructs a new <code>SampleException</code> with a message
    * and a <code>Throwable</code> object that caused this exception.
    * @param message - the error message
    * @param cause - the <code>Throwable</code> object that caused the error.
    */
	SampleException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
