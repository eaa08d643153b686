package unnamed;

/** The parameters of one kind of key; an output prefix is one of them. */
public abstract class Session2 extends FlagBase {
}
