/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The files of a database, in its folder.
 */
public class ResourceLoader
{
  static String revision = "$Revision: #1 $";

  private final File folder;

  public ResourceLoader(File folder)
  {
    this.folder = folder;
  }

  public boolean exists(String name) throws IOException
  {
    return new File(folder, name).exists();
  }

  public boolean delete(String name) throws IOException
  {
    return new File(folder, name).delete();
  }

  public OutputStream createOutput(String name) throws IOException
  {
    return new FileOutputStream(new File(folder, name));
  }

  public InputStream openResource(String name) throws IOException
  {
    return new FileInputStream(new File(folder, name));
  }
}
