/*
 * Unpacks the bundled database. The zip asset is copied byte for byte into the app's databases
 * folder and opened with zip4j, and an encrypted archive is then extracted into that same folder
 * using the password from Constant.getData.
 */
package com.mellanix.englishspeech;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class DatabaseManager {
	Context context;
	boolean isCopied = false;

    public DatabaseManager(Context context) {

        this.context = context;
    }
    public boolean copyDataBase() throws IOException 
    {
    	byte[] buffer;
    	// The databases folder that DatabaseHelper opens the extracted database in.
    	String databases = context.getDatabasePath("englishspeech.zip").getParent() + "/";
    	InputStream myInput = context.getAssets().open("englishspeech.zip");
    	OutputStream myOutput = new FileOutputStream(databases + "englishspeech.zip");
    	buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, and each write copies at most 1024 bytes.
        while ((length = myInput.read(buffer)) > 0) {
        myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
        ZipFile zipFile = null;

        try {
        zipFile =
        new ZipFile(databases + "englishspeech.zip");
        
        } catch (ZipException e2) {
                isCopied = false;
                e2.printStackTrace();
                }
        try {
        if (zipFile.isEncrypted()) {
             zipFile.setPassword(Constant.getData(context));
             zipFile.extractAll(databases);
        isCopied = true;
      }
      } catch (ZipException e1) {
       e1.printStackTrace();
      }
        // Returns true only when the archive reports encryption and extractAll completes without a
        // ZipException; an unencrypted archive is left unextracted and gives false.
        return isCopied;
    }
}
