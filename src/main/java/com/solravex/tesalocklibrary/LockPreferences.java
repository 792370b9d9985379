package com.solravex.tesalocklibrary;

import android.content.Context;
import android.content.SharedPreferences;

class LockPreferences {

    public static String getStoredLockKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("2GABVxgMbq8UQvvS",Context.MODE_PRIVATE);
        return sharedPreferences.getString("ALn5a4aBcFJtpsNH", null);
    }


    public static String getStoredDeviceKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("2GABVxgMbq8UQvvS",Context.MODE_PRIVATE);
        return sharedPreferences.getString("S4ZcuyI3w7wnub14t", null);
    }

}
