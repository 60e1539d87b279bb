package unnamed;

import com.ellefen.jdbc.branding.MainFrame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Brands the driver jars of a folder: for each driver jar that the licence check opens (and the pool
 * manager's pool.jar) it writes a copy named with the file prefix, whose entries
 * and class file constants carry the package prefix in place of the product's
 * package, the subprotocol prefix in place of "datadirect" in the URL prefix and
 * the message prefix in the messages. Unbranding (-ib 0) writes the originals
 * back from the branded copies; it needs the original jars moved away and -open.
 */
public class DriverBrander {
  private static String footprint = "$Revision: #1 $";

  /** Set while the jars are rewritten: ClassRewriter then replaces every match in one pass. */
  public static boolean brandingEnabled = false;

  private static final String productPath = "com/ellefen/";
  private static final String poolJar = "pool.jar";
  private static final String servicesPath = "META-INF/services/";

  private String filePrefix;
  private String driverDir;
  private String basePath; // the package prefix as an entry path
  private boolean unbranding;
  private String[] productNames;
  private String[] vendorNames;

  // frame: the window that started the branding (null from the command line); the messages go to System.out.
  // The caller has checked the password; the branding key and the keep-alive SQL, bundle and install
  // options change nothing in the jars written: no driver in this tree reads them.
  public DriverBrander(MainFrame frame, String filePrefix, String packagePrefix, String subprotocolPrefix,
      String messagePrefix, String password, String driverDir, String brandingKey, boolean unbranding,
      boolean enableKeepAliveSQL, boolean keepBundles, boolean installBranding)
  {
    this.filePrefix = filePrefix;
    this.driverDir = driverDir;
    this.unbranding = unbranding;
    basePath = packagePrefix.replace('.', '/') + DriverPaths.pathSeparator;
    productNames = new String[] {"com/ellefen", "com.ellefen", "jdbc:datadirect:", "ellefen]["};
    vendorNames = new String[] {packagePrefix.replace('.', '/'), packagePrefix.replace('/', '.'),
        "jdbc:" + subprotocolPrefix + ":", messagePrefix + "]["};
  }

  /**
   * Tells whether the folder already holds what this run would write; nothing
   * is then overwritten.
   */
  public boolean isBranded()
  {
    File[] jars = findJars();
    for (int i = 0; i < jars.length; i++)
    {
      File target = targetOf(jars[i]);
      if (target.exists())
      {
        System.out.println("Message: " + target + " already exists; remove it to " + (unbranding ? "unbrand" : "brand") + " again.");
        return true;
      }
    }
    return false;
  }

  public void brand()
  {
    brandingEnabled = true;
    File[] jars = findJars();
    if (jars.length == 0)
    {
      System.out.println("Error: No driver jars found in " + driverDir + ".");
      return;
    }
    for (int i = 0; i < jars.length; i++)
    {
      File target = targetOf(jars[i]);
      try
      {
        rewriteJar(jars[i], target);
        System.out.println("Message: " + (unbranding ? "Unbranded " : "Branded ") + jars[i].getName() + " to " + target.getName() + ".");
      }
      catch (Exception e)
      {
        target.delete();
        System.out.println("Error: " + jars[i].getName() + ": " + e.getMessage());
      }
    }
    System.out.println("Message: " + (unbranding ? "Unbranding" : "Branding") + " complete.");
  }

  // The jars to rewrite: the product's when branding, the prefixed copies when unbranding
  private File[] findJars()
  {
    File[] files = new File(driverDir).listFiles();
    Set<File> jars = new HashSet<File>();
    for (int i = 0; files != null && i < files.length; i++)
    {
      String name = files[i].getName();
      if (unbranding)
      {
        if (!name.startsWith(filePrefix))
          continue;
        name = name.substring(filePrefix.length());
      }
      // only the jars that LicenseChecker opens, by their exact names
      for (int j = 0; j < LicenseChecker.jarFileSuffixes.length; j++)
        if (name.equals(LicenseChecker.jarFileSuffixes[j] + DriverPaths.jarSuffix))
          jars.add(files[i]);
      if (name.equals(poolJar))
        jars.add(files[i]);
    }
    return jars.toArray(new File[jars.size()]);
  }

  private File targetOf(File jar)
  {
    String name = jar.getName();
    return new File(jar.getParentFile(), unbranding ? name.substring(filePrefix.length()) : filePrefix + name);
  }

  private void rewriteJar(File source, File target) throws Exception
  {
    String[] search = unbranding ? vendorNames : productNames;
    String[] replacement = unbranding ? productNames : vendorNames;
    String fromPath = unbranding ? basePath : productPath;
    Set<String> written = new HashSet<String>();
    ZipInputStream in = new ZipInputStream(new FileInputStream(source));
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
    try
    {
      ZipEntry entry;
      while ((entry = in.getNextEntry()) != null)
      {
        String name = entry.getName();
        if (name.startsWith(fromPath))
        {
          name = unbranding ? productPath + name.substring(fromPath.length())
              : DriverPaths.resolveEntryPath(basePath, new JarEntry(entry));
        }
        if (name.length() == 0 || !written.add(name))
          continue;
        out.putNextEntry(new ZipEntry(name));
        byte[] data = readAll(in);
        if (name.endsWith(DriverPaths.classSuffix))
        {
          for (int i = 0; i < search.length; i++)
          {
            InputStream rewritten = new ClassRewriter().rewriteStream(new ByteArrayInputStream(data),
                search[i], replacement[i], new String[0], true);
            data = readAll(rewritten);
          }
        }
        else if (name.startsWith(servicesPath))
        {
          String text = new String(data, "UTF8");
          for (int i = 0; i < search.length; i++)
            text = text.replace(search[i], replacement[i]);
          data = text.getBytes("UTF8");
        }
        out.write(data);
        out.closeEntry();
      }
    }
    finally
    {
      in.close();
      out.close();
    }
  }

  private static byte[] readAll(InputStream in) throws IOException
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] chunk = new byte[16384];
    int c;
    while ((c = in.read(chunk, 0, chunk.length)) != -1)
      buf.write(chunk, 0, c);
    return buf.toByteArray();
  }
}
