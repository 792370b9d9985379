/*
 * Carries a timeout value in seconds for an HTTP error; the no-argument constructor leaves it at
 * 0, and instances are serializable.
 */
package ag.app.android.Model.Response;

import java.io.Serializable;

public class HttpErrorResponse implements Serializable
{
	private int TimeOutSeconds;

	public HttpErrorResponse()
	{
	}

	public HttpErrorResponse(int TimeOutSeconds)
	{
		this.TimeOutSeconds=TimeOutSeconds;
	}

	public int getTimeOutSeconds()
	{
		return TimeOutSeconds;
	}

	public void setTimeOutSeconds(int timeOutSeconds)
	{
		TimeOutSeconds=timeOutSeconds;
	}
}
