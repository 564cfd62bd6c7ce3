package unnamed;

/**
 * Supplies the manager's progress value (kind 0) or the manager itself.
 */
public final class FieldValueSupplier implements ValueProvider
{
	public final byte kind;
	public final ProgressManager owner;
	
	public FieldValueSupplier(ProgressManager m, byte kind)
	{
		this.kind = kind;
		this.owner = m;
	}
	
	@Override
	public Object getValue()
	{
		// Kind 0 returns the progress value; any other kind returns the manager itself.
		switch(kind)
		{
			case 0: return (ProgressValue) owner.progress;
			default: return owner;
		}
	}
}
