/*
 * A checked exception that carries only a reason code string; its message and cause are left
 * unset.
 */
package ag.app.android.Model.Response;

/**
 * Model for the payment errors.<br>
 */
public class PaymentErrorResponse extends Exception
{
	private String ReasonCode;

	public PaymentErrorResponse(String reasonCode)
	{
		ReasonCode=reasonCode;
	}

	public String getReasonCode()
	{
		return ReasonCode;
	}

	public void setReasonCode(String reasonCode)
	{
		ReasonCode=reasonCode;
	}
}
