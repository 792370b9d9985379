/*
 * Plain mutable holder of four status flags and a FileId address, with no behavior.
 */
package com.telmerex.mobile.sdk.model2;

import com.telmerex.mobile.sdk.core2.FileId;

public class FileFlags
{
    public boolean active;
    public boolean connected;
    public boolean registered;
    public boolean failed;

    public FileId address;
}
