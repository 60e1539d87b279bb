package com.ellefen.jdbc.samples;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This program is a simple client application that shows how to connect to Salesforce.
 *
 * Login server URL, username, password and extra connection options may be passed on the
 * command line; a missing username or password is read from standard input.
 * After connecting, the driver and database metadata are printed, followed by the id and
 * name of up to ten accounts.
 */
public class SalesforceConnectSample
{
	private String salesforceURL;
	private String username;
	private String password;
	private String connectionOptions;

	/**
	 * Create an instance of this class and execute it passing in the command line parameters.
	 */
	public static void main(String[] args)
	{
		SalesforceConnectSample myApp = new SalesforceConnectSample();
		myApp.run( args );
	}

	private SalesforceConnectSample()
	{
		salesforceURL = "login.salesforce.com";
		// A null username or password is filled in from standard input by processArgs.
		username = null;
		password = null;
		connectionOptions = null;
	}
	
	private void run( String[] args )
	{
		Connection 					myCon = null;
		Statement 					myStmt = null;
		ResultSet 					myRset = null;
		String						myQuery = "select top 10 rowid, sys_name from account";
		String						myUrl = null;
		String						myDriver = "com.ellefen.jdbc.sforce.SForceDriver";

		try
		{
			processArgs( args );
			myUrl = "jdbc:datadirect:sforce://" + salesforceURL;
			if( connectionOptions != null )
			{
				// Connection options are appended verbatim after a semicolon, with no validation.
				myUrl += ";" + connectionOptions;
			}

			System.out.println();
			System.out.println( System.getProperty( "java.vm.name" ) + " " + System.getProperty( "java.version" ) );
			System.out.println( "Connecting to Salesforce.com..." );
			System.out.println( "Salesforce Login Server URL: " + salesforceURL );
			System.out.println( "Connection String URL:       " + myUrl );
			System.out.println( "Username:                    " + username );

			// Attempt to conditionally register the Driver
			// For Java VM 1.6 and higher - dynamic Driver registration will be used
			// For Java VM 1.5 - the Driver must be manually registered
			if( isJDK15() )
			{
				System.out.println("Java 5 VM detected - Manually Registering the driver");
				// Loading the driver class runs its static initializer, which registers it with
				// DriverManager.
				Class.forName(myDriver);
			}
			else
			{
				System.out.println("Java 6 or later VM detected - using driver auto-register feature");
			}
			
			// Get a connection
			myCon = DriverManager.getConnection( myUrl, username, password );
			System.out.println( "Connected" );
			
			// Display database metadata
			DatabaseMetaData myMetaData = myCon.getMetaData();
			System.out.println( "Driver Name:    " + myMetaData.getDriverName() );
			System.out.println( "Driver Version: " + myMetaData.getDriverVersion() );
			System.out.println( "Database Name:  " + myMetaData.getDatabaseProductName() );
			System.out.println( "Database Version: " + myMetaData.getDatabaseProductVersion() );
			System.out.println();

			// Create the Statement
			myStmt = myCon.createStatement();

			// Execute the SQL Query
			myRset = myStmt.executeQuery( myQuery );

			// Retrieve Result Set
			while( myRset.next() ) 
			{
				System.out.println( "Account Id: " +  myRset.getString( 1 ) + "  Account Name: " +  myRset.getString( 2 ) );
			}
			System.exit(0);
		}
		catch( Exception ex )
		{
			// Walks the whole cause chain so that wrapped SQLExceptions also report their SQLState
			// and error code.
			Throwable myEx = ex;

			// Report the exception and each of its causes
			while( myEx != null )
			{
				System.out.println( "Error: " + myEx );
				myEx.printStackTrace();

				if( myEx instanceof SQLException )
				{
					System.out.println( "   SQLState:   " + ((SQLException)myEx).getSQLState() );
					System.out.println( "   Error Code: " + ((SQLException)myEx).getErrorCode() );
				}
				myEx = myEx.getCause();
			}
			System.exit(1);
		}
		finally
		{
			// Close the ResultSet
			if( myRset != null )
			{
				// Objects are closed in reverse order of creation. Close failures are ignored so
				// the later closes still run.
				try
				{
					myRset.close();
				}
				catch( SQLException ignore ) {}
			}

			// Close the Statement
			if( myStmt != null )
			{
				try
				{
					myStmt.close();
				}
				catch( SQLException ignore ) {}
			}
			
			// Close the connection
			if( myCon != null )
			{
				try
				{
					myCon.close();
				}
				catch( SQLException ignore ) {}
			}
		}
	}

	private void processArgs( String[] args ) throws SampleException
	{
		BufferedReader myBufReader = new BufferedReader( new InputStreamReader( System.in ) );

		// The arguments are positional, so a later one can only be given when all earlier ones are
		// given too.
		if( args.length >= 1 )
		{
			salesforceURL = args[ 0 ];
		}

		if( args.length >= 2 )
		{
			username = args[ 1 ];
		}
		
		if( args.length >= 3 )
		{
			password = args[ 2 ];
		}
		if( args.length >= 4 )
		{
			connectionOptions = args[ 3 ];
		}
		
		try
		{
			if( username == null )
			{
				System.out.print( "Username: " );
				username = myBufReader.readLine();
				// End of input or a blank line at the username prompt aborts the run.
				if( username == null || username.length() == 0 )
				{
					throw new SampleException( "Quitting" );
				}
			}
			// An empty password argument still triggers a prompt, but an empty password typed at
			// the prompt is accepted. Only end of input quits.
			if( password == null || password.length() == 0 )
			{
				System.out.print( "Password: " );
				password = myBufReader.readLine();
				if( password == null )
				{
					throw new SampleException( "Quitting" );
				}
			}
		}
		catch( IOException e )
		{
			throw new SampleException( "Error reading input stream" );
		}
	}

	/**
	 * Returns true only for a 1.5 VM. Throws SampleException for 1.4 and earlier, and returns
	 * false for every other version.
	 */
	private boolean isJDK15() throws SampleException
	{
		boolean	isJDK15 = false;
		int		firstDotIndex, secondDotIndex;
		String 	jvm_version = System.getProperty( "java.version" );
		int 	jvm_major, jvm_minor;
		
		// Parses the leading number, e.g. "1.5.0_22" gives major 1 and "11.0.2" gives major 11. A
		// version with no dot, such as "17", is parsed whole.
		firstDotIndex = jvm_version.indexOf('.');
		if( firstDotIndex < 0 )
		{
			firstDotIndex = jvm_version.length();
		}
		jvm_major = Integer.parseInt( jvm_version.substring( 0, firstDotIndex ) );
		// After the pre-increment, firstDotIndex points just past the first dot. For "17" it lands
		// past the end, so the search returns -1.
		secondDotIndex = jvm_version.indexOf( '.', ++firstDotIndex );
		if( secondDotIndex < 0 )
		{
			secondDotIndex = jvm_version.length();
		}
		// If nothing sits between the first and second dot, as for "17", minor falls back to 0.
		// For "1.5.0_22", minor is 5.
		jvm_minor = ( firstDotIndex < secondDotIndex ) ? Integer.parseInt( jvm_version.substring( firstDotIndex, secondDotIndex ) ) : 0;
		if( jvm_major == 1 && jvm_minor == 5)
		{
			isJDK15 = true;
		}
		else if( jvm_major == 1 && jvm_minor < 5 )
		{
			throw new SampleException( "Pre Java 1.5 VM detected.  The Connect XE for Salesforce driver is supported with Java 1.5 and higher\n");
		}
		
		return isJDK15;
	}

}
