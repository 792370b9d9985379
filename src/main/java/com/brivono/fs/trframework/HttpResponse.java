/*
 * Holds an HTTP call's status, body, headers, any exception, and the request that produced it.
 */
package com.brivono.fs.trframework;

import java.util.List;
import java.util.Map;

/**
 * Response of a HTTP Request
 */
public final class HttpResponse {

	public int statusCode;
	public String statusMessage;
	public Object body;
	public Exception exception;
	public Map headers;
	public HttpRequest request;


	/**
	 * Returns the first value for headerName, or null when the map, the entry or its list is
	 * missing or empty; each header value must be a List of Strings.
	 */
	public String getFirstHeader(String headerName) {
		String value = null;
		
		if(headers != null && headers.containsKey(headerName)) {
			List headerValues = (List)headers.get(headerName);
			if(headerValues != null && headerValues.size() > 0) {
				value = (String)headerValues.get(0);
			}
		}
		return value;
	}
	
	/**
	 * Any 2xx status counts, so 204 passes and 304 fails.
	 */
	public boolean isSuccessful() {
		return statusCode >= 200 && statusCode < 300;
	}
}
