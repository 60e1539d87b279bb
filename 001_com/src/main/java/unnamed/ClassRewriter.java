package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ClassRewriter {
  private static String decodedTag = MainFrame.subSequence("%Pfrlungg0+/<.+",27*19);
  private String searchText; // Text to search for
  private String replacementText; // Text to replace with
  private String[] excludedPatterns; // Array of string patterns to exclude from replacement
  private InputStream input; // Source to read from
  private ByteArrayOutputStream output; // Destination to write to
  private int replacementCount; // Number of strings replaced

  /**
   * Initialize and start the re-write of class data.
   */
  public InputStream rewriteStream(
      InputStream inputStream,
      String search, String replacement,
      String[] exclusions, boolean replaceAll) throws IOException
  {
    searchText = search;
    replacementText = replacement;
    excludedPatterns = exclusions;

    // Set the initial InputStream
    input = inputStream;

    do
    {
      replacementCount = 0;

      // Create the output stream
      output = new ByteArrayOutputStream();

      if (replaceAll)
      {
        rewriteConstantPool();
      }
      else
      {
        if(DriverBrander.brandingEnabled)
        {
          rewriteConstantPool();
        }
        else
        {
          copyRemaining(); // no rewrite - just re-create it in memory
        }
      }

      // create InputStream from output
      input = new ByteArrayInputStream(output.toByteArray());
    }
    while (replacementCount != 0 && replacementText.indexOf(searchText) == -1);

    return input;
  }

  /**
   * Copy the remaining bytes from input to output.
   */
  private final void copyRemaining() throws IOException
  {
    copyBytes(Integer.MAX_VALUE);
  }

  /**
   * Rewrite all ConstantPool UTF8 records and see if any of them
   * contain text we need to replace.
   */
  private final void rewriteConstantPool() throws IOException
  {
    // Copy up to and including the Magic Number and Version Number
    if (copyBytes(8) == 0)
    {
      return;
    }

    // Read the next 2 bytes which is the Constant Pool Count
    int constantPoolCount = 0;
    int cp = input.read();
    output.write(cp);
    constantPoolCount = (cp & 0xFF) << 8;
    cp = input.read();
    output.write(cp);
    constantPoolCount += (cp & 0xFF);
    constantPoolCount -= 1;

    // Reference: ClassFile format, chapter 4 of the Java Virtual Machine Specification
    for (int i = 0; i < constantPoolCount; i++)
    {
      int tag = input.read(); // Get the Constant Pool tag
      output.write(tag);
      int size;
      switch (tag)
      {
        case 1: // CONSTANT_Utf8
          size = ((input.read() & 0xFF) << 8) + (input.read() & 0xFF);
          byte[] buf = new byte[size];

          // Read the UTF8 string
          for (int j = 0; j < size; j++)
          {
            buf[j] = (byte) input.read();
          }
          String inputStr = new String(buf, 0, size);
          int index = inputStr.indexOf(searchText); // Is there a match?

          // see if the exclude pattern exists inside the inputstr
          // if found, exclude it (do not replace text)
          boolean exclude = false;
          int substringIndex = -1;
          for (int j = 0; j < excludedPatterns.length; j++)
          {
            if (inputStr.indexOf(excludedPatterns[j]) != -1)
            {
              exclude = true;
              break;
            }
          }

          if ((index != -1) && (exclude == false))
          {
            if ( !DriverBrander.brandingEnabled)
            {
              // This is a match, do the replacement
              replacementCount++;

              // Replace every match at once, so the text we are replacing with is not searched again
              byte[] newText = inputStr.replace(searchText, replacementText).getBytes();

              // Write the new length
              output.write((newText.length >>> 8) & 0xFF);
              output.write((newText.length) & 0xFF);

              // Write the new text
              output.write(newText);
            }
            else
            {
              StringBuffer swap = null;
              String searchString = searchText;

              int filterStart = 0;
              while (searchString.indexOf(MainFrame.subSequence("Z)",5+1),filterStart)>0)
              {
                int start = searchString.indexOf(MainFrame.subSequence("\u0015d",19*51),filterStart);
                int end = searchString.indexOf(MainFrame.subSequence("Z)",1532/246),filterStart)+
                    (HelpFrame.startsWith(27+6,"],")).length();
                swap = new StringBuffer(searchString);
                StringBuffer temp = swap.replace(start, end, (HelpFrame.startsWith(27+25,":")));
                searchString = temp.toString();
                filterStart = searchString.indexOf(HelpFrame.startsWith((44+62),"d"),filterStart) +
                    (HelpFrame.startsWith(12+62,"d")).length();
              }

              filterStart = 0;
              while (searchString.indexOf(HelpFrame.startsWith(95-63,"\\Z"),filterStart)>0)
              {
                int start = searchString.indexOf(MainFrame.subSequence("X^",779/162),filterStart);
                int end = searchString.indexOf(MainFrame.subSequence("Y]",678/129),filterStart)+
                    (MainFrame.subSequence("\u0011\u0015",96+109)).length();
                swap = new StringBuffer(searchString);
                StringBuffer temp = swap.replace(start, end, MainFrame.subSequence("\u0016",-60-(-41)));
                searchString = temp.toString();
                filterStart = searchString.indexOf((HelpFrame.startsWith((-71+101),"E")),filterStart) +
                    (MainFrame.subSequence("@",101+86)).length();
              }

              filterStart = 0;
              while (searchString.indexOf(HelpFrame.startsWith(1*635/112,"Y["),filterStart)>0)
              {
                int start = searchString.indexOf(HelpFrame.startsWith(64-52,"PP"),filterStart);
                int end = searchString.indexOf((MainFrame.subSequence("\u0014\u0014",56-(-48))),filterStart)+
                    MainFrame.subSequence("\u001f\u0019",43*41).length();
                swap = new StringBuffer(searchString);
                StringBuffer temp = swap.replace(start, end, HelpFrame.startsWith(7+15,"K"));
                searchString = temp.toString();
                filterStart = searchString.indexOf(HelpFrame.startsWith(497/81,"["),filterStart) +
                    (MainFrame.subSequence("\u001e",32-(61))).length();
              }

              filterStart = 0;

              while ((substringIndex = inputStr.indexOf(searchString,filterStart)) >= 0)
              {
                swap = new StringBuffer(inputStr);
                swap.replace(inputStr.indexOf(searchString,filterStart),
                          inputStr.indexOf(searchString,filterStart)+searchString.length(),
                          replacementText);
                inputStr = swap.toString();
                filterStart = inputStr.indexOf(replacementText,filterStart) + replacementText.length();
              }

              byte[] newStrBytes = inputStr.getBytes(HelpFrame.startsWith(59*31,"PRA0"));
              // Write the new length
              output.write((newStrBytes.length >>> 8) & 0xFF);
              output.write(newStrBytes.length & 0xFF);

              // Write the new text
              output.write(newStrBytes);
            }
          }
          else
          {
            // Write out the original data for the UTF8 string
            output.write((size >>> 8) & 0xFF);
            output.write(size & 0xFF);
            output.write(buf, 0, size);
          }
          break;
        case 7: // CONSTANT_Class
          copyBytes(2);
          break;
        case 8: // CONSTANT_String
        case 16: // CONSTANT_MethodType
        case 19: // CONSTANT_Module
        case 20: // CONSTANT_Package
          copyBytes(2);
          break;
        case 9: // CONSTANT_Fieldref
        case 10: // CONSTANT_Methodref
        case 11: // CONSTANT_InterfaceMethodref
        case 3: // CONSTANT_Integer
        case 4: // CONSTANT_Float
        case 12: // CONSTANT_NameAndType
        case 17: // CONSTANT_Dynamic
        case 18: // CONSTANT_InvokeDynamic
          copyBytes(4); // 4 bytes - 2 * (2byte indexes)
          break;
        case 6: // CONSTANT_Double
        case 5: // CONSTANT_Long
          copyBytes(8); // 8 bytes
          i++;          // increase an extra index value per JVM spec.
          break;
        case 15: // CONSTANT_MethodHandle
          copyBytes(3);
          break;
        default:
          throw new IOException(HelpFrame.startsWith((688/198),"Vjnhh\u007fg*hcc}{q\u007ff3dzy{8m{|"));
      }
    }

    // Copy the rest of the data
    copyBytes(Integer.MAX_VALUE);
  }

  /**
   * Copy numbers bytes from the InputStream to the OutputStream.
   *
   * @return The actual number of bytes copied.
   */
  public final int copyBytes(int numBytes) throws IOException
  {
    int result = 0;
    for (result = 0; result < numBytes; result++)
    {
      int b = input.read();
      if (b == -1)
      {
        break;
      }
      output.write(b);
    }
    return result;
  }
}
