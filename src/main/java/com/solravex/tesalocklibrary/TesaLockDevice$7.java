package com.solravex.tesalocklibrary;

class TesaLockDevice$7 implements BluetoothTaskLockUpdate.OnFileTransferProgressChange {
}
