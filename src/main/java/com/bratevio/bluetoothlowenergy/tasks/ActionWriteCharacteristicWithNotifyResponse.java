/*
 * Runs a write-then-listen exchange with a BLE device. It registers a notification listener on a
 * second characteristic, writes values from getValueToWrite to the first one, and blocks until a
 * parsed notification ends the exchange. The listener hands each parse result to the blocked
 * bluetoothCall through a shared one-element array and a semaphore. Subclasses decide, through
 * parseResult, whether a notification is partial, needs another write or finishes the action.
 * Progress is accumulated weight divided by the total command weight plus 126.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.CharacteristicNotFoundException;
import com.bratevio.bluetoothlowenergy.CharacteristicWriteTimeoutException;
import com.bratevio.bluetoothlowenergy.OnCharacteristicChangedListener;
import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public abstract class ActionWriteCharacteristicWithNotifyResponse extends ActionWriteCharacteristic {

   public static final  TimeUnit DEFAULT_TIMEOUT_UNIT    = TimeUnit.SECONDS;
   public final         long     timeout                 = -1;
   public final         TimeUnit timeoutUnit             = TimeUnit.MILLISECONDS;
   /**
    * The second service and characteristic are where response notifications arrive; the first
    * pair, passed to the superclass, is the one written to.
    */
   public final UUID serviceUuid2;
   public final UUID characteristicUuid2;

   public ActionWriteCharacteristicWithNotifyResponse(
         ScannedDevice scannedDevice,
         UUID serviceUuid1,
         UUID characteristicUuid1,
         UUID serviceUuid2,
         UUID characteristicUuid2) {
      super(scannedDevice, serviceUuid1, characteristicUuid1);
      this.serviceUuid2 = serviceUuid2;
      this.characteristicUuid2 = characteristicUuid2;
   }

   public abstract BluetoothAction.BluetoothActionResult parseResult(byte[] data);
   /**
    * Grows with each addWeight call and is not reset here, so a later bluetoothCall on the same
    * instance starts from the earlier total.
    */
   public double accumulatedWeight = 0;

   public final void addWeight(double weight) {
      accumulatedWeight += weight;
      // The 126 matches the fixed steps in bluetoothCall (30 + 66 + 30); with getTotalCMDWeight()
      // of 0, the first two steps report round(30/126*100)=24 and round(96/126*100)=76.
      reportProgress((int)Math.round(accumulatedWeight/((double)(getTotalCMDWeight() + 126))*100));
   }

   @Override
   public final BluetoothAction.BluetoothActionResult bluetoothCall() throws Exception {
      // Starts with no permits, so tryAcquire blocks until the listener releases one for a
      // non-null parse result.
      final Semaphore semaphore = new Semaphore(0);
      // A one-element array lets the anonymous listener update the result that this method reads.
      final BluetoothAction.BluetoothActionResult[] results =
            new BluetoothAction.BluetoothActionResult[1];
      // Starting at SEND_NEXT_CMD makes the loop perform the first write.
      results[0] = BluetoothAction.BluetoothActionResult.SEND_NEXT_CMD;

      int numIterations = 30;
      addWeight(numIterations);

      OnCharacteristicChangedListener listener = new OnCharacteristicChangedListener<byte[]>() {
         @Override
         public void characteristicChangedTo(byte[] data) {
            results[0] = parseResult(data);
            addWeight(getWeightAfterCMD());
            // A null parse result releases nothing, so the waiting loop keeps waiting and ends by
            // timeout.
            if (results[0] != null) {
               semaphore.release();
            }
         }

         @Override
         public byte[] parseContent(byte[] data) {
            return data;
         }
      };
      // Replace any listener already registered for this characteristic
      synchronized (device.characteristicChangedListeners) {
         if (!device.characteristicChangedListeners.containsKey(serviceUuid2)) {
            device.characteristicChangedListeners.put(serviceUuid2, new HashMap<>());
         }
         HashMap<UUID, OnCharacteristicChangedListener> listeners =
               device.characteristicChangedListeners.get(serviceUuid2);
         if (listeners.containsKey(characteristicUuid2)) {
            listeners.remove(characteristicUuid2);
         }
         listeners.put(characteristicUuid2, listener);
      }
      addWeight(66);

      try {
         while (results[0] == BluetoothAction.BluetoothActionResult.PARTIAL_RESULT
                || results[0] == BluetoothAction.BluetoothActionResult.SEND_NEXT_CMD) {
            if (results[0] == BluetoothAction.BluetoothActionResult.SEND_NEXT_CMD) {
               byte[] valueToWrite = getValueToWrite();
               try {
                  try {
                     device.gattCallback.writeCharacteristic(
                           serviceUuid, characteristicUuid, valueToWrite, null);
                  } catch (CharacteristicWriteTimeoutException e) {
                     // A write timeout is only printed; the loop still waits for a notification as
                     // if the write had gone out.
                     e.printStackTrace();
                  }
               } catch (CharacteristicNotFoundException e) {
                  e.printStackTrace();
                  return getActionResultAfterCharacteristicNotFound();
               }
            }

            TimeUnit timeUnit = DEFAULT_TIMEOUT_UNIT;
            long waitTime;
            // timeout is fixed at -1, so the else branch applies and each wait lasts 10 of
            // DEFAULT_TIMEOUT_UNIT, that is 10 seconds.
            if (timeout > 0) {
               waitTime = timeout;
               timeUnit = timeoutUnit;
            }
            else {
               waitTime = 10;
            }

            boolean timedOut = false;
            boolean notReceived = true;
            while (notReceived && !timedOut) {
               boolean res = semaphore.tryAcquire(waitTime, timeUnit);
               if (res) {
                  // PARTIAL_RESULT leaves notReceived true, so the method keeps waiting without
                  // writing again; SEND_NEXT_CMD exits this loop so the outer loop writes the next
                  // value.
                  if (results[0] != BluetoothAction.BluetoothActionResult.PARTIAL_RESULT) {
                     if (results[0] != BluetoothAction.BluetoothActionResult.SEND_NEXT_CMD) {
                        // Any other non-null parse result except FAILED or TIMED_OUT is reported
                        // as COMPLETED.
                        if (results[0] != BluetoothAction.BluetoothActionResult.FAILED
                            && results[0] != BluetoothAction.BluetoothActionResult.TIMED_OUT) {
                           results[0] = BluetoothAction.BluetoothActionResult.COMPLETED;
                        }
                        notReceived = false;
                        numIterations = 30;
                        addWeight(numIterations);
                     }
                     else {
                        notReceived = false;
                     }
                  }
               }
               else {
                  // No notification within the wait disconnects the device and ends both loops
                  // with TIMED_OUT.
                  notReceived = false;
                  timedOut = true;
                  device.disconnect();
                  results[0] = BluetoothAction.BluetoothActionResult.TIMED_OUT;
               }
            }
         }
      } catch (InterruptedException e) {
         e.printStackTrace();
         // An interrupt ends the action as FAILED.
         results[0] = BluetoothAction.BluetoothActionResult.FAILED;
      } finally {
         synchronized (device.characteristicChangedListeners) {
            HashMap<UUID, OnCharacteristicChangedListener> listeners =
                  device.characteristicChangedListeners.get(serviceUuid2);
            // Removing the entry only while it still holds this listener keeps a listener
            // registered later by another action in place.
            if (listeners != null && listeners.get(characteristicUuid2) == listener) {
               listeners.remove(characteristicUuid2);
            }
         }
      }
      return results[0];
   }

   @Override
   public final HashMap<UUID, List<UUID>> getRequiredCharacteristics() {
      // Adds the notification characteristic to the superclass's required map, merging into an
      // existing service entry and skipping duplicates.
      HashMap<UUID, List<UUID>> requiredCharacteristics = super.getRequiredCharacteristics();
      List<UUID> characteristicList = new ArrayList<>();
      if (requiredCharacteristics.containsKey(serviceUuid2)) {
         characteristicList = requiredCharacteristics.get(serviceUuid2);
      }
      if (!characteristicList.contains(characteristicUuid2)) {
         characteristicList.add(characteristicUuid2);
      }
      requiredCharacteristics.put(serviceUuid2, characteristicList);
      return requiredCharacteristics;
   }
}
