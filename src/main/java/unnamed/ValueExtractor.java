/*
 * An Rx function that ignores its input and returns the owner's value field, read again on every
 * call.
 */
package unnamed;

import rx.functions.Func1;

final class ValueExtractor implements Func1
{

	ValueExtractor(GlobalConfig globalconfig)
	{
		owner = globalconfig;
	}

	@Override
	public final Object call(Object obj)
	{
		return owner.value;
	}

	final GlobalConfig owner;
}
