/*
 * Stand-in for the Flutter embedding (a host program, not served by any registry here): only what
 * this project calls, with no engine behind it. Calls travel as objects, not encoded bytes.
 */
package io.flutter.plugin.common;

/** The codec type a platform view factory decodes its creation arguments with. */
public interface MessageCodec<T> {
}
