/*
 * Holds fixed byte sequences for a network protocol layer as static final arrays, so they can be
 * written to or compared against a stream without encoding strings at run time. The class has no
 * methods. It declares groups of array constants, a table that gathers some of them into one
 * ordered array, and a nested enum of operation states. The arrays under the Thrift comments pair
 * each prebuilt Message array with a matching Name array, and static fields are initialised in
 * textual order, which the later table relies on.
 */
package com.ellefen.jdbc.hive.network;

public class HiveRpcConstants {
  private static String revision = "$Revision: #9 $";

  /**
   * The arrays from here through voidType are bare byte sequences with no length prefix or
   * terminator, so their length is just the array length; every element is below 128, so none
   * needs a cast.
   */
  public static final byte[] bigintType={98, 105, 103, 105, 110, 116};
  public static final byte[] binaryType={98, 105, 110, 97, 114, 121};
  public static final byte[] booleanType={98, 111, 111, 108, 101, 97, 110};
  public static final byte[] doubleType={100, 111, 117, 98, 108, 101};
  public static final byte[] floatType={102, 108, 111, 97, 116};
  public static final byte[] intType={105, 110, 116};
  public static final byte[] smallintType={115, 109, 97, 108, 108, 105, 110, 116};
  public static final byte[] stringType={115, 116, 114, 105, 110, 103};
  public static final byte[] timestampType={116, 105, 109, 101, 115, 116, 97, 109, 112};
  public static final byte[] tinyintType={116, 105, 110, 121, 105, 110, 116};
  public static final byte[] varcharType={118, 97, 114, 99, 104, 97, 114};
  public static final byte[] arrayType={97, 114, 114, 97, 121};
  public static final byte[] mapType={109, 97, 112};
  public static final byte[] unionType={117, 110, 105, 111, 110};
  public static final byte[] structType={115, 116, 114, 117, 99, 116};
  public static final byte[] userDefinedType={117, 115, 101, 114, 100, 101, 102, 105, 110, 101, 100};
  public static final byte[] decimalType={100, 101, 99, 105, 109, 97, 108};
  public static final byte[] nullType={110, 117, 108, 108};
  public static final byte[] dateType={100, 97, 116, 101};
  public static final byte[] charType={99, 104, 97, 114};
  public static final byte[] voidType={118, 111, 105, 100};
  
