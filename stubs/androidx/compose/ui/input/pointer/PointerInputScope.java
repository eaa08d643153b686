/*
 * Stand-in for Compose UI's PointerInputScope (Compose can't link in this build): the scope in
 * which a pointer-input handler receives its events.
 */
package androidx.compose.ui.input.pointer;

public interface PointerInputScope {
}
