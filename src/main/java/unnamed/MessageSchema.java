/*
 * Describes how one message type is created, parsed from a stream or a byte range, written and
 * sized, merged, finished, checked for completeness, compared and hashed.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
  void writeTo(Object message, OutputSink sink);

  ContinuationArg createInstance();

  boolean areEqual(ContinuationArg first, ContinuationArg second);

  void readFromInput(Object message, FrameContext context, NonNullHolder holder) throws IOException;

  int computeHash(ContinuationArg message);

  void merge(Object target, Object source);

  void finish(Object message);

  boolean isComplete(Object message);

  void readFromBytes(Object message, byte[] data, int offset, int limit, ConcatHelper helper);

  int computeSize(ContinuationArg message);
}
