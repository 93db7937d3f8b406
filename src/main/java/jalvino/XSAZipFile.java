/*
 * Turns zip archives into database loads. getZipFile downloads an archive from a URL into a zips
 * folder under the working directory, while validPOZipFile starts from an archive already on disk.
 * Both unpack it with extractZipFiles into the same folder, delete the archive, and pass the
 * folder to XMLFiles. Extraction checks each entry's canonical path through isInsideFolder and
 * skips entries that would land outside the destination.
 */
package jalvino;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

public class XSAZipFile {

/**
 * Returns the status from loadXMLPOFilesToDB, or "ERROR: " plus the exception message when
 * extraction or loading throws; deleting the archive is attempted on both paths.
 */
public String validPOZipFile(String psOrder,String psURL,String psFileName) 
    {
        URL loConexion = null;
        BufferedInputStream loInBuffer = null;
        String lsRecord = null;
        String lsOutput = "";
        int BUFFER = 2048;
        String lsStatus="OK";
        
        File loZipFile = new File(psURL+"\\"+psFileName);
        try {
            extractZipFiles(psURL,psFileName);
            loZipFile.delete();
            XMLFiles loXmlFile = new XMLFiles();
            lsStatus = loXmlFile.loadXMLPOFilesToDB(psURL,psOrder);
            if(lsStatus.equals("OK"))
            {
                return lsStatus;
            }
            return lsStatus;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            loZipFile.delete();
            lsStatus = "ERROR: " + e.getMessage();
            return lsStatus;
        }   
    }
    
    public boolean getZipFile(String psURL,String psDestinationPath,String psRfc,String psStart,String psEnd) 
    {
        URL loConexion = null;
        BufferedInputStream loInBuffer = null;
        String lsRecord = null;
        String lsOutput = "";
        int BUFFER = 2048;
        // Colons become underscores and %20 becomes a space, so the range values fit in a file
        // name, e.g. "10:30%20AM" gives "10_30 AM".
        String lsfileName = "CFDsOut_"+psRfc+"_"+psStart.replaceAll(":", "_").replaceAll("%20", " ")+"_"+psEnd.replaceAll(":", "_").replaceAll("%20", " ")+".zip";
        String lsfilePath = System.getProperty("user.dir")+"\\zips\\";
        System.out.println(System.getProperty("user.dir"));
        System.out.println("Paso 1="+lsfilePath);
        try {
                loConexion = new URL(psURL);
                loConexion.openConnection();
                BufferedOutputStream dest = null;
                File loDir =new File(lsfilePath);
                // mkdir creates only the last level, so the working directory must already exist.
                if(!loDir.exists()){
                    loDir.mkdir();
                }
                File f = new File(lsfilePath+lsfileName);
                // try-with-resources closes both streams before extraction reopens the saved file.
                try (InputStream inputStream = loConexion.openStream();
                     OutputStream out = new FileOutputStream(f)) {
                    IOUtils.copy(inputStream, out);
                }
                extractZipFiles(lsfilePath,lsfileName);
                f.delete();
                XMLFiles loXmlFile = new XMLFiles();
                // true comes only from a successful XML load; an IOException from download or
                // extraction gives false.
                if(loXmlFile.loadXMLFilesToDB(lsfilePath))
                {
                    return true;
                }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }   
        return false;
    } 

    /**
     * psPath is joined to psFileName and to entry names by plain concatenation, so it must end
     * with a separator, as the zips path from getZipFile does.
     */
    public void extractZipFiles(String psPath,String psFileName) throws IOException
    {
        ZipInputStream zipinputstream = null;
        try {
            System.out.println("Paso A="+psPath);
            String destinationname = psPath;
            byte[] buf = new byte[1024];
            ZipEntry zipentry;
            zipinputstream = new ZipInputStream(new FileInputStream(psPath+psFileName));
            // Appending x and taking the parent gives the folder psPath names, e.g. C:\run\zips\
            // yields C:\run\zips, even before the folder exists.
            File loBaseDir = new File(destinationname+"x").getAbsoluteFile().getParentFile();
            System.out.println("Paso B");
            zipentry = zipinputstream.getNextEntry();
            while (zipentry != null) 
            { 
                System.out.println("Paso C");
                //for each entry to be extracted
                String entryName = zipentry.getName();
                System.out.println("entryname "+entryName);
                // An entry such as ../a.txt resolves outside the base folder and is skipped, while
                // extraction continues with the next entry.
                if(!isInsideFolder(loBaseDir, new File(destinationname+""+entryName)))
                {
                    System.out.println("Entry outside destination skipped: "+entryName);
                    zipinputstream.closeEntry();
                    zipentry = zipinputstream.getNextEntry();
                    continue;
                }
                File newFile = new File(entryName);
                 String directory = newFile.getParent();
                System.out.println("Paso D="+entryName);
                System.out.println("Paso directory="+directory);
                System.out.println("newFile"+newFile.getName());                
                System.out.println("newFile.isDirectory"+newFile.isDirectory());                
                // Directory entries are only created, never written to.
                if(zipentry.isDirectory())
                {
                    new File(destinationname+""+entryName).mkdirs();
                    zipinputstream.closeEntry();
                    zipentry = zipinputstream.getNextEntry();
                    continue;
                }
                // Parent folders are made first because a file entry may come before its directory
                // entry or have none.
                new File(destinationname+""+entryName).getAbsoluteFile().getParentFile().mkdirs();
                try (FileOutputStream fileoutputstream = new FileOutputStream(destinationname+""+entryName)) {
                    System.out.println("DEsstino="+destinationname+""+entryName);
                    int n;
                    while ((n = zipinputstream.read(buf, 0, 1024)) > -1)
                        fileoutputstream.write(buf, 0, n);
                    System.out.println("Paso E");
                }
                zipinputstream.closeEntry();
                zipentry = zipinputstream.getNextEntry();
            }
            System.out.println("Paso F=");
            zipinputstream.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            // Every failure is rethrown as IOException so callers catch one type; finally still
            // closes the stream.
            throw new IOException(e.getMessage(), e);
        } finally {
            if (zipinputstream != null) {
                zipinputstream.close();
            }
        }
    }

    /**
     * Copies one entry of an open ZipFile into outputDir, throwing rather than skipping when the
     * entry resolves outside it.
     */
    private void unzipEntry( ZipFile zipfile, final ZipEntry entry, File outputDir) throws IOException {       
        File outputFile = new File(outputDir, entry.getName());
        if (!isInsideFolder(outputDir, outputFile)) {
            throw new IOException("Entry is outside of the target dir: " + entry.getName());
        }
        BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    /**
     * The trailing separator stops a sibling such as C:\zips2 from counting as inside C:\zips.
     */
    private static boolean isInsideFolder(File poBaseDir, File poTarget) throws IOException {
        String lsBase = poBaseDir.getCanonicalPath();
        if (!lsBase.endsWith(File.separator)) {
            lsBase = lsBase + File.separator;
        }
        return poTarget.getCanonicalPath().startsWith(lsBase);
    }
}
