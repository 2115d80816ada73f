/*
 * Computes MD5 digests and returns them as lowercase hexadecimal through Hex.encodeBytes. String
 * input is encoded as UTF-8 and hashed by digest2, while file input is streamed through a
 * MessageDigest in 4096-byte blocks.
 */
package com.valrinor.framework.utils.codec;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 计算字符串、字节数组或文件的 MD5 摘要，并以十六进制字符串返回。
 */

public class DigestUtil {


    public static String digestString(String aStr){
        // Null, empty and whitespace-only strings yield null rather than a digest; any other
        // string is hashed untrimmed.
        if(aStr==null || aStr.trim().length() < 1)
            return null;

        String digest=null;
        try{
            digest = DigestUtil.digest2(aStr.getBytes("UTF-8"));

        }catch(UnsupportedEncodingException e){
            throw new RuntimeException(e.getMessage(), e);
        }
        return digest;
    }

    public static String digest2(byte[] aPassword){
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // MD5 gives 16 bytes and each byte becomes two hex characters, so the result is 32
            // characters long.
            return Hex.encodeBytes(digest.digest(aPassword));
        }catch(Exception e){
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String digestFile(String fileURI) {
        String digestString = null;
        BufferedInputStream in = null;
        byte[] buffer = new byte[4096];
        int readSize;
        MessageDigest messagedigest;

        try {
            messagedigest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(fileURI));

            // read returns -1 at end of stream, which ends the loop; each block updates the digest
            // with only the bytes actually read.
            while ((readSize = in.read(buffer)) > 0)
                messagedigest.update(buffer, 0, readSize);
            in.close();
            digestString = Hex.encodeBytes(messagedigest.digest());
        } catch (Exception e) {
            // Any failure, such as a missing file, is printed and leaves the result null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return digestString;
    }


}
