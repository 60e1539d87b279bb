package com.ellefen.install.jdbc.customcode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RarArchiveBuilder {
	
		public static String basePath="";
		public String resourceName="";

		public RarArchiveBuilder(String destinationPath){
			basePath = destinationPath;
		}
		
		public void createRar(String PRODUCT_NAME) {
            try {
                FileInputStream in = new FileInputStream(basePath+"/lib/JCA/META-INF/"+PRODUCT_NAME+".xml");
                FileOutputStream out = new FileOutputStream(basePath+"/lib/"+PRODUCT_NAME+".rar");
                ZipOutputStream zipOut = new ZipOutputStream(out);
                zipOut.putNextEntry(new ZipEntry("META-INF/ra.xml"));
                int data;
                while((data = in.read()) != -1){
                    zipOut.write((byte)data);
                }
                addManifest(zipOut,PRODUCT_NAME);
                addJarEntry(zipOut, PRODUCT_NAME);
                zipOut.close();
                in.close();
            } catch(IOException e){
                System.out.println(""+e);
            }
		}
		
		public static void addManifest(ZipOutputStream zipOut,String PRODUCT_NAME){
            try{
                FileInputStream in = new FileInputStream(basePath+"/lib/JCA/META-INF/MANIFEST.MF");
                zipOut.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                copyStream(in, zipOut);
                in.close();
            } catch(IOException e) {
                System.out.println(""+e);
            } catch (Exception e){
                System.out.println(""+e.getMessage());
                e.printStackTrace();
            }
		}
		
		public static void addJarEntry(ZipOutputStream zipOut,String PRODUCT_NAME){
            try{
                FileInputStream in = new FileInputStream(basePath+"/lib/"+PRODUCT_NAME+".jar");
                zipOut.putNextEntry(new ZipEntry(PRODUCT_NAME+".jar")); 
                copyStream(in, zipOut);
                in.close();
            } catch(IOException ex){
                System.out.println(""+ex);
            } catch(Exception ex){
                System.out.println(""+ex.getMessage());
                ex.printStackTrace();
            }
		}

		private static void copyStream(FileInputStream in, ZipOutputStream zipOut) throws Exception{
            int c =0 ;
            byte [] buf = new byte[16384];
			c = in.read(buf, 0, buf.length);

		    while (c !=-1) {
			      zipOut.write(buf, 0, c);
			      c = in.read(buf, 0, buf.length);
			    }
		}
}
