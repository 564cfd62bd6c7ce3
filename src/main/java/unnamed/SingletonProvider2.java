/*
 * Exposes one shared instance whose get returns the ProviderHolder's value as a StateHolder; that
 * holder wraps a StateHolder built in the constructor.
 */
package unnamed;

public final class SingletonProvider2 implements Provider
{
	public static final SingletonProvider2 INSTANCE = new SingletonProvider2();

	public final ProviderHolder holder;

	public SingletonProvider2()
	{
		StateHolder state = new StateHolder();

		this.holder = new ProviderHolder( state );
	}

	@Override
	public final Object get()
	{
		return (StateHolder) this.holder.value;
	}
}
