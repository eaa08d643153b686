package unnamed;

/** How urgent a job is among the jobs that take turns; user input goes first. */
public enum InputPriority {
    UserInput,
    Default
}
