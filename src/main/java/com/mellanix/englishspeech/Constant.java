/*
 * Derives a fixed key from the app itself: the package name followed by a string resource is
 * hashed with MD5 and written as 32 lowercase hex characters, two for each of the 16 digest bytes.
 * DatabaseManager uses the result as the zip password.
 */
package com.mellanix.englishspeech;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Constant {
    public static final String getData(Context context) {
        String string = "";
        try {
            string = getString(context);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] digest = md5.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // b & 255 maps a signed byte such as -1 to 255, so it prints as ff rather than
                // ffffffff; the loop below pads values under 16, so 10 becomes 0a.
                String hex = Integer.toHexString(b & 255);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                stringBuffer.append(hex);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            // On a platform without MD5, an empty string is returned instead of a key.
            return "";
        }
    }

    private static String getName(Context context) {
        return context.getPackageName();
    }

    private static String getString(Context context) {
        return getName(context) + context.getString(R.string.englishspeech);
    }
}
