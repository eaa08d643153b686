package unnamed;

/** Whether an intrinsic measurement asks for the smallest or the largest size. */
public enum MinMax {
    Min,
    Max
}
