package com.mellanix.englishspeech;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the password for the encrypted database archive from the package name and the
 * englishspeech string resource.
 */
public class Constant {
    /**
     * Returns the lowercase hex MD5 of that text, always 32 characters. It returns "" only when
     * MD5 is unavailable.
     */
    public static final String getData(Context context) {
        String string = "";
        try {
            string = getString(context);
            MessageDigest getInstance = MessageDigest.getInstance("MD5");
            getInstance.update(string.getBytes());
            byte[] digest = getInstance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                String toHexString = Integer.toHexString(b & 255);
                // Pads one-digit bytes, so 0x0a gives "0a" instead of "a". Without the padding the
                // key would be shorter and would not match.
                while (toHexString.length() < 2) {
                    toHexString = "0" + toHexString;
                }
                stringBuffer.append(toHexString);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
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
