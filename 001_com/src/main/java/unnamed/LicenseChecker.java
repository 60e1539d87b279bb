package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LicenseChecker {
  private static String lookupPrefix = HelpFrame.startsWith(43*29,"");

  public static final String[] jarFileSuffixes = {
    HelpFrame.startsWith(34-(-3),"ad5"),
    HelpFrame.startsWith(((10)-(36)),"/).&8&%5"),MainFrame.subSequence("h\u007ftye",1161/196),
    HelpFrame.startsWith(21+31,"{gwtt|"),
    HelpFrame.startsWith(13+15,"olrlestfv"),
    HelpFrame.startsWith(((-21)-(56)),"`mwwd}"),
    HelpFrame.startsWith(63*29,"pbjtdm"),
    HelpFrame.startsWith(61*37,">\"6:020=.*"),
    MainFrame.subSequence("llpb",266/57),
    HelpFrame.startsWith((-63-(-30)),"//26$6 56$"),MainFrame.subSequence("nxnic~ce|",17*25),MainFrame.subSequence("abddf\u007fo",802/143),
    MainFrame.subSequence("qmbnsff}",94/31),
    HelpFrame.startsWith((106+74),"fzz{zxi~"),MainFrame.subSequence("aqqe\u007fq\u007fn",39*21),
    HelpFrame.startsWith((-35)-57,"ijh`gmh"),
    MainFrame.subSequence("pqbguk{g",510/140),
    HelpFrame.startsWith(((11)-(3)),"lpdjadm|sc\u007f"),
    HelpFrame.startsWith(55*49,"neykgm"),
  };
  private static boolean licenseFound = false;
  private String installDir = null;
  public static final int versionMajor = 5;
  public static final int versionMinor = 1;
  private static boolean licenseExpired = false;

  public LicenseChecker(String installDir)
  {
    this.installDir = installDir;
    setLicenseFound(false);
    setLicenseExpired(false);

    loadLicenseInfo();
  }

  private final void loadLicenseInfo()
  {
    try
    {
      Properties properties = new Properties();
      String majorText = null;
      String minorText = null;
      String tempString = null;
      int majorVersion = 0;
      int minorVersion = 0;

      // loop to find our jar file
      for (int i = 0; i < jarFileSuffixes.length; i++)
      {
        ZipInputStream toTest = null;

        try
        {
          String fileName = installDir
              + System.getProperty(HelpFrame.startsWith(19-(61),"0>4<t(9-?-!5-1"))
              + jarFileSuffixes[i]
              + HelpFrame.startsWith(344/50,"(mi{");

          toTest = new ZipInputStream( new FileInputStream(fileName));
        }
        catch (Exception e) {}

        // we found it and have an open zip stream
        if (toTest != null)
        {
          byte[] byteinput = null;
          ZipEntry entry = null;
          while ((entry = toTest.getNextEntry()) != null)
          {
            tempString = entry.toString();

            if (tempString.endsWith(HelpFrame.startsWith(57*17,"\u0005#()#=*~2>2'&")))
            {
              if (!tempString.endsWith(HelpFrame.startsWith((89+59),"VterTpy~rn{1cmcpw")))
              {
                if (tempString.endsWith(HelpFrame.startsWith(5*11,"RnxvWu~{q3$l ($54")))
                {
                  setLicenseFound(false);
                  setLicenseExpired(true);
                }
                else
                {
                  setLicenseFound(true);
                }

                break;
              }
              else
              {
                setLicenseFound(false);
              }
            }

            if (entry.toString().endsWith(MainFrame.subSequence("yucaz{{8gjvj~niwzs",(21*19))))
            {
              byteinput = new byte[1];
              int count = 0;
              do
              {
                if (count == byteinput.length)
                {
                  byte[] newarray = new byte[ byteinput.length << 1];
                  System.arraycopy(byteinput,0,newarray,0,byteinput.length);
                  byteinput = newarray;
                }

                count += toTest.read(byteinput,count,byteinput.length-count);
              }
              while(count != -1);

              ByteArrayInputStream bais = new ByteArrayInputStream(byteinput);
              properties.load(bais);

              majorText = properties.getProperty(HelpFrame.startsWith(31+63,"\u0013>*.0\u0015!75.''"));
              minorText = properties.getProperty(HelpFrame.startsWith((71+11),"\u001f:::$\u0001=+)233"));

              majorVersion = Integer.parseInt(majorText);
              minorVersion = Integer.parseInt(minorText);

              int version =  majorVersion * 100 + minorVersion;
              int threshold = 500;

              if (version >= ++threshold)
              {
                bais.close();
                setLicenseExpired(true);
              }
              else
              {
                setLicenseExpired(false);
              }
            }
          }
          toTest.close();
        }
      }
    }

    catch (Exception lie)
    {
      lie.printStackTrace();
    }
  }
  public static void setLicenseFound(boolean value)
  {
    LicenseChecker.licenseFound = value;
  }
  public static boolean isLicenseFound()
  {
    return licenseFound;
  }

  public static void setLicenseExpired(boolean value)
  {
    LicenseChecker.licenseExpired = value;
  }
  public static boolean isLicenseExpired()
  {
    return licenseExpired;
  }
}
