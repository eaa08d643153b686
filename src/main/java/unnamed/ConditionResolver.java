/*
 * Contract that matches continuation conditions and resolves values within a flow.
 */
package unnamed;

public interface ConditionResolver {

    Boolean isMatch(ResumeWithContinuation condition);

    Object resolve(ReceiverRef context, BinaryFunction crop, FlowState finished);
}
