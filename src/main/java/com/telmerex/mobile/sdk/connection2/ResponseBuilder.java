package com.telmerex.mobile.sdk.connection2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response builder.
 */
public class ResponseBuilder {

    /**
     * Create success result.
     *
     * @param currentCommand Name of the command that was executed.
     *
     * @return Json object with success response.
     */
    public static JSONObject successResponse(final String currentCommand)
            throws ResultException {
        JSONObject jsonObject = null;

        try {
            // Create JSON
            jsonObject = new JSONObject();

            // Retrieve command.
            // Update status.
            JSONObject statusObj = buildStatus(OperationResultCode.SUCCESS, "", "");
            jsonObject
                    .put("operation", currentCommand)
                    .put("status", statusObj);
        } catch (JSONException e) {
            throw new ResultException(OperationResultCode.GENERAL_ERROR, e.getLocalizedMessage());
        }

        return jsonObject;
    }

    /**
     * Create an error response with the specified exception.
     *
     * @param currentCommand The current command that is executed.
     * @param throwable      Thrown API exception.
     *
     * @return Json object with failed response.
     */
    public static JSONObject errorResponse(final String currentCommand,
                                           final Exception throwable) {
        JSONObject jsonObject = null;
        OperationResultCode errorCode = OperationResultCode.GENERAL_ERROR; // Set Error Code to General Error.
        String errorDescription = "";
        String errorMessage = "";

        if (throwable instanceof ResultException) {
            // Retrieve error from result exception.
            ResultException jsonException = (ResultException) throwable;
            errorCode = jsonException.getCode();
            errorDescription = jsonException.getErrorDescription();
            errorMessage = jsonException.getErrorMessage();
        } else {
            // Other exceptions report GENERAL_ERROR with its standard text. The message may be
            // null.
            errorDescription = ResultException.messageFor(errorCode);
            errorMessage = throwable.getLocalizedMessage();
        }

        try {
            // Create JSON
            jsonObject = new JSONObject();
            StringBuilder errorBuilder = new StringBuilder(errorDescription);
            // Truncated to 4000 characters; for example, a 4500-character text keeps its first
            // 4000.
            if(errorDescription.length() > 4000 ) {
                    errorDescription = String.copyValueOf(errorBuilder.toString().toCharArray(),0,4000);
            } else {
                errorDescription = String.copyValueOf(errorBuilder.toString().toCharArray(),0,errorDescription.length());
            }


            // A null message is passed through, and buildStatus then leaves out info.
            if(errorMessage != null ) {
                StringBuilder msgBuilder = new StringBuilder(errorMessage);

                if(errorMessage.length() > 4000 ) {
                    errorMessage = String.copyValueOf(msgBuilder.toString().toCharArray(),0,4000);
                } else {
                    errorMessage = String.copyValueOf(msgBuilder.toString().toCharArray(),0,errorMessage.length());
                }
            }

            // Update status.
            JSONObject statusObj = buildStatus(errorCode, errorDescription, errorMessage);

            jsonObject
                    .put("operation", currentCommand)
                    .put("status", statusObj);
        } catch (Exception e) {
            // Catch build JSON Error.
        }

        return jsonObject;
    }

    /**
     * Build Json Status Object with code, description and info.
     *
     * @param code Status Code to transmit.
     * @param description Error description.
     * @param info        Info that may be attached.
     *
     * @return Json status object.
     */
    public static JSONObject buildStatus(final OperationResultCode code, final String description,
                                          final String info) throws ResultException {
        JSONObject response = new JSONObject();

        try {
            response.put("code", code.getCode());
            response.put("description", description);
            // info appears only when it is non-null and non-empty.
            if (info != null && info.length() > 0) {
                response.put("info", info);
            }
        } catch (JSONException je) {
            throw new ResultException(OperationResultCode.GENERAL_ERROR, je.getLocalizedMessage());
        }

        return response;
    }


}
