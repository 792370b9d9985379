package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.OnCharacteristicChangedListener;
import com.bratevio.bluetoothlowenergy.ScannedDevice;
import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;

import java.security.MessageDigest;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*package*/ final class TesaLockDevice {

    public final AtomicBoolean challengeReceived = new AtomicBoolean(false);

    ////////////////////////////////////
    /* BluetoothLE Services & Characteristics */
    /////////////////////////////////////////////
    public final static byte[] magicKey=new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    public final static byte magicLength = (byte) (magicKey.length - 20 + 2);


    public final static UUID lockService = UUID.fromString("9A0852AC-C541-11E7-ABC4-CEC278B6B50A");
    public final static UUID challengeChar = UUID.fromString("9A085658-C541-11E7-ABC4-CEC278B6B50A");
    public final static UUID commandChar = UUID.fromString("9A085D10-C541-11E7-ABC4-CEC278B6B50A");
    final static UUID responseChar = UUID.fromString("9A085E14-C541-11E7-ABC4-CEC278B6B50A");
    public final static UUID statusChar = UUID.fromString("9A085AD6-C541-11E7-ABC4-CEC278B6B50A");
    public final static UUID nameChar = UUID.fromString("9A085F9A-C541-11E7-ABC4-CEC278B6B50A");
    public final static UUID versionChar = UUID.fromString("9A08608A-C541-11E7-ABC4-CEC278B6B50A");
    public final static UUID genericAccessService=UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public final static UUID deviceNameChar=UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    public final static UUID deviceInfoService=UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public final static UUID firmwareRevisionChar=UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public ScannedDevice device;
    public Date connectedAt;
    public String rawName = null;
    public String deviceName = null;
    public String versionHex = null;

    // advertising data elements: length, type 0x09 (complete local name), then the name
    public final static byte[] deviceTypeBytes=new byte[]{16, 9, 68, 101, 118, 105, 99, 101, 32, 68, 70, 85, 32, 77, 111, 100, 101};
    public final static byte[] appLoaderBytes=new byte[]{10, 9, 65, 112, 112, 76, 111, 97, 100, 101, 114};

    public final byte[] challengeBuffer;

    public TesaLockDevice(ScannedDevice device)
    {
        this.device=device;
        setupListeners(device);
        challengeBuffer = new byte[20];
    }

    public final byte[] encryptPayload(String data2encrypt, byte[] challenge) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");

        synchronized (challengeBuffer)
        {
            sha1.update(challengeBuffer,0,challengeBuffer.length);
        }
        byte[] code_bytes=sha1.digest();
        byte[] data_bytes=data2encrypt.getBytes();
        byte[] merged=new byte[code_bytes.length+data_bytes.length];
        System.arraycopy(code_bytes,0,merged,0,code_bytes.length);
        System.arraycopy(data_bytes,0,merged,code_bytes.length,data_bytes.length);

        MessageDigest md5 = MessageDigest.getInstance("MD5");;
        md5.update(merged);
        byte[] key= md5.digest();
        char[] hexArray = HexManager.hexArray;
        byte[] data = challenge;
        int tpd = data.length % key.length;
        byte[] data2crypt;
        if (tpd != 0)
        {
            data2crypt = new byte[(data.length + key.length) - tpd];//'Similar to padding
        }else{
            data2crypt = data;
        }
        System.arraycopy(data, 0, data2crypt, 0, data.length);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data2crypt);
    }


    public final void setupListeners(ScannedDevice device)
    {
        this.device = device;
        this.challengeReceived.set(false);
        connectedAt = new Date();

        OnCharacteristicChangedListener nameRawListener = new OnCharacteristicChangedListener() {
            @Override
            public void characteristicChangedTo(Object objParsedValue) {//do nothing
            }

            @Override
            public Object parseContent(byte[] byteRxBlock) {
                try {
                    rawName = new String(byteRxBlock, "ISO-8859-1");
                }catch(Exception e) {
                    rawName = null;
                    e.printStackTrace();
                }
                return null;
            }
        };
        device.setOnCharacteristicListener(genericAccessService,deviceNameChar,nameRawListener);

        OnCharacteristicChangedListener nameListener = new OnCharacteristicChangedListener() {
            @Override
            public void characteristicChangedTo(Object objParsedValue) {//do nothing
            }

            @Override
            public Object parseContent(byte[] byteRxBlock) {
                try {
                    deviceName = new String(byteRxBlock, "ISO-8859-1").trim();
                }catch(Exception e) {
                    deviceName = null;
                    e.printStackTrace();
                }
                return null;
            }
        };

        device.setOnCharacteristicListener(lockService,nameChar,nameListener);

        OnCharacteristicChangedListener challengeListener = new OnCharacteristicChangedListener<byte[]>() {
            @Override
            public void characteristicChangedTo(byte[] objParsedValue) {
                int size = challengeBuffer.length < objParsedValue.length ? challengeBuffer.length : objParsedValue.length;

                synchronized (challengeBuffer) {
                    System.arraycopy(objParsedValue,0,challengeBuffer,0,size);
                    challengeReceived.set(true);
                }
            }

            @Override
            public byte[] parseContent(byte[] byteRxBlock) {
                return byteRxBlock;
            }
        };

        device.setOnCharacteristicListener(lockService,challengeChar,challengeListener);

        CommandCharacteristicListener commandListener = new CommandCharacteristicListener();

        device.setOnCharacteristicListener(lockService,commandChar,commandListener);

        StatusCharacteristicListener statusListener = new StatusCharacteristicListener();

        device.setOnCharacteristicListener(lockService,statusChar,statusListener);

        class VersionListener implements OnCharacteristicChangedListener<String> {
            @Override
            public void characteristicChangedTo(String objParsedValue) {
                versionHex = objParsedValue;
            }

            @Override
            public String parseContent(byte[] byteRxBlock) {
                return HexManager.byteArrayToString(byteRxBlock);
            }
        }
        OnCharacteristicChangedListener versionListener = new VersionListener();

        device.setOnCharacteristicListener(deviceInfoService,firmwareRevisionChar,versionListener);

    }

    public final String getDisplayName(){
        return (deviceName != null) ? deviceName : ((rawName != null) ? rawName : device.getAdvertisedName()).trim();
    }

    // busy-waits until the lock has sent its challenge
    public final void waitForChallenge() {
        while (!challengeReceived.get()) {
            try {
                Thread.sleep(2L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public interface LockStateCallback{
    }

    @Override
    public final String toString() {
        return "TESA_Lock{device=" + this.device.getAdvertisedName() + '}';
    }

}
