package com.solravex.tesalocklibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class NotificationLog {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public static final Object writeLock = new Object();

    public static Boolean debuggable = null;
    public static Boolean storagePermitted = null;

    public static void refreshFlags(Context context){
        debuggable = ((context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        storagePermitted = (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public static void appendLog(Context context, String message) {
        try {
            if(context != null){
                refreshFlags(context);
            }

            if (debuggable && storagePermitted) {
                File extDir = new File(Environment.getExternalStorageDirectory().getPath() + "/OpenowLogs");
                if (!extDir.exists())
                    if (!extDir.mkdirs())
                        return;
                Date date = new Date();
                String fileDate;
                synchronized (dateFormat) {
                    fileDate = dateFormat.format(date);
                }
                String logDate;
                synchronized (dateTimeFormat) {
                    logDate = dateTimeFormat.format(date);
                }
                synchronized (writeLock) {
                    File appendLogFile = new File(extDir.getPath() + "/" + fileDate + ".notifications.txt");
                    appendLogFile.createNewFile();
                    FileOutputStream fOut = new FileOutputStream(appendLogFile, true);
                    try {
                        fOut.write((logDate + " " + message + "\r\n").getBytes("UTF-8"));
                    } finally {
                        fOut.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
