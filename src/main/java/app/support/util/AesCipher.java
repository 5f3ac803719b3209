/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, using the raw bytes of a string
 * as the key. Text goes through encrypt and then toHex to become an uppercase hex string, and
 * decryptHex reverses that with hexToBytes and decrypt. Raw resources are read whole by
 * readRawResource and then decrypted, and writeTempVideo writes the decrypted bytes into a temp
 * file. Cipher failures are printed and turned into a null return instead of being thrown.
 */
package app.support.util;

import android.content.res.Resources;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String decryptHex(String str, String key) {
        byte[] bytes = decrypt(hexToBytes(str), key);
        return new String(bytes);
    }

    public static byte[] decryptRaw(Resources res, int resId, String key) {
        return decrypt(readRawResource(res, resId), key);
    }

    /**
     * A new cipher is built on each call, so the class keeps no state between calls. Any checked
     * cipher exception ends in null, including a rejected key or input whose padding does not
     * check out.
     */
    public static byte[] decrypt(byte[] binResource, String key) {

        try {
            Key skeySpec = new SecretKeySpec(keyBytes(key), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/" + "PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(binResource);
            return decrypted;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptToHex(String str, String key) {
        return toHex(encrypt(str, key));
    }

    /**
     * The plaintext is encoded as UTF-8 before encryption. The output is the input rounded up to
     * the next 16-byte block, so 5 bytes become 16 and 16 bytes become 32.
     */
    public static byte[] encrypt(String str, String key) {
        try {
            Key skeySpec = new SecretKeySpec(keyBytes(key), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/" + "PKCS5Padding");
            byte[] src = str.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(src);
            return encrypted;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The buffer is sized from available() and filled with one read. Any exception, including an
     * unknown resource id, is printed and gives null.
     */
    public static byte[] readRawResource(Resources res, int resId) {
        try {
            InputStream istr = res.openRawResource(resId);
            byte[] binResource = new byte[istr.available()];
            istr.read(binResource);
            return binResource;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts the resource and writes it to a temp file named from the resource id with an .mp4
     * suffix. The file is marked for deletion when the VM exits, and the caller gets the
     * descriptor of a new input stream opened on it.
     */
    public static FileDescriptor writeTempVideo(Resources res, int resId, String key) throws IOException {
        byte[] videoBytes = decryptRaw(res, resId, key);
        File tempFile = File.createTempFile("" + resId, ".mp4");
        tempFile.deleteOnExit();
        FileOutputStream output = new FileOutputStream(tempFile);
        output.write(videoBytes);
        output.close();
        return new FileInputStream(tempFile).getFD();
    }

    /**
     * A non-null key is used byte for byte, so its length must be one AES accepts (16, 24 or 32
     * bytes). Otherwise cipher init fails and the caller gets null. A null key falls back to a new
     * 24-byte array.
     */
    public static byte[] keyBytes(String theKey) {
        if (theKey != null) {
            return theKey.getBytes();
        } else {
            return new byte[24];
        }
    }

    /**
     * Each byte is masked to the range 0 to 255 and padded to two uppercase digits, so 0x0A gives
     * 0A and -1 gives FF.
     */
    public static String toHex(byte[] buf) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String temp = Integer.toHexString(buf[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            strBuf.append(temp.toUpperCase());
        }
        return strBuf.toString();
    }

    /**
     * Reads pairs of hex digits, high digit first, so 1F gives 1*16+15 = 31. An empty string gives
     * null, a trailing odd digit is dropped, and a non-hex digit throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1) return null;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

}
