package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.RfInterface;

/**
 * Callbacks for backend add and remove results, backend file changes, and reader reads and writes.
 * Only the whole-file read and write events say which RfInterface carried them; the sub-file
 * events do not.
 */
public interface TelmerexNeonFileEventListenerV2 extends TelmerexMobileSdkBaseEventListener {

	/**
	 * Backend request to add a TelmerexNeonFile is done.
	 * 
     * @param status TelmerexMobileSdkStatus of that operation
     */
	void backendRequestAddFileDoneEvent(TelmerexMobileSdkStatus status);

	/**
	 * Backend request to remove a TelmerexNeonFile is done.
	 *
	 * @param status TelmerexMobileSdkStatus of that operation
	 */
	void backendRequestRemoveFileDoneEvent(TelmerexMobileSdkStatus status);

	/**
	 * Backend update of the TelmerexNeonFile.
	 * 
	 * @param file TelmerexNeonFile
	 */
	void backendFileChangedEvent(TelmerexNeonFile file);
	
	/**
	 * Reader read a file.
	 * 
	 * @param file TelmerexNeonFile
	 * @param rfInterface RfInterface
	 */
	void readerReadFileEvent(TelmerexNeonFile file, RfInterface rfInterface);
	
	/**
     * Reader read sub file update.
	 * 
     * @param file TelmerexNeonFile
     */
	void readerReadSubFileEvent(TelmerexNeonFile file);
	
	/**
     * Reader write file.
	 * 
     * @param file TelmerexNeonFile
	 * @param rfInterface RfInterface
     */
	void readerWriteFileEvent(TelmerexNeonFile file, RfInterface rfInterface);

	/**
	 * Reader write sub file update.
	 *
	 * @param file TelmerexNeonFile
	 */
	void readerWriteSubFileEvent(TelmerexNeonFile file);

}
