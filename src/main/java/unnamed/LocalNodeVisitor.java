/*
 * Walks modifier-node chains for nodes whose kind mask has bit 16, the same bit getNodeType
 * reports. notifyPointerNodes and hitTestChildren share one depth-first loop. A PointerNode is
 * handled directly, while a DelegateNode's matching delegates are followed: a sole match straight
 * away, several through a NodeVector stack. hitTestChildren stops at the first PointerNode that
 * intercepts the hit.
 */
package unnamed;

public final class LocalNodeVisitor implements HitTestTarget {
  @Override
  public final boolean notifyPointerNodes(ChainNode node) {
    // The stack is created only when a delegate node has two or more matching delegates.
    NodeVector stack = null;
    while (true) {
      int count = 0;
      // The loop ends once no node is left, so this method always returns false.
      if (node == null) {
        return false;
      }

      if (node instanceof PointerNode) {
        ((PointerNode) node).notifyVisited();
      } else if ((node.kindMask & 16) != 0 && node instanceof DelegateNode) {
        for (ChainNode delegate = ((DelegateNode) node).firstDelegate; delegate != null; delegate = delegate.next) {
          if ((delegate.kindMask & 16) != 0) {
            // The first match becomes the next node. On the second match, that node and each later
            // match are pushed, so delegates A, B and C go on the stack and C is popped first.
            if (++count == 1) {
              node = delegate;
            } else {
              if (stack == null) {
                stack = new NodeVector(new ChainNode[16]);
              }

              if (node != null) {
                stack.add(node);
                node = null;
              }

              stack.add(delegate);
            }
          }
        }

        // A single matching delegate is followed without touching the stack; with none or with
        // several, the next node comes from the stack.
        if (count == 1) {
          continue;
        }
      }

      node = NodeVectors.popLast(stack);
    }
  }

  @Override
  public final int getNodeType() {
    return 16;
  }

  @Override
  public final void addHitResult(OwnerScope layoutNode, long position, HitResultList hitResults, int pointerType, boolean isInLayer) {
    // Hit testing goes straight to the layout node with the same position, list, pointer type and
    // layer flag.
    layoutNode.hitTest(position, hitResults, pointerType, isInLayer);
  }

  @Override
  public final boolean hitTestChildren(HitResultList hitResults, OwnerScope layoutNode) {
    LayoutCoordinator coordinator = (LayoutCoordinator) layoutNode.nodes.innerCoordinator;
    ChainNode modifierNode = coordinator.headNode(NodeKinds.kindOf(16));
    // Only an attached head node is walked, and its root must also be attached or
    // Checks.illegalState is called.
    if (modifierNode != null && modifierNode.attached) {
      if (!modifierNode.root.attached) {
        Checks.illegalState("visitLocalDescendants called on an unattached node");
      }

      ChainNode child = modifierNode.root;
      // The aggregate mask lets the whole chain be skipped when no node in it carries bit 16.
      if ((child.aggregateKindMask & 16) != 0) {
        for (; child != null; child = child.next) {
          if ((child.kindMask & 16) != 0) {
            ChainNode current = child;
            NodeVector stack = null;
            while (current != null) {
              if (current instanceof PointerNode) {
                if (((PointerNode) current).interceptsHit()) {
                  // An intercepting node marks the last hit entry as the hit depth and ends the
                  // search with true.
                  hitResults.hitDepth = hitResults.entries.size - 1;
                  return true;
                }
              } else if ((current.kindMask & 16) != 0 && current instanceof DelegateNode) {
                ChainNode delegate = ((DelegateNode) current).firstDelegate;
                int count = 0;
                for (; delegate != null; delegate = delegate.next) {
                  if ((delegate.kindMask & 16) != 0) {
                    if (++count == 1) {
                      current = delegate;
                    } else {
                      if (stack == null) {
                        stack = new NodeVector(new ChainNode[16]);
                      }

                      if (current != null) {
                        stack.add(current);
                        current = null;
                      }

                      stack.add(delegate);
                    }
                  }
                }

                if (count == 1) {
                  continue;
                }
              }

              current = NodeVectors.popLast(stack);
            }
          }
        }
      }
    }

    return false;
  }

  @Override
  public final boolean shouldHit(OwnerScope layoutNode) {
    return true;
  }
}
