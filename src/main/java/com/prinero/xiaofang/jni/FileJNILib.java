/*
 * Loads the native filejni library once when the class initializes and exposes its byte-array and
 * string routines as static natives.
 */
package com.prinero.xiaofang.jni;

import java.io.ByteArrayOutputStream;

public class FileJNILib {

    static {
        System.loadLibrary("filejni");
    }

    public static native byte[] videoCrypt(byte[] data);

    public static native byte[] videoDecrypt(byte[] data);

    public static native String videoDecrypt(String data, ByteArrayOutputStream byteArrayOutputStream);

}
