package unnamed;

public abstract class AbstractDataHolder extends BaseStream
{
}
