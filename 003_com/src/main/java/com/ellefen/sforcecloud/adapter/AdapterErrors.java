/*
 * Builds DriverException values for the adapter layer, each factory method pairing one numeric
 * code with the message arguments it supplies. Every method returns the exception rather than
 * throwing it, so callers write throw errors.someMethod(...). Some methods are static and usable
 * without an instance. The instance methods read no instance state, so the logger passed to the
 * constructor is only stored for callers. Integer arguments are boxed with Integer.valueOf so they
 * travel in the Object array passed to ErrorCodes.
 */
package com.ellefen.sforcecloud.adapter;

import javax.xml.stream.XMLStreamException;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;

import java.util.logging.Logger;

public class AdapterErrors extends ErrorCodes
{
	static String revision = "$Revision: #4 $";

  /**
   * The methods below use these codes out of numeric order, so find a code through its method
   * rather than its position. A new code needs a constant here and a method that builds it.
   */
  public static final int ERROR_501 = 501;
  public static final int ERROR_502 = 502;
  public static final int ERROR_503 = 503;
  public static final int ERROR_504 = 504;
  public static final int ERROR_505 = 505;
  public static final int ERROR_506 = 506;
  public static final int ERROR_507 = 507;
  public static final int ERROR_508 = 508;
  public static final int ERROR_509 = 509;
  public static final int ERROR_510 = 510;
  public static final int ERROR_511 = 511;
  public static final int ERROR_512 = 512;
  public static final int ERROR_513 = 513;
  public static final int ERROR_514 = 514;
  public static final int ERROR_515 = 515;
  public static final int ERROR_516 = 516;
  public static final int ERROR_517 = 517;
  public static final int ERROR_518 = 518;
  public static final int ERROR_519 = 519;
  public static final int ERROR_520 = 520;
  public static final int ERROR_521 = 521;
  public static final int ERROR_522 = 522;
  public static final int ERROR_523 = 523;
  public static final int ERROR_524 = 524;
  public static final int ERROR_525 = 525;
  public static final int ERROR_526 = 526;
  public static final int ERROR_527 = 527;
  public static final int ERROR_528 = 528;
  public static final int ERROR_529 = 529;
  public static final int ERROR_530 = 530;
  public static final int ERROR_531 = 531;
  public static final int ERROR_532 = 532;
  public static final int ERROR_533 = 533;
  public static final int ERROR_534 = 534;
  public static final int ERROR_535 = 535;
  public static final int ERROR_536 = 536;
  public static final int ERROR_537 = 537;
  public static final int ERROR_538 = 538;
  public static final int ERROR_539 = 539;
  public static final int ERROR_540 = 540;
  public static final int ERROR_541 = 541;
  public static final int ERROR_542 = 542;
  public static final int ERROR_543 = 543;
  public static final int ERROR_544 = 544;

	public static final int ERROR_600 = 600;

	/**
	 * Public and final, set once by the constructor; none of the factory methods here log through
	 * it.
	 */
	public final Logger logger;

  public AdapterErrors(Logger logger)
  {
    this.logger = logger;
  }

