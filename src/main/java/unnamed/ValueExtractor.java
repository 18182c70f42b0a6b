package unnamed;

final class ValueExtractor implements anf
{

	ValueExtractor(GlobalConfig globalconfig)
	{
		owner = globalconfig;
	}

	@Override
	public final Object a(Object obj)
	{
		return owner.value;
	}

	final GlobalConfig owner;
}
