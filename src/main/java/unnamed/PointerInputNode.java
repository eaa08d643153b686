/*
 * Tracks pointers for a tree of pointer input nodes, each bound to a modifier chain, and forwards
 * pointer changes to the PointerHandlerNode instances in that chain. hitTest runs first: it finds
 * the node's layout coordinates, rewrites each followed pointer's change into local positions,
 * stores them in hitPointers, and builds a PointerState whose phase it adjusts from bounds
 * tracking. dispatchMainEvent then sends that state through an initial pass, the children and a
 * main pass. dispatchFinalEvent sends a final pass, recurses, and calls cleanup, which updates the
 * bounds flags and pointer ids before hitPointers and layoutCoordinates are cleared for the next
 * event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends NodeBase {
   /**
    * Set by hitTest from the modifier chain and cleared at the end of dispatchFinalEvent; both
    * dispatch methods read its packedSize, so they depend on hitTest having run for the current
    * event.
    */
   public LayoutCoordinator layoutCoordinates;
   /**
    * State built by the latest hitTest; the dispatch passes hand it to every handler and cleanup
    * reads it.
    */
   public PointerState pointerState;
   /**
    * Copy of inBounds taken in cleanup, which the next hitTest compares against to detect a change
    * of bounds.
    */
   public boolean wasInBounds;
   public final ModifierNode modifierNode;
   /**
    * Ids this node follows; hitTest only processes changes whose id is in this set, and cleanup
    * and removePointer shrink it.
    */
   public final PointerIdSet pointerIds;
   /**
    * Local-coordinate copies of the followed changes, keyed by pointer id; filled only by a
    * hitTest that found coordinates and emptied by dispatchFinalEvent.
    */
   public final PointerChangeMap hitPointers;
   public boolean inBounds;
   /**
    * Set by cleanup to whether the last phase was 5, and read by hitTest when phase 4 arrives
    * while the node was already in bounds.
    */
   public boolean wasDown;

   public PointerInputNode(ModifierNode modifierNode) {
      this.modifierNode = modifierNode;
      PointerIdSet pointerIds = new PointerIdSet();
      // Both containers start with room for two pointers; inBounds and wasDown start true, so the
      // first hitTest treats the node as in bounds.
      pointerIds.elements = new long[2];
      this.pointerIds = pointerIds;
      this.hitPointers = new PointerChangeMap(2);
      this.inBounds = true;
      this.wasDown = true;
   }

   @Override
   public final boolean hitTest(PointerChangeMap changes, ParentCoordinates parentCoordinates, ToolHost pointerEvent, boolean isInBounds) {
      // The superclass result is the changed flag that decides at the end whether an unchanged
      // move may be suppressed; a detached modifier node returns true at once without touching any
      // state.
      boolean changed = super.hitTest(changes, parentCoordinates, pointerEvent, isInBounds);
      ModifierNode node = this.modifierNode;
      if (!node.attached) {
         return true;
      }

      // find the coordinates of the pointer input node in this modifier chain
      NodeVector stack = null;
      // Walks the chain depth first: a DelegatingModifierNode whose kindSet has bit 16 is entered
      // directly when exactly one delegate has that bit, while several such delegates are all
      // pushed onto stack and visited through ViewCompatUtils.getLastChildNode. Each
      // PointerHandlerNode met overwrites layoutCoordinates, so the last one visited wins.
      while (node != null) {
         if (node instanceof PointerHandlerNode) {
            this.layoutCoordinates = ViewCompatUtils.getNodeCoordinates((PointerHandlerNode) node, 16);
         } else if ((node.kindSet & 16) != 0 && node instanceof DelegatingModifierNode) {
            int matchCount = 0;
            for (ModifierNode child = ((DelegatingModifierNode) node).delegate; child != null; child = child.nextSibling) {
               if ((child.kindSet & 16) != 0) {
                  if (++matchCount == 1) {
                     node = child;
                  } else {
                     if (stack == null) {
                        stack = new NodeVector(new ModifierNode[16]);
                     }
                     if (node != null) {
                        stack.add(node);
                        node = null;
                     }
                     stack.add(child);
                  }
               }
            }

            if (matchCount == 1) {
               continue;
            }
         }

         node = ViewCompatUtils.getLastChildNode(stack);
      }

      // Without coordinates no change is copied and hitPointers is left as it was.
      if (this.layoutCoordinates == null) {
         return true;
      }

      PointerIdSet pointerIds = this.pointerIds;
      PointerChangeMap hitPointers = this.hitPointers;
      int changeCount = changes.size();
      for (int i = 0; i < changeCount; i++) {
         long pointerId = changes.keyAt(i);
         PointerInputChange change = (PointerInputChange) changes.valueAt(i);
         // Changes for ids this node does not follow are ignored.
         if (pointerIds.contains(pointerId)) {
            long previousPosition = change.previousPosition;
            long position = change.position;
            // both packed coordinates of each position must be finite
            if (((previousPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L
                  && ((position & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
               // Historical entries whose position fails the same finiteness check are dropped
               // rather than converted, so the copy may hold fewer entries than the original.
               ArrayList historical = new ArrayList<>(change.getHistorical().size());
               List history = change.getHistorical();
               int historySize = history.size();
               for (int h = 0; h < historySize; h++) {
                  PointerHistoryEntry entry = (PointerHistoryEntry) history.get(h);
                  long entryPosition = entry.position;
                  if (((entryPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                     long uptimeMillis = entry.uptimeMillis;
                     long localEntryPosition = this.layoutCoordinates.toLocalPosition(parentCoordinates, entryPosition);
                     float pressure = entry.pressure;
                     long originalPosition = entry.originalPosition;
                     historical.add(new PointerHistoryEntry(uptimeMillis, localEntryPosition, pressure, originalPosition, entry.scrollDelta));
                  }
               }

               // Current and previous positions are converted through toLocalPosition relative to
               // parentCoordinates; every other field is copied unchanged into the new
               // PointerInputChange.
               long localPreviousPosition = this.layoutCoordinates.toLocalPosition(parentCoordinates, previousPosition);
               long localPosition = this.layoutCoordinates.toLocalPosition(parentCoordinates, position);
               long id = change.pointerId;
               long uptimeMillis = change.uptimeMillis;
               boolean pressed = change.pressed;
               long previousUptimeMillis = change.previousUptimeMillis;
               boolean previousPressed = change.previousPressed;
               int type = change.type;
               long scrollDelta = change.scrollDelta;
               float pressure = change.pressure;
               float scaleFactor = change.scaleFactor;
               long panOffset = change.panOffset;
               long historicalCount = change.historicalCount;
               PointerInputChange localChange = new PointerInputChange(id, uptimeMillis, localPosition, pressed, pressure, previousUptimeMillis, localPreviousPosition, previousPressed, type, historical, scrollDelta, scaleFactor, panOffset, historicalCount);
               // The copy's previousChange is the incoming change's own previousChange when set,
               // otherwise the incoming change itself, so a copy made from a copy still points at
               // the change the first copy came from.
               PointerInputChange previousChange = change.previousChange;
               if (previousChange == null) {
                  previousChange = change;
               }

               localChange.previousChange = previousChange;
               PointerInputChange originalChange = change.previousChange;
               if (originalChange != null) {
                  change = originalChange;
               }

               localChange.previousChange = change;
               hitPointers.put(pointerId, localChange);
            }
         }
      }

      // With no hit pointers there is nothing to dispatch: the id set is emptied, the children are
      // discarded and true is returned.
      if (hitPointers.size() == 0) {
         pointerIds.size = 0;
         this.children.clear();
         return true;
      }

      // drop ids that are no longer part of the changes
      for (int i = pointerIds.size - 1; -1 < i; i--) {
         // Scans from the end and shifts later ids left over a removed one; e.g. ids [5, 7, 9]
         // with 7 missing from changes become [5, 9] with size 2.
         if (changes.indexOfKey(pointerIds.elements[i]) < 0) {
            int last = pointerIds.size;
            if (i < last) {
               last--;
               for (int k = i; k < last; k++) {
                  long[] elements = pointerIds.elements;
                  elements[k] = elements[k + 1];
               }

               pointerIds.size--;
            }
         }
      }

      ArrayList pointers = new ArrayList<>(hitPointers.size());
      int hitCount = hitPointers.size();
      for (int i = 0; i < hitCount; i++) {
         pointers.add(hitPointers.valueAt(i));
      }

      // The state wraps the converted changes together with the original event; firstChange is the
      // first of them whose id the event still contains, and without one the phase is left
      // untouched.
      PointerState state = new PointerState(pointers, pointerEvent);
      PointerInputChange firstChange = null;
      int pointerCount = pointers.size();
      for (int i = 0; i < pointerCount; i++) {
         PointerInputChange candidate = (PointerInputChange) pointers.get(i);
         if (pointerEvent.containsPointer(candidate.pointerId)) {
            firstChange = candidate;
            break;
         }
      }

      if (firstChange != null) {
         boolean firstPressed = firstChange.pressed;
         boolean nowInBounds;
         // When the caller reports the event out of bounds, inBounds is forced false; otherwise a
         // node already outside re-checks the first pointer only while it is or was pressed.
         if (!isInBounds) {
            this.inBounds = false;
            nowInBounds = false;
         } else {
            nowInBounds = this.inBounds;
            if (!nowInBounds && (firstPressed || firstChange.previousPressed)) {
               SizeHolder sizeHolder = this.layoutCoordinates;
               long packedSize = sizeHolder.packedSize;
               long firstPosition = firstChange.position;
               float x = Float.intBitsToFloat((int) (firstPosition >> 32));
               float y = Float.intBitsToFloat((int) (firstPosition & 4294967295L));
               // packedSize holds width in the high and height in the low 32 bits as ints, and
               // position holds x and y as float bits the same way; size 100 by 50 with position
               // (120, 10) is outside because x exceeds 100, while (100, 50) on the edge still
               // counts as inside.
               nowInBounds = !(y > (int) (packedSize & 4294967295L) | (x > (int) (packedSize >> 32) | x < 0.0F | y < 0.0F));
               this.inBounds = nowInBounds;
            }
         }

         // A change of bounds since the last cleanup turns phase 3, 4 or 5 into 4 when inside and
         // 5 when outside. Otherwise phase 4 becomes 3 when wasInBounds is set and wasDown is not,
         // and phase 5 becomes 3 when the node is in bounds and the first pointer is pressed.
         int phase = state.phase;
         if (nowInBounds != this.wasInBounds && (phase == 3 || phase == 4 || phase == 5)) {
            state.phase = nowInBounds ? 4 : 5;
         } else if (phase == 4 && this.wasInBounds && !this.wasDown) {
            state.phase = 3;
         } else if (phase == 5 && nowInBounds && firstPressed) {
            state.phase = 3;
         }
      }

      // a move that changed no position is not reported as a change
      if (!changed && state.phase == 3) {
         // Returning false needs a previous state with the same pointer count whose positions all
         // match pairwise by OffsetUtils.isSame; the first mismatch breaks out to return true. The
         // new state is stored in both cases.
         PointerState previousState = this.pointerState;
         if (previousState != null) {
            List previousPointers = previousState.pointers;
            List currentPointers = state.pointers;
            if (previousPointers.size() == currentPointers.size()) {
               int size = currentPointers.size();
               int index = 0;
               while (true) {
                  if (index >= size) {
                     this.pointerState = state;
                     return false;
                  }

                  PointerInputChange previousPointer = (PointerInputChange) previousPointers.get(index);
                  PointerInputChange currentPointer = (PointerInputChange) currentPointers.get(index);
                  if (!OffsetUtils.isSame(previousPointer.position, currentPointer.position)) {
                     break;
                  }

                  index++;
               }
            }
         }
      }

      this.pointerState = state;
      return true;
   }

   /**
    * Called at the end of dispatchFinalEvent; does nothing when hitTest has built no state.
    */
   @Override
   public final void cleanup(ToolHost pointerEvent) {
      super.cleanup(pointerEvent);
      PointerState state = this.pointerState;
      if (state == null) {
         return;
      } else {
         // wasInBounds is captured before inBounds is cleared, so the next hitTest compares
         // against this event's result.
         this.wasInBounds = this.inBounds;
         List pointers = state.pointers;
         int size = pointers.size();

         for (int i = 0; i < size; ++i) {
            PointerInputChange change = (PointerInputChange) pointers.get(i);
            boolean pressed = change.pressed;
            long pointerId = change.pointerId;
            boolean tracked = pointerEvent.containsPointer(pointerId);
            boolean inBounds = this.inBounds;
            // A released pointer is forgotten when the event no longer contains it or the node is
            // out of bounds; a pressed pointer is always kept.
            if (!pressed && !tracked || !pressed && !inBounds) {
               this.pointerIds.remove(pointerId);
            }
         }

         boolean exited = false;
         // After every event inBounds is false, so on the next hitTest it stays false unless the
         // first pointer is or was pressed and lies within the size.
         this.inBounds = false;
         if (state.phase == 5) {
            exited = true;
         }

         // wasDown ends true only when the phase was 5.
         this.wasDown = exited;
      }
   }

   /**
    * Resets the children before this node's own chain, calling reset on each PointerHandlerNode
    * found by the same chain walk hitTest uses.
    */
   public final void resetNodes() {
      NodeVector vector = this.children;
      Object[] nodeList = vector.content;
      int nodeCount = vector.size;
      for (int i = 0; i < nodeCount; ++i) {
         ((PointerInputNode) nodeList[i]).resetNodes();
      }

      ModifierNode currentNode = modifierNode;
      NodeVector nextNode = null;
      while (currentNode != null) {
         if (currentNode instanceof PointerHandlerNode) {
            ((PointerHandlerNode) currentNode).reset();
         } else if ((currentNode.kindSet & 16) != 0 && currentNode instanceof DelegatingModifierNode) {
            int childIndex = 0;
            for (ModifierNode child = ((DelegatingModifierNode) currentNode).delegate; child != null; child = child.nextSibling) {
               if ((child.kindSet & 16) != 0) {
                  childIndex++;
                  if (childIndex == 1) {
                     currentNode = child;
                  } else {
                     if (nextNode == null) {
                        nextNode = new NodeVector(new ModifierNode[16]);
                     }
                     if (currentNode != null) {
                        nextNode.add(currentNode);
                        currentNode = null;
                     }
                     nextNode.add(child);
                  }
               }
            }
            if (childIndex == 1) continue;
         }
         currentNode = ViewCompatUtils.getLastChildNode(nextNode);
      }
   }

   /**
    * Always ends by calling cleanup, clearing hitPointers and dropping layoutCoordinates, even
    * when nothing was dispatched, so the next event has to start with hitTest. Returns true only
    * when there were hit pointers and the node and its coordinator's owner scope are attached.
    */
   public final boolean dispatchFinalEvent(ToolHost pointerEvent) {
      PointerChangeMap hitPointers = this.hitPointers;
      boolean isValid = false;
      if (hitPointers.size() != 0) {
         ModifierNode node = this.modifierNode;
         if (node.attached) {
            LayoutCoordinator coordinator = node.coordinator;
            LayoutOwnerScope ownerScope;
            boolean attached;
            // A missing coordinator or owner scope counts as detached.
            if (coordinator != null && (ownerScope = coordinator.ownerScope) != null) {
               attached = ownerScope.isAttached();
            } else {
               attached = false;
            }

            if (attached) {
               PointerState state = this.pointerState;
               SizeHolder sizeHolder = this.layoutCoordinates;
               long packedSize = sizeHolder.packedSize;
               ModifierNode currentNode = node;
               NodeVector nextNode = null;

               // Unlike dispatchMainEvent, the final pass reaches this node's handlers before its
               // children.
               while (currentNode != null) {
                  if (currentNode instanceof PointerHandlerNode) {
                     ((PointerHandlerNode) currentNode).dispatch(state, DispatchPass.Final, packedSize);
                  } else if ((currentNode.kindSet & 16) != 0 && currentNode instanceof DelegatingModifierNode) {
                     int childIndex = 0;
                     for (ModifierNode child = ((DelegatingModifierNode) currentNode).delegate; child != null; child = child.nextSibling) {
                        if ((child.kindSet & 16) != 0) {
                           childIndex++;
                           if (childIndex == 1) {
                              currentNode = child;
                           } else {
                              if (nextNode == null) {
                                 nextNode = new NodeVector(new ModifierNode[16]);
                              }
                              if (currentNode != null) {
                                 nextNode.add(currentNode);
                                 currentNode = null;
                              }
                              nextNode.add(child);
                           }
                        }
                     }
                     if (childIndex == 1) continue;
                  }
                  currentNode = ViewCompatUtils.getLastChildNode(nextNode);
               }

               // node.attached is read again after the handlers have run; when it is false the
               // children are skipped, yet the result is still true.
               if (node.attached) {
                  NodeVector vector = this.children;
                  Object[] nodeList = vector.content;
                  int count = vector.size;
                  for (int idx = 0; idx < count; idx++) {
                     ((PointerInputNode) nodeList[idx]).dispatchFinalEvent(pointerEvent);
                  }
               }

               isValid = true;
            }
         }
      }

      cleanup(pointerEvent);
      hitPointers.clear();
      this.layoutCoordinates = null;
      return isValid;
   }

   /**
    * Returns false when there are no hit pointers or the node or its owner scope is detached,
    * otherwise dispatches and returns true; newInBounds is only passed on to the children.
    */
   public final boolean dispatchMainEvent(ToolHost pointerEvent, boolean newInBounds) {
      if (this.hitPointers.size() == 0) {
         return false;
      }

      ModifierNode node = this.modifierNode;
      if (node.attached) {
         LayoutCoordinator coordinator = node.coordinator;
         LayoutOwnerScope ownerScope;
         boolean attached;
         if (coordinator != null && (ownerScope = coordinator.ownerScope) != null) {
            attached = ownerScope.isAttached();
         } else {
            attached = false;
         }

         if (attached) {
            PointerState state = this.pointerState;
            SizeHolder sizeHolder = this.layoutCoordinates;
            // hitPointers is filled only after coordinates were found, and dispatchFinalEvent
            // clears both together, so layoutCoordinates is set here.
            long packedSize = sizeHolder.packedSize;
            ModifierNode currentNode = node;
            NodeVector nodeList = null;

            // initial pass over this node's chain, before the children
            while (currentNode != null) {
               if (currentNode instanceof PointerHandlerNode) {
                  ((PointerHandlerNode) currentNode).dispatch(state, DispatchPass.Initial, packedSize);
               } else if ((currentNode.kindSet & 16) != 0 && currentNode instanceof DelegatingModifierNode) {
                  int count = 0;
                  for (ModifierNode child = ((DelegatingModifierNode) currentNode).delegate; child != null; child = child.nextSibling) {
                     if ((child.kindSet & 16) != 0) {
                        count++;
                        if (count == 1) {
                           currentNode = child;
                        } else {
                           if (nodeList == null) {
                              nodeList = new NodeVector(new ModifierNode[16]);
                           }
                           if (currentNode != null) {
                              nodeList.add(currentNode);
                              currentNode = null;
                           }
                           nodeList.add(child);
                        }
                     }
                  }
                  if (count == 1) continue;
               }
               currentNode = ViewCompatUtils.getLastChildNode(nodeList);
            }

            // Children get the event between the two passes over this node, so the initial pass
            // runs parent to child and the main pass child to parent.
            if (node.attached) {
               NodeVector vector = this.children;
               Object[] nodes = vector.content;
               int nodeCount = vector.size;

               for (int i = 0; i < nodeCount; i++) {
                  PointerInputNode child = (PointerInputNode) nodes[i];
                  child.dispatchMainEvent(pointerEvent, newInBounds);
               }
            }

            // main pass over this node's chain, after the children
            if (node.attached) {
               NodeVector mainList = null;
               while (node != null) {
                  if (node instanceof PointerHandlerNode) {
                     ((PointerHandlerNode) node).dispatch(state, DispatchPass.Main, packedSize);
                  } else if ((node.kindSet & 16) != 0 && node instanceof DelegatingModifierNode) {
                     int count = 0;
                     for (ModifierNode child = ((DelegatingModifierNode) node).delegate; child != null; child = child.nextSibling) {
                        if ((child.kindSet & 16) != 0) {
                           count++;
                           if (count == 1) {
                              node = child;
                           } else {
                              if (mainList == null) {
                                 mainList = new NodeVector(new ModifierNode[16]);
                              }
                              if (node != null) {
                                 mainList.add(node);
                                 node = null;
                              }
                              mainList.add(child);
                           }
                        }
                     }
                     if (count == 1) continue;
                  }
                  node = ViewCompatUtils.getLastChildNode(mainList);
               }
            }

            return true;
         }
      }

      return false;
   }

   /**
    * This node drops the id from pointerIds and hitPointers only when it follows the id and
    * dispatcher.compare(this) is negative; all children are visited either way.
    */
   public final void removePointer(long pointerId, PointerDispatcher dispatcher) {
      PointerIdSet pointerIds = this.pointerIds;
      if (pointerIds.contains(pointerId) && dispatcher.compare(this) < 0) {
         pointerIds.remove(pointerId);
         this.hitPointers.remove(pointerId);
      }

      NodeVector content = this.children;
      Object[] children = content.content;
      int childCount = content.size;

      for (int i = 0; i < childCount; ++i) {
         ((PointerInputNode) children[i]).removePointer(pointerId, dispatcher);
      }
   }

   @Override
   public final String toString() {
      StringBuilder text = new StringBuilder("Node(modifierNode=");
      text.append(this.modifierNode);
      text.append(", children=");
      text.append(this.children);
      text.append(", pointerIds=");
      text.append(this.pointerIds);
      text.append(')');
      return text.toString();
   }
}