  /**
   * Passes the index first and the size second, both boxed, as the message arguments for 518.
   */
  public DriverException indexOutOfRange(int index, int size)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_518, new Object []{Integer.valueOf(index), Integer.valueOf(size)});
	}

  public DriverException badIndex(int index)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_501, new Object [] {Integer.valueOf(index)});
	}

  public DriverException unknownName(String name)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_502, new Object [] {name});
	}

	public DriverException duplicateName(String name)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_503, new Object [] {name});
  }

	/**
	 * Uses code 544 with the field name first and the value second.
	 */
	public DriverException mismatchedTypes (String transField, String fieldValue)
	{
			return ErrorCodes.newErrorWithArgs(ERROR_544, new Object [] {transField, fieldValue});
	}

  /**
   * The name comes first, then the boxed minimum and maximum, in that order.
   */
  public DriverException valueOutOfRange(String name, int min, int max)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_514, new Object [] {name, Integer.valueOf(min), Integer.valueOf(max)});
	}

  public DriverException unknownOption(String key)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_504, new Object [] {key});
  }

  /**
   * Methods with no arguments call newError, so the code alone decides their text.
   */
  public DriverException unsupportedFeature()
  {
    return ErrorCodes.newError(ERROR_505);
  }

  public DriverException invalidState()
  {
    return ErrorCodes.newError(ERROR_506);
	}
	
  /**
   * Only the message text is carried over and the original exception is not set as the cause. A
   * null message is passed on as a null argument.
   */
  public DriverException wrapException(Exception e)
  {
    String message = e.getMessage();
    return ErrorCodes.newErrorWithArgs(ERROR_513, new Object[] {message});
  }

  public DriverException connectionClosed()
  {
    return ErrorCodes.newError(ERROR_516);
  }

  /**
   * Static, so code without an AdapterErrors instance can report that no data is available.
   */
  public static DriverException noData()
  {
    return ErrorCodes.newError(ERROR_515);
  }

  /**
   * Unlike wrapException, this keeps the XML exception as the cause via initCause, so its stack
   * trace stays reachable. initCause throws IllegalStateException if the new exception already has
   * a cause.
   */
  public static DriverException wrapXmlError(XMLStreamException ex)
  {
    String message = ex.getMessage();
    DriverException result = ErrorCodes.newErrorWithArgs(ERROR_517, new Object[] {message});
    result.initCause(ex);
    return result;
  }

  public DriverException readOnly()
  {
    return ErrorCodes.newError(ERROR_508);
  }

  public DriverException invalidLength(int length)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_509, new Object[] {Integer.valueOf(length)});
  }

  /**
   * Uses the single-argument form of ErrorCodes instead of an Object array.
   */
  public DriverException invalidOption(String option)
  {
    return ErrorCodes.newErrorWithArg(ERROR_510, option);
  }

  public DriverException invalidValueFor(String name, String value)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_511, new Object[] {name, value});
  }

  public DriverException emptyInput()
  {
    return ErrorCodes.newError(ERROR_512);
  }

  public DriverException noTransaction()
  {
    return ErrorCodes.newError(ERROR_519);
  }

  public DriverException transactionActive()
  {
    return ErrorCodes.newError(ERROR_520);
  }
  
  public DriverException indexNotFound()
  {
    return ErrorCodes.newError(ERROR_521);
  }
  
  public DriverException tableNotFound()
  {
    return ErrorCodes.newError(ERROR_522);
  }

  public DriverException columnMismatch(String table, String column)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_523, new Object[] {table, column});
  }

  public DriverException typeMismatch(String table, String column)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_524, new Object[] {table, column});
  }

  /**
   * Static. The arguments are field, precision and scale in that order, with the two numbers
   * boxed.
   */
  public static DriverException precisionError(String field, int precision, int scale)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_525, new Object[] {field, Integer.valueOf(precision), Integer.valueOf(scale)});
  }

  /**
   * The value goes in as a plain Object, and turning it into text is left to ErrorCodes.
   */
  public static DriverException unexpectedValue(Object value)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_526, new Object[] {value});
  }

  public DriverException incompatibleValues(Object val1, Object val2)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_527, new Object[] {val1, val2});
  }

  public static DriverException queryTooComplex()
  {
    return ErrorCodes.newError(ERROR_528);
  }

  public static DriverException parameterCountMismatch()
  {
    return ErrorCodes.newError(ERROR_529);
  }

  /**
   * Static. Takes column, derived table and expression, in that order, for code 530.
   */
  public static DriverException duplicateEntry(String column, String derivedTable, String expression)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_530, new Object[] {column, derivedTable, expression});
  }

  /**
   * Same argument order as duplicateEntry, but with the table in place of the derived table and
   * code 531.
   */
  public static DriverException ambiguousReference(String column, String table, String expression)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_531, new Object[] {column, table, expression});
  }

  /**
   * Static. Carries the name and then its context for code 537.
   */
  public static DriverException invalidReference(String name, String context)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_537, new Object[] {name, context});
  }

  /**
   * The position is boxed as the only argument.
   */
  public DriverException badPosition(int position)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_532, new Object[] {Integer.valueOf(position)});
  }
  
  public static DriverException emptySchema()
  {
    return ErrorCodes.newError(ERROR_533);
  }

  public DriverException badScale(int scale)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_534, new Object[] {Integer.valueOf(scale)});
	}

  public DriverException missingKey()
  {
    return ErrorCodes.newError(ERROR_535);
  }

  public DriverException missingName(String name)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_536, new Object[] {name});
  }

  public DriverException badSize(int size)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_538, new Object[] {Integer.valueOf(size)});
  }

  public DriverException missingParameter()
  {
    return ErrorCodes.newError(ERROR_539);
  }

  public DriverException unsupportedType(String type)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_540, new Object[] {type});
  }

  public static DriverException unknownType(String type)
  {
    return ErrorCodes.newErrorWithArgs(ERROR_541, new Object[] {type});
  }

  public DriverException closedStatement()
  {
    return ErrorCodes.newError(ERROR_542);
	}

  /**
   * Passes the caller's code straight through without checking it against the constants above, so
   * any code ErrorCodes accepts can be raised.
   */
  public static DriverException codedError(int code, String arg)
  {
    return ErrorCodes.newErrorWithArg(code, arg);
  }

	/**
	 * Static, so cursor code can use it without an AdapterErrors instance.
	 */
	public static DriverException invalidCursor()
	{
		return ErrorCodes.newError(ERROR_543);
	}

}
