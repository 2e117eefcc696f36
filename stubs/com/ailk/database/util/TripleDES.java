// Stand-in for the framework's TripleDES: DESede/ECB/PKCS5Padding with a fixed key, over Base64 text.
package com.ailk.database.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TripleDES
{
    /**
     * 24 字节密钥, 十六进制为 73796c617a612d74726163652d336465732d6b65792d3234
     */
    private static final byte[] KEY = "sylaza-trace-3des-key-24".getBytes(StandardCharsets.US_ASCII);

    /**
     * 解密 Base64 编码的密文
     */
    public static String decrypt(String encrypted) throws Exception
    {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "DESede"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
