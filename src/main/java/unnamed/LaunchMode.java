package unnamed;

/** How a block starts: at once on its dispatcher (Default), or lazily. */
public enum LaunchMode {
    Default,
    Lazy,
    Atomic,
    Undispatched
}