  // THRIFT Portion
  public static final byte[] executeMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 7, 101, 120, 101, 99, 117, 116, 101};
  /**
   * Each Message array in this class is four prefix bytes, then a four-byte big-endian length,
   * then the same bytes as its Name array; here the length 7 equals executeName.length. The
   * leading 0x80 needs a (byte) cast because 128 is outside byte's range of -128 to 127, so it is
   * stored as -128.
   */
  public static final byte[] executeName={101, 120, 101, 99, 117, 116, 101};
  public static final byte[] getSchemaMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 9, 103, 101, 116, 83, 99, 104, 101, 109, 97};
  public static final byte[] getSchemaName={103, 101, 116, 83, 99, 104, 101, 109, 97};
  public static final byte[] fetchNMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 6, 102, 101, 116, 99, 104, 78};
  public static final byte[] fetchNName={102, 101, 116, 99, 104, 78};
  public static final byte[] cleanMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 5, 99, 108, 101, 97, 110};
  public static final byte[] cleanName={99, 108, 101, 97, 110};
  /**
   * mainNameBytes is one leading element, a four-byte length of 5, exactly five bytes, then one
   * trailing element, so changing the count of middle bytes means changing that length field too.
   */
  public static final byte[] mainNameBytes={1, 0, 0, 0, 5, 80, 76, 65, 73, 78, 5};
  // THRIFT Portion

  // THRIFT 2
  public static final byte[] openSessionMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 11, 79, 112, 101, 110, 83, 101, 115, 115, 105, 111, 110};
  /**
   * The same pairing holds in this group, so if a Name array is edited, the length field of its
   * Message must become the new array length; for example it is 11 for openSessionName and 16 for
   * executeStatementName, or the prebuilt message no longer matches its name.
   */
  public static final byte[] openSessionName={79, 112, 101, 110, 83, 101, 115, 115, 105, 111, 110};
  public static final byte[] closeSessionMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 12, 67, 108, 111, 115, 101, 83, 101, 115, 115, 105, 111, 110};
  public static final byte[] closeSessionName={67, 108, 111, 115, 101, 83, 101, 115, 115, 105, 111, 110};
  public static final byte[] executeStatementMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 16, 69, 120, 101, 99, 117, 116, 101, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  public static final byte[] executeStatementName={69, 120, 101, 99, 117, 116, 101, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  
  public static final byte[] readyStatementMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 14, 82, 101, 97, 100, 121, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  public static final byte[] readyStatementName={82, 101, 97, 100, 121, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  public static final byte[] executeReadyStatementMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 21, 69, 120, 101, 99, 117, 116, 101, 82, 101, 97, 100, 121, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  public static final byte[] executeReadyStatementName={69, 120, 101, 99, 117, 116, 101, 82, 101, 97, 100, 121, 83, 116, 97, 116, 101, 109, 101, 110, 116};

  
  public static final byte[] cancelStatementMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 15, 67, 97, 110, 99, 101, 108, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  public static final byte[] cancelStatementName={67, 97, 110, 99, 101, 108, 83, 116, 97, 116, 101, 109, 101, 110, 116};
  public static final byte[] closeOperationMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 14, 67, 108, 111, 115, 101, 79, 112, 101, 114, 97, 116, 105, 111, 110};
  public static final byte[] closeOperationName={67, 108, 111, 115, 101, 79, 112, 101, 114, 97, 116, 105, 111, 110};
  public static final byte[] getResultSetMetadataMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 20, 71, 101, 116, 82, 101, 115, 117, 108, 116, 83, 101, 116, 77, 101, 116, 97, 100, 97, 116, 97};
  public static final byte[] getResultSetMetadataName={71, 101, 116, 82, 101, 115, 117, 108, 116, 83, 101, 116, 77, 101, 116, 97, 100, 97, 116, 97};
  
  public static final byte[] fetchResultsMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 12, 70, 101, 116, 99, 104, 82, 101, 115, 117, 108, 116, 115};
  public static final byte[] fetchResultsName={70, 101, 116, 99, 104, 82, 101, 115, 117, 108, 116, 115};
  public static final byte[] getInfoMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 7, 71, 101, 116, 73, 110, 102, 111};
  public static final byte[] getInfoName={71, 101, 116, 73, 110, 102, 111};
  public static final byte[] getTablesMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 9, 71, 101, 116, 84, 97, 98, 108, 101, 115};
  public static final byte[] getTablesName={71, 101, 116, 84, 97, 98, 108, 101, 115};
  /**
   * tableType through synonymType, and the four arrays after them, are bare sequences with no
   * Message counterpart and no length prefix.
   */
  public static final byte[] tableType={84, 65, 66, 76, 69};
  public static final byte[] viewType={86, 73, 69, 87};
  public static final byte[] systemTableType={83, 89, 83, 84, 69, 77, 32, 84, 65, 66, 76, 69};
  public static final byte[] globalTemporaryType={71, 76, 79, 66, 65, 76, 32, 84, 69, 77, 79, 82, 65, 82, 89};
  public static final byte[] localTemporaryType={76, 79, 67, 65, 76, 32, 84, 69, 77, 79, 82, 65, 82, 89};
  public static final byte[] aliasType={65, 76, 73, 65, 83};
  public static final byte[] synonymType={83, 89, 78, 79, 78, 89, 77};
  
  public static final byte[] managedTableType={77, 65, 78, 65, 71, 69, 68, 95, 84, 65, 66, 76, 69};
  public static final byte[] externalTableType={69, 88, 84, 69, 82, 78, 65, 76, 95, 84, 65, 66, 76, 69};
  public static final byte[] virtualViewType={86, 73, 82, 84, 85, 65, 76, 95, 86, 73, 69, 87};
  public static final byte[] indexTableType={73, 78, 68, 69, 88, 95, 84, 65, 66, 76, 69};
  
  public static final byte[] getColumnsMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 10, 71, 101, 116, 67, 111, 108, 117, 109, 110, 115};
  public static final byte[] getColumnsName={71, 101, 116, 67, 111, 108, 117, 109, 110, 115};
  /**
   * characterMaximumLengthName, precisionName and scaleName are likewise bare name arrays, unlike
   * the length-prefixed Message arrays.
   */
  public static final byte[] characterMaximumLengthName={99, 104, 97, 114, 97, 99, 116, 101, 114, 77, 97, 120, 105, 109, 117, 109, 76, 101, 110, 103, 116, 104};
  public static final byte[] precisionName={112, 114, 101, 99, 105, 115, 105, 111, 110};
  public static final byte[] scaleName={115, 99, 97, 108, 101};
  /**
   * typeNames holds references to 20 of the arrays above, not copies, so both names reach the same
   * array; its order differs from declaration order and voidType is absent, so an index means
   * something only by this list, e.g. index 0 is booleanType and 19 is charType. It refers only to
   * fields declared earlier, as Java requires for simple names in static initialisers.
   */
  public static final byte[][] typeNames={booleanType, tinyintType, smallintType, intType, bigintType, floatType, doubleType, stringType, timestampType, binaryType, arrayType, 
                                   mapType, structType, unionType, userDefinedType, decimalType, nullType, dateType, varcharType, charType};
 
  /**
   * getOperationStatusMessage follows the same layout, with length 18 matching
   * getOperationStatusName.
   */
  public static final byte[] getOperationStatusMessage={(byte) 0x80, 1, 0, 1, 0, 0, 0, 18, 71, 101, 116, 79, 112, 101, 114, 97, 116, 105, 111, 110, 83, 116, 97, 116, 117, 115};
  public static final byte[] getOperationStatusName={71, 101, 116, 79, 112, 101, 114, 97, 116, 105, 111, 110, 83, 116, 97, 116, 117, 115};
  
  public static final byte[] defaultOrderByLimitName={68, 69, 70, 65, 85, 76, 84, 95, 79, 82, 68, 69, 82, 95, 66, 89, 95, 76, 73, 77, 73, 84};
  /**
   * nullLowerName holds the same bytes as nullType but is a separate array object, so == tells
   * them apart while Arrays.equals treats them as equal.
   */
  public static final byte[] nullLowerName={110, 117, 108, 108};
  public static final byte[] nullUpperName={78, 85, 76, 76};
  /**
   * trueName and falseName have lengths 4 and 5, so a byte comparison against them must check
   * length as well as content.
   */
  public static final byte[] trueName={116, 114, 117, 101};
  public static final byte[] falseName={102, 97, 108, 115, 101};
  
  /**
   * The ordinal() values run 0 to 6 in declaration order, from INITIALIZED_STATE to UKNOWN_STATE,
   * so inserting or reordering a constant shifts the ordinal of every constant after it.
   */
  public static enum OperationState {
    INITIALIZED_STATE, RUNNING_STATE, FINISHED_STATE, CANCELED_STATE, CLOSED_STATE, ERROR_STATE, UKNOWN_STATE;
  }
   

}
