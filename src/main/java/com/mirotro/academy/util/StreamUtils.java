/*
 * Reads an input stream to its end and returns bytes, a ByteBuffer or UTF-8 text. Errors are
 * printed and reported as null rather than thrown. None of the methods closes the input stream,
 * which remains the caller's to close.
 */
package com.mirotro.academy.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class StreamUtils {
    public static byte[] readAllBytes(InputStream inputStream) {
        byte[] data = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int numRead = 0;
            byte[] buf = new byte[512];
            // Copies only numRead bytes because the last chunk may be partial; an empty stream
            // yields an empty array, not null.
            while ((numRead = inputStream.read(buf)) != -1) {
                output.write(buf, 0, numRead);
            }
            data = output.toByteArray();
            output.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return data;
    }

    public static ByteBuffer readToByteBuffer(InputStream inputStream) {
        byte[] data = readAllBytes(inputStream);
        return data == null ? null : ByteBuffer.wrap(data);
    }

    public static CharSequence decodeUtf8(InputStream inputStream) {
        // Decode the byte data into characters
        Charset charset = Charset.forName("UTF-8");
        // A fresh decoder reports malformed bytes instead of replacing them, so invalid UTF-8
        // makes decodeUtf8 return null.
        CharsetDecoder decoder = charset.newDecoder();

        try {
            ByteBuffer buffer = StreamUtils.readToByteBuffer(inputStream);
            return buffer == null ? null : decoder.decode(buffer);
        } catch (CharacterCodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
