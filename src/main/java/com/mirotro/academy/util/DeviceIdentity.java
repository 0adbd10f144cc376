/*
 * Gives the app a random UUID that persists across launches. If the IDENTITY file in the app's
 * files directory is absent, the first call writes one there. It then reads the file back and
 * caches the text in a static field for later calls.
 */
package com.mirotro.academy.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIdentity {
    private static String cachedIdentity;

    public static synchronized String getDeviceIdentity(Context context) {
        if (cachedIdentity == null) {
            File identityFile = new File(context.getFilesDir(), "IDENTITY");
            try {
                if (!identityFile.exists()) {
                    writeIdentityFile(identityFile, UUID.randomUUID().toString());
                }
                cachedIdentity = readIdentityFile(identityFile);
            } catch (Exception e) {
                // I/O errors surface as an unchecked exception, and the cache stays null, so the
                // next call tries again.
                throw new RuntimeException(e);
            }
        }

        return cachedIdentity;
    }

    private static String readIdentityFile(File file) throws IOException {
        RandomAccessFile randomReader = new RandomAccessFile(file, "r");
        byte[] buf = new byte[(int) randomReader.length()];
        randomReader.readFully(buf);
        randomReader.close();
        // Uses the platform default charset, matching writeIdentityFile; a UUID string is ASCII,
        // so it reads back unchanged.
        return new String(buf);
    }

    private static void writeIdentityFile(File file, String content) throws IOException {
        FileOutputStream output = new FileOutputStream(file);
        byte[] buf = content.getBytes();
        output.write(buf);
        output.close();
    }
}
