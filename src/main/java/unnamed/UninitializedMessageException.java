package unnamed;

/**
 * Thrown when a message is missing required fields.
 */
public final class UninitializedMessageException extends RuntimeException
{

	/**
	 * A fixed value keeps the serialized form the same when the class is rebuilt.
	 */
	private static final long serialVersionUID = -7466929953374883507L;
	
	public UninitializedMessageException()
	{
		super(
		"Message was missing required fields.  (Lite runtime could not determine which fields were missing)."
		);
	}
}
