package unnamed;

/** A mediation adapter that an ad load went through. Part of the ads stand-in. */
public class AdReference {
}
