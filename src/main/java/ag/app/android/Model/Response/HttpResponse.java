/*
 * Wraps an HTTP response body as one string, which stays null when the empty constructor is used.
 */
package ag.app.android.Model.Response;

/**
 * Model for an http response.
 */
public class HttpResponse
{
	private String Response;

	public HttpResponse()
	{
	}

	public HttpResponse(String Response)
	{
		this.Response=Response;
	}

	public String getResponse()
	{
		return Response;
	}

	public void setResponse(String response)
	{
		Response=response;
	}
}
