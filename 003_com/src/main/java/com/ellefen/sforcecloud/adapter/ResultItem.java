/*
 * Holds one batch error: the row and column it belongs to are fixed when it is built, while the
 * message, SQL state and error code are filled in afterwards through setters.
 */
package com.ellefen.sforcecloud.adapter;

/**
 * The error of one row (and column) of a batch.
 */
public class ResultItem
{
	static String revision = "$Revision: #1 $";

  private final int row;
  private final int column;
  private String message;
  private String sqlState;
  /**
   * Stays 0 until setErrorCode is called, so an error whose code was never set reads as zero.
   */
  private int errorCode;

  public ResultItem(int row, int column)
  {
    this.row = row;
    this.column = column;
  }

  public int getRow()
  {
    return row;
  }

  public int getColumn()
  {
    return column;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getSqlState()
  {
    return sqlState;
  }

  public void setSqlState(String sqlState)
  {
    this.sqlState = sqlState;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }
}
