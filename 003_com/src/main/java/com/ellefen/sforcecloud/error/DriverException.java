package com.ellefen.sforcecloud.error;

/**
 * An error of the cloud adapter or its SQL engine: a message, an SQL state and
 * an error code.
 */
public class DriverException extends Exception
{
	static String revision = "$Revision: #1 $";

  private final String sqlState;
  private final int errorCode;

  public DriverException(String message, String sqlState, int errorCode)
  {
    super(message);
    this.sqlState = sqlState;
    this.errorCode = errorCode;
  }

  public DriverException(Throwable cause, String sqlState, int errorCode)
  {
    super(cause.getMessage() == null ? cause.toString() : cause.getMessage(), cause);
    this.sqlState = sqlState;
    this.errorCode = errorCode;
  }

  public String getSqlState()
  {
    return sqlState;
  }

  public int getErrorCode()
  {
    return errorCode;
  }
}
