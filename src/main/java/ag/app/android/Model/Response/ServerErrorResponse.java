package ag.app.android.Model.Response;

/**
 * Model used for errors received by the server.
 */
public class ServerErrorResponse extends Exception
{
	/**
	 * These are the expected values of Type. Nothing here checks a given type against them.
	 */
	public static final String POPUP="PopUp";
	public static final String BANNER="Banner";

	private String Type;
	private String Title;
	private String Description;

	/**
	 * No message is passed to Exception, so getMessage() is null. The title and description carry
	 * the text.
	 */
	public ServerErrorResponse(String type, String title, String description)
	{
		Type=type;
		Title=title;
		Description=description;
	}

	/**
	 * @return the error description.
	 */
	public String getDescription()
	{
		return Description;
	}

	/**
	 * @return the error title.
	 */
	public String getTitle()
	{
		return Title;
	}

	/**
	 * @return the error type.
	 *
	 * @see ServerErrorResponse#POPUP
	 * @see ServerErrorResponse#BANNER
	 */
	public String getType()
	{
		return Type;
	}

	public void setDescription(String description)
	{
		Description=description;
	}

	public void setTitle(String title)
	{
		Title=title;
	}

	public void setType(String type)
	{
		Type=type;
	}
}
