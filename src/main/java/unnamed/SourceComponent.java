package unnamed;

/** A component of the ads SDK that builds its result on request. */
public interface SourceComponent {
    ComponentResult buildResult();
}
