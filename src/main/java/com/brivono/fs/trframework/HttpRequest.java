/*
 * Mutable holder for one HTTP call's method, target URL, content type, headers, parameters, body
 * and timeout.
 */
package com.brivono.fs.trframework;

import java.util.HashMap;

/**
 * Data struct for an HTTP Request
 */
public final class HttpRequest {
	
	public String method;
	public String url;
	public String contentType;
	public HashMap<String, String> headers;
	public HashMap<String, String> params;
	public byte[] body;
	public int timeout;
	
}
