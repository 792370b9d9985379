/*
 * Routes a JSON request from the LC caller to one of four file commands and turns any failure into
 * an error response. dispatch takes the LC context from SessionRegistry and holds its
 * responsePending flag true for the whole call, clearing it on every exit path;
 * SessionRegistry.canProceed and InterfaceController.deactivate read that flag to tell that an LC
 * request is in flight. Only apiVersion 3 with caller "LC" reaches a command, and each command
 * handler receives the same FileManager, registry and context.
 */
package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.fileops.DeployCommand;
import com.telmerex.mobile.sdk.fileops.FileDeleter;
import com.telmerex.mobile.sdk.fileops.ReadCommand;
import com.telmerex.mobile.sdk.fileops.WriteCommand;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.model2.InterfaceSource;

import org.json.JSONObject;

public class CommandDispatcher {
    public SessionRegistry session;

    public FileManager fileManager;

    public final JSONObject dispatch(JSONObject request) {
        // getSession may create the LC context in a free slot. It returns null once all three
        // slots belong to other sources, and that case is reported as GENERAL_ERROR.
        ConnectionContext contextInstance = this.session.getSession(InterfaceSource.LC);
        // This name goes into the error response when the failure happens before the request's
        // operation is read.
        String operation = "Unknown Operation";
        JSONObject response;
        int operationIndex;
        try {
            if (contextInstance == null) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "No context found");
            }

            contextInstance.responsePending = true;
            operation = request.optString("operation", "EMPTY");

            String caller = request.optString("caller");

            // A missing apiVersion reads as Long.MAX_VALUE, so it fails the same way as any
            // version other than 3: WRONG_API_VERSION, with the registry's SDK version bytes as
            // the message.
            long apiVersion = request.optLong("apiVersion", Long.MAX_VALUE);

            if (apiVersion != Long.MAX_VALUE) {
                if (apiVersion == 3) {
                    OperationResultCode resultCode = OperationResultCode.INVALID_PARAMETER;
                    if (caller == null || !caller.equals(InterfaceSource.valueOf("LC").name())) {
                        throw new ResultException(resultCode, "Invalid Caller");
                    }

                    if (operation == null || operation.equals("EMPTY")) {
                        // The name is set before throwing so that the error response reports
                        // LC_UNKNOWN instead of EMPTY.
                        operation = "LC_UNKNOWN";
                        throw new ResultException(resultCode, "Invalid Operation");
                    }

                    // Example: operation "LC_READ_2" gives index 2 and runs ReadCommand.readFiles.
                    // "LC_UNKNOWN" (index 4) and any unlisted name fall to the default branch
                    // below.
                    switch (operation) {
                        case "LC_DELETE_2":
                            operationIndex = 3;
                            break;
                        case "LC_DEPLOY_2":
                            operationIndex = 0;
                            break;
                        case "LC_UNKNOWN":
                            operationIndex = 4;
                            break;
                        case "LC_WRITE":
                            operationIndex = 1;
                            break;
                        case "LC_READ_2":
                            operationIndex = 2;
                            break;
                        default:
                            operationIndex = -1;
                            break;
                    }

                    FileManager fileManager = this.fileManager;

                    switch (operationIndex) {
                        case 0:
                            response = DeployCommand.deploy(request, fileManager, this.session, contextInstance);
                            break;
                        case 1:
                            response = WriteCommand.writeFile(request, fileManager, this.session, contextInstance);
                            break;
                        case 2:
                            response = ReadCommand.readFiles(request, fileManager, this.session, contextInstance);
                            break;
                        case 3:
                            response = FileDeleter.deleteFiles(request, fileManager, this.session, contextInstance);
                            break;
                        default:
                            // An unknown operation is returned as a normal response rather than
                            // thrown, so it still passes through the flag reset after the try.
                            response = ResponseBuilder.errorResponse(operation, new ResultException(OperationResultCode.UNKNOWN_OPERATION, operation));
                            break;
                    }
                } else {
                    throw new ResultException(OperationResultCode.WRONG_API_VERSION, this.session.sdkVersion.clone());
                }
            } else {
                throw new ResultException(OperationResultCode.WRONG_API_VERSION, this.session.sdkVersion.clone());
            }
        } catch (Exception e) {
            if (contextInstance != null) {
                contextInstance.responsePending = false;
            }

            return ResponseBuilder.errorResponse(operation, e);
        }

        contextInstance.responsePending = false;
        return response;
    }
}
