package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;

public class DriverPaths {
  private static String decodedPrefix = MainFrame.subSequence("", -27-9);
  private static String[] cachedNames = null;

  public static final String noDriverName = "";

  public static final String informix = "informix";

  public static final String oracle = "oracle";
  public static final String sqlserver = "sqlserver";

  public static final String sybase = "sybase";

  public static final String emptyDriverName = "";
  public static final String sforce = "sforce";
  public static final String openedgewp = "openedgewp";
  public static final String hive = "hive";
  public static final String postgresql = "postgresql";
 
public static final String greenplum = "greenplum";
  public static final String ddcloud = "ddcloud";
  public static final String rightnow = "rightnow";
  public static final String rollbase = "rollbase";
  public static final String baseJar = "base.jar";
  
  public static final String redshift = "redshift";
  public static final String mongodb = "mongodb";
  public static final String sugarcrm = "sugarcrm";
  public static final String dynamicsCrm = "dynamicscrm";

public static final String impala = "impala";

  public static final String classSuffix = ".class";
  public static final String jarSuffix = ".jar";
  public static final String emptySuffix = "";
  public static final String xmlSuffix = ".xml";
  public static final String licenseClass = "License.class";
  public static final String baseLicenseClass = "BaseLicense.class";
  public static final String pathSeparator = "/";



  public static String[] getKnownNames()
  {
    if (cachedNames == null)
    {
      cachedNames = new String [] {
        HelpFrame.startsWith(886/185,"`g4"),
        MainFrame.subSequence("lhag{gbt",786/141),
        HelpFrame.startsWith(9-16,"4#(-1"),
        HelpFrame.startsWith(76+69,"~`rwys"),
        HelpFrame.startsWith(684/217,"puiubz\u007foy"),
        MainFrame.subSequence("}vrpav",76+98),
        MainFrame.subSequence("}i\u007fcqv",-74+120),
        HelpFrame.startsWith(81+23,"'9/%)))*'!"),
        HelpFrame.startsWith((14-(-49)),"w)7'"),
        HelpFrame.startsWith(33*13,"}a|dv`vgdz"),
        HelpFrame.startsWith(23*15,">(>93.35,"),
        HelpFrame.startsWith(((-67)+124),"}~xprk{"),
        MainFrame.subSequence("iuzvk..5",53*47),
        HelpFrame.startsWith(319/78,"vjjkjhyn"),
        MainFrame.subSequence("wcc{acmx",1195/220),
        HelpFrame.startsWith(648/137,"ijh`gmh"),
        HelpFrame.startsWith((5*23)," !27%;+7"),
        MainFrame.subSequence("b~fhgbo~m}}",((-56)-34)),
        MainFrame.subSequence("\u007fzhxvz",77+73)
      };
    }

    return cachedNames;
  }


  public static boolean isKnownName(String name)
  {
    boolean found = false;

    String[] names = getKnownNames();
    for (int i = 0; i < names.length; i++)
    {
      if (name.equalsIgnoreCase(names[i] + HelpFrame.startsWith(-63-14,"=~td")))
      {
        found = true;
        break;
      }
    }
    return found;
  }

  public static String resolveEntryPath(String basePath, JarEntry entry)
  {
    String result = basePath;

    boolean isDirectory = entry.isDirectory();
    String entryName = entry.getName();

    if (isDirectory && !entryName.equals(MainFrame.subSequence("ehe&noxhe",1266/186))) {
      if (entryName.indexOf(HelpFrame.startsWith(7*49,":=+;5(")) > -1) {
        result = "";
      } else {
        List baseParts = splitBasePath(basePath);
        List entryParts = splitEntryPath(entryName);

        int i = baseParts.size();
        int j = entryParts.size();

        if (i == j) {
          result = basePath;
        } else if (i > j) {
          // keep only as many leading base segments as the entry has
          StringBuffer buffer = new StringBuffer();
          for (int k = 0; k < j; k++) {
            buffer.append((String)baseParts.get(k) + "/");
          }
          result = buffer.toString();
        }
        else if (i < j) {
          result = entryName.replaceAll(HelpFrame.startsWith(31*25,"dgd%n`akiu\u007f="),basePath);
        }
        if (!result.endsWith("/")) {
          result = result + "/";
        }
      }
    }
    else {
      result = basePath + entryName.substring(HelpFrame.startsWith(749/227,"`kh)bdeomic!").length());
    }
    return result;
  }

  private static List<String> splitEntryPath(String path) {
    return tokenize(path, "/");
  }
  private static List<String> splitBasePath(String path) {
    return tokenize(path, "/");
  }

  private static List<String> tokenize(String text, String delimiters)
  {
    Vector tokens = new Vector();
    StringTokenizer tokenizer = new StringTokenizer(text, delimiters, false);
    while (tokenizer.hasMoreTokens()) {
      tokens.add(tokenizer.nextToken());
    }
    return tokens;
  }
}
